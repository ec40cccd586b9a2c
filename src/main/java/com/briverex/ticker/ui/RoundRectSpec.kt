/*
 * Describes a filled rectangle with a separate radius for each corner and renders it either as a
 * new Bitmap or as a PaintDrawable. Both render methods read the mutable size, colour and radius
 * properties at call time, so later changes only affect later calls.
 */
package com.briverex.ticker.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RoundRectShape

class RoundRectSpec(
    var width: Int = 294,
    var height: Int = 71
) {
    /**
     * -0x1 sets every ARGB bit, so the default fill is opaque white.
     */
    var color = -0x1
    private var enabled = false
    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomRightRadius = 0f
    var bottomLeftRadius = 0f

    fun createBitmap(): Bitmap {
        // Each call allocates a new ARGB_8888 bitmap, and a width or height of zero or less makes
        // createBitmap throw.
        val strokeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(strokeBitmap)
        val paint = Paint()
        paint.color = color
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        // 圆角
        val outerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        val mInset = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val mInnerRadii = outerRadii
        // Radii are x,y pairs clockwise from top-left, so setCornerRadius(8f) gives eight 8f
        // values, and the inner radii reuse the same array.
        val shape = RoundRectShape(outerRadii, mInset, mInnerRadii)
        shape.resize(width.toFloat(), height.toFloat())
        shape.draw(canvas, paint)
        return strokeBitmap
    }

    fun toDrawable(): Drawable {
        val rect = Rect(0, 0, width, height)
        val drawable = PaintDrawable(color)
        val outerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        drawable.setCornerRadii(outerRadii)
        // The bounds span width by height, the same size createBitmap uses.
        drawable.bounds = rect
        return drawable
    }

    fun setCornerRadius(radius: Float) {
        topLeftRadius = radius
        topRightRadius = radius
        bottomRightRadius = radius
        bottomLeftRadius = radius
    }
}
