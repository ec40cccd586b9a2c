/*
 * Kotlin extensions on View that set its visibility or replace its layout width, plus a Lottie
 * helper that starts playback only when the animation is not already running.
 */
package com.briverex.ticker.util.helpers

import android.view.View

import com.airbnb.lottie.LottieAnimationView

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.setLayoutWidth(width: Int) {
    val params = layoutParams
    params.width = width
    layoutParams = params
}

fun LottieAnimationView.playIfNotPlaying() {
    if (!this.isAnimating) {
        this.playAnimation()
    }
}
