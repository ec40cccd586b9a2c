package com.briverex.ticker.util.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Fills the requested size with the middle of a picture (avatars, chip icons) and rounds its
 * corners with [radius] pixels. Transparent parts of the picture (a white avatar outline) show
 * [backgroundColor] behind them, so they stay visible on a light screen; by default they stay
 * transparent.
 */
class RoundedCornersTransform @JvmOverloads constructor(
    private val radius: Int,
    private val backgroundColor: Int = Color.TRANSPARENT
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val bitmap = pool.get(cropped.width, cropped.height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val rect = RectF(0f, 0f, cropped.width.toFloat(), cropped.height.toFloat())
        val canvas = Canvas(bitmap)
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor })
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return bitmap
    }

    override fun equals(other: Any?) =
        other is RoundedCornersTransform && other.radius == radius && other.backgroundColor == backgroundColor

    override fun hashCode() = ID.hashCode() + radius * 31 + backgroundColor

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$backgroundColor".toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.briverex.ticker.util.transform.RoundedCornersTransform.1"
    }
}
