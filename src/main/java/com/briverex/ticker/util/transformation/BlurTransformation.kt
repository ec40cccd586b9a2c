/*
 * Shrinks a picture by sampling into a pooled bitmap, blurs its pixels in an array with a
 * sliding-sum box blur run three times across rows and columns, then writes them back. equals,
 * hashCode and the disk key all use radius and sampling, so each setting is cached on its own.
 */
package com.briverex.ticker.util.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the picture behind moments, widgets and the alert screen. The bitmap is first scaled down
 * by [sampling], which both speeds up the blur and widens it, then blurred with [radius] by three
 * box-blur passes in each direction (close to a Gaussian blur).
 */
class BlurTransformation @JvmOverloads constructor(
    private val radius: Int = 25,
    private val sampling: Int = 1
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division: a 1080x1920 picture with sampling 4 becomes 270x480; at least 1 keeps
        // a tiny picture from giving a zero size.
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            scale(1f / sampling, 1f / sampling)
            drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        }
        if (radius <= 0) return bitmap
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        repeat(3) {
            boxBlur(pixels, width, height, radius, true)
            boxBlur(pixels, width, height, radius, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /** One box-blur pass along rows (horizontal) or columns, each channel averaged over 2r+1. */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            // The line is copied first because the loop below writes results over pixels while its
            // sums must still read the unblurred values.
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * width + i else i * width + l]
            val sums = LongArray(4)
            fun add(color: Int, sign: Int) {
                // c runs over the four bytes of the ARGB int, lowest first: blue, green, red,
                // alpha.
                for (c in 0..3) sums[c] += sign * ((color ushr (c * 8)) and 0xFF).toLong()
            }
            // The first window is centred on index 0, with positions past the edge repeating the
            // edge pixel: for r = 2 it adds indices 0, 0, 0, 1, 2.
            for (i in -r..r) add(line[i.coerceIn(0, length - 1)], 1)
            val window = 2L * r + 1
            for (i in 0 until length) {
                var color = 0
                for (c in 0..3) color = color or ((sums[c] / window).toInt() shl (c * 8))
                pixels[if (horizontal) l * width + i else i * width + l] = color
                // Slides the window one step: the pixel entering at i + r + 1 is added and the one
                // leaving at i - r removed, both clamped like the first window.
                add(line[(i + r + 1).coerceAtMost(length - 1)], 1)
                add(line[(i - r).coerceAtLeast(0)], -1)
            }
        }
    }

    override fun equals(other: Any?) =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode() = ID.hashCode() + radius * 1000 + sampling * 10

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$sampling".toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.briverex.ticker.util.transformation.BlurTransformation.1"
    }
}
