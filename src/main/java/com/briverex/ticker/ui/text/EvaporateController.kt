package com.briverex.ticker.ui.text

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import com.hanks.htextview.base.AnimationListener
import com.hanks.htextview.base.HTextView

/**
 * Draws an HTextView's text change as an evaporation: the old text rises and fades out while the
 * new one fades in at its place. The view hands over its drawing and its progress; at progress 1
 * only the new text is drawn.
 */
class EvaporateController {

    private lateinit var view: HTextView
    private var oldText: CharSequence = ""
    private var newText: CharSequence = ""
    private var progress = 1f
    private var listener: AnimationListener? = null

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { applyProgress(it.animatedValue as Float) }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                listener?.onAnimationEnd(view)
            }
        })
    }

    fun init(view: HTextView, attrs: AttributeSet?, defStyleAttr: Int) {
        this.view = view
        newText = view.text ?: ""
    }

    /** Starts the change from the text shown to text; the same text again does nothing. */
    fun animateText(text: CharSequence) {
        if (text.toString() == newText.toString()) return
        oldText = newText
        newText = text
        // The view's own text is the new one, so it measures and lays out for it.
        view.text = text
        animator.cancel()
        animator.start()
    }

    fun setAnimationListener(listener: AnimationListener) {
        this.listener = listener
    }

    fun applyProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        view.invalidate()
    }

    fun onDraw(canvas: Canvas) {
        val paint = view.paint
        paint.color = view.currentTextColor
        val x = view.compoundPaddingLeft.toFloat()
        val baseline = view.baseline.toFloat()
        val alpha = paint.alpha
        if (progress < 1f && oldText.isNotEmpty()) {
            // The old text rises by one line height as it fades.
            paint.alpha = (alpha * (1 - progress)).toInt()
            canvas.drawText(oldText, 0, oldText.length, x, baseline - progress * view.lineHeight, paint)
        }
        paint.alpha = (alpha * progress).toInt()
        canvas.drawText(newText, 0, newText.length, x, baseline, paint)
        paint.alpha = alpha
    }

    companion object {
        private const val DURATION = 400L
    }
}
