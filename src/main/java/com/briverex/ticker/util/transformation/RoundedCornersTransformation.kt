/*
 * Makes a Glide bitmap transformation that draws a picture into a rounded rectangle on a new ARGB
 * bitmap taken from Glide's pool. Radius and margin decide both the drawing and the caching:
 * equals, hashCode and the disk cache key each use the pair, so two instances with equal values
 * share cached results.
 */
package com.briverex.ticker.util.transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds the corners of a picture with [radius] pixels, leaving [margin] pixels transparent on
 * every side (widget backgrounds, cards). A radius of 0 keeps square corners.
 */
class RoundedCornersTransformation @JvmOverloads constructor(
    private val radius: Int,
    private val margin: Int = 0
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output keeps the source's own size rather than outWidth and outHeight, and uses
        // ARGB_8888 with alpha so that what lies outside the rectangle can stay transparent.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The shader samples the source at the same coordinates it is drawn to, so each pixel
            // stays in its place and only the shape is cut.
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // Example: a 200x100 picture with margin 10 is painted only inside 10,10 to 190,90.
        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        Canvas(bitmap).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return bitmap
    }

    override fun equals(other: Any?) =
        other is RoundedCornersTransformation && other.radius == radius && other.margin == margin

    /**
     * Example: radius 8 and margin 2 add 80200 to the ID's hash.
     */
    override fun hashCode() = ID.hashCode() + radius * 10000 + margin * 100

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Example: radius 8 and margin 2 feed the ID followed by "82" to the digest.
        messageDigest.update("$ID$radius$margin".toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.briverex.ticker.util.transformation.RoundedCornersTransformation.1"
    }
}
