/*
 * Draws a picture into a same-size bitmap from Glide's pool with every pixel's opacity scaled by
 * alpha, so a widget background shows what lies behind it.
 */
package com.briverex.ticker.util.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Makes a picture see-through with [alpha] (0 invisible, 255 opaque), the background
 * transparency a user sets for a widget.
 */
class AlphaTransformation(private val alpha: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        // The paint's alpha multiplies each pixel's own: 128 turns an opaque pixel about half
        // see-through, and a pixel already transparent stays so.
        Canvas(bitmap).drawBitmap(toTransform, 0f, 0f, Paint().apply { alpha = this@AlphaTransformation.alpha })
        return bitmap
    }

    override fun equals(other: Any?) = other is AlphaTransformation && other.alpha == alpha

    override fun hashCode() = ID.hashCode() + alpha

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The alpha is part of the key, so pictures faded by different amounts are cached apart.
        messageDigest.update("$ID$alpha".toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.briverex.ticker.util.transformation.AlphaTransformation.1"
    }
}
