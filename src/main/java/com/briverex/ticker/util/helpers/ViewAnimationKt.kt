/*
 * Rotates a View to an absolute angle in degrees, slowing toward the end.
 */
package com.briverex.ticker.util.helpers

import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * View 属性动画扩展。
 */

// 旋转动画
fun View.animateRotation(angle: Float) {
    this.animate()
        .rotation(angle)
        .setInterpolator(DecelerateInterpolator())
}
