package com.briverex.ticker.ui.drawable

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import kotlin.math.min

/**
 * The pause button's icon: a clock face whose hand turns while the countdown runs and stands
 * still at twelve while it is paused. The hand is drawn in the paint colour, so a tint on the
 * ImageView applies to it.
 */
class RotateDrawable(context: Context) : Drawable() {

    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 2 * density
        color = 0xFF757575.toInt()
    }

    /** Angle of the hand in degrees, 0 pointing up. */
    private var angle = 0f

    private val spin = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 2000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
        }
    }

    val isPlaying: Boolean
        get() = spin.isStarted

    /**
     * Starts turning the hand. With animate false the hand starts from twelve at once; with true
     * it goes on from where it stands.
     */
    fun play(animate: Boolean) {
        if (spin.isStarted) return
        spin.start()
        if (animate) spin.setCurrentFraction(angle / 360f) else angle = 0f
    }

    /** Stops the hand: at twelve, or with animate true where it stands. */
    fun pause(animate: Boolean) {
        spin.cancel()
        if (!animate) angle = 0f
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val cx = b.exactCenterX()
        val cy = b.exactCenterY()
        val r = min(b.width(), b.height()) / 2f - paint.strokeWidth
        canvas.drawCircle(cx, cy, r, paint)
        canvas.save()
        canvas.rotate(angle, cx, cy)
        canvas.drawLine(cx, cy, cx, cy - r * 0.7f, paint)
        canvas.restore()
    }

    override fun getIntrinsicWidth(): Int = (24 * density).toInt()

    override fun getIntrinsicHeight(): Int = (24 * density).toInt()

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
