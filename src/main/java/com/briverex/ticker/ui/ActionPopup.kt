package com.briverex.ticker.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.hypot

/**
 * A circle in the theme colour that grows from a button until it covers the screen, then runs
 * the button's action (typically opening the next screen) and fades away. It makes the new
 * screen seem to come out of the button the user tapped.
 */
class ActionPopup private constructor(private val activity: Activity, private val anchor: View) {

    private var color = Color.WHITE

    fun setColor(color: Int) = apply { this.color = color }

    /**
     * Plays the reveal and runs action when it has covered the screen. Without a laid-out
     * content view there is nothing to cover, so action runs at once.
     */
    fun start(action: () -> Unit) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        if (content == null || content.width == 0 || content.height == 0) {
            action()
            return
        }
        val cover = View(activity)
        cover.setBackgroundColor(color)
        content.addView(cover, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // The circle starts at the anchor's centre, in the content view's coordinates.
        val anchorPos = IntArray(2).also { anchor.getLocationInWindow(it) }
        val contentPos = IntArray(2).also { content.getLocationInWindow(it) }
        val cx = anchorPos[0] - contentPos[0] + anchor.width / 2
        val cy = anchorPos[1] - contentPos[1] + anchor.height / 2
        val radius = hypot(content.width.toDouble(), content.height.toDouble()).toFloat()

        val reveal = ViewAnimationUtils.createCircularReveal(cover, cx, cy, 0f, radius)
        reveal.duration = DURATION
        reveal.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                action()
                cover.animate().alpha(0f).setStartDelay(DURATION).setDuration(DURATION)
                    .withEndAction { content.removeView(cover) }
                    .start()
            }
        })
        reveal.start()
    }

    /** The same reveal; the detail page's name for [start]. */
    fun onAction(action: () -> Unit) = start(action)

    companion object {
        private const val DURATION = 300L

        /** A reveal growing from anchor in activity. */
        @JvmStatic
        fun from(activity: Activity, anchor: View) = ActionPopup(activity, anchor)

        @JvmStatic
        fun show(activity: Activity, anchor: View) = ActionPopup(activity, anchor)
    }
}
