/*
 * Draws a horizontal row of rounded pills in a fixed color. Each pill is 16dp wide and as tall as
 * the view, with 8dp gaps between pills. The row is shifted half a pill to the left, so partial
 * pills sit at both edges.
 */
package com.briverex.ticker.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.briverex.ticker.util.helpers.dpToPx

class DottedLineView : View {

    private val dotSize = dpToPx(16)
    private val dotSpacing = dpToPx(8)
    private val dotColor = 0xffff807a.toInt()
    var rectF = RectF(0F, 0F, dotSize.toFloat(), dotSize.toFloat())
    private val paint = Paint()

    init {
        initPaint()
    }


    private fun initPaint() {
        paint.color = dotColor
        paint.isAntiAlias = true
    }


    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw one dot beyond each edge so the line stays continuous after the half-dot shift
        var totalWidth = width + dotSize * 2

        val radius = height.toFloat()

        // The rect is reset on every draw because the loop below offsets it, and its height must
        // follow the current view height.
        rectF.set(0F, 0F, dotSize.toFloat(), height.toFloat())

        canvas.translate(-dotSize / 2F, 0f)
        val space = dotSize + dotSpacing

        while (totalWidth > 0) {
            // A corner radius of half the view height rounds both ends of each pill fully.
            canvas.drawRoundRect(rectF, radius / 2F, radius / 2F, paint)
            // With 32 px pills, 16 px gaps and a 200 px view, totalWidth starts at 264 and steps
            // through 216, 168, 120, 72 and 24, so six pills are drawn.
            totalWidth -= space
            rectF.offset(space.toFloat(), 0F)
        }

    }

    fun release() {
    }

}
