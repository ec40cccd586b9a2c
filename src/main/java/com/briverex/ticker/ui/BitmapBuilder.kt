package com.briverex.ticker.ui

import android.graphics.Bitmap

/**
 * Draws a filled rounded rectangle of width×height pixels into a Bitmap, for widget backgrounds
 * that RemoteViews can only take as bitmaps. The drawing itself is [RoundRectSpec]'s; this class
 * gives it the setter form the widget code calls. Corner setters after [setRadius] change only
 * that corner.
 */
class BitmapBuilder(width: Int, height: Int) {

    private val spec = RoundRectSpec(width, height)

    fun getHeight(): Int = spec.height

    /** Sets all four corners to radius pixels. */
    fun setRadius(radius: Float) = apply { spec.setCornerRadius(radius) }

    fun setRadius(radius: Int) = setRadius(radius.toFloat())

    fun setTopLeftRadius(radius: Float) = apply { spec.topLeftRadius = radius }

    fun setTopRightRadius(radius: Float) = apply { spec.topRightRadius = radius }

    fun setBottomLeftRadius(radius: Float) = apply { spec.bottomLeftRadius = radius }

    fun setBottomRightRadius(radius: Float) = apply { spec.bottomRightRadius = radius }

    /** ARGB fill colour; the alpha is kept, so a translucent colour gives a translucent shape. */
    fun setColor(color: Int) = apply { spec.color = color }

    /** Width and height must be above zero, or Bitmap.createBitmap throws. */
    fun build(): Bitmap = spec.createBitmap()
}

/** The widget views name the same builder by what it makes: a bitmap with rounded corners. */
typealias RoundedBitmapBuilder = BitmapBuilder
