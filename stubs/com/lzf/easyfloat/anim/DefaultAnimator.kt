package com.lzf.easyfloat.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatAnimator

/**
 * Stand-in for EasyFloat's DefaultAnimator (com.lzf.easyfloat; no registry serves it): the window
 * slides in from its left edge and fades out when it leaves.
 */
class DefaultAnimator : OnFloatAnimator {
    override fun enterAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): Animator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -view.resources.displayMetrics.widthPixels.toFloat(), 0f).setDuration(300)

    override fun exitAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).setDuration(200)
}
