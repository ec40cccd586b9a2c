/*
 * Binding adapters that turn the window's system insets into extra bottom margin or padding on a
 * view. Both adapters use setInsetsListener, which records the view's current padding and installs
 * an apply-insets listener that runs the given block on every dispatch. It then requests insets
 * once the view is attached, so the block runs even when the adapter is bound before attachment.
 */
@file:JvmName("WindowInsetsKt")

package com.briverex.ticker.util.helpers

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

import androidx.databinding.BindingAdapter

/**
 * The tag marks the view as handled. The first dispatch adds the bottom inset, or 0 when
 * applyInset is false, and stores it in the tag, so later dispatches skip the block. With a margin
 * of 16 and an inset of 48, the margin becomes 64 once, not 112 after a second pass.
 */
@BindingAdapter(value = arrayOf("marginBottomSystemWindowInsets"), requireAll = false)
fun View.applyMarginBottomInsets(applyInset: Boolean) {
    setInsetsListener { _, insets, _ ->
        if (this.tag == null) {
            val realBottomInset = if (applyInset) insets.systemWindowInsetBottom else 0
            (this.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += realBottomInset
            this.tag = realBottomInset
        }
    }
}

@BindingAdapter(value = arrayOf("paddingLeftSystemWindowInsets",
        "paddingTopSystemWindowInsets", "paddingRightSystemWindowInsets",
        "paddingBottomSystemWindowInsets"), requireAll = false)
fun applyPaddingInsets(view: View, applyLeft: Boolean, applyTop: Boolean, applyRight: Boolean,
                       applyBottom: Boolean) {
    // Because of the early return, a view that asks for the top inset gets only the status-bar
    // margin, and its left, right and bottom flags are ignored.
    if (applyTop) {
        // The top inset is handled by the utility call instead of the insets listener
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(view)
        return
    }

    view.setInsetsListener { v, insets, initialPadding ->
        v.setPadding(initialPadding.left + if (applyLeft) insets.systemWindowInsetLeft else 0,
                initialPadding.top + if (applyTop) insets.systemWindowInsetTop else 0,
                initialPadding.right + if (applyRight) insets.systemWindowInsetRight else 0,
                initialPadding.bottom + if (applyBottom) insets.systemWindowInsetBottom else 0)
    }
}

fun View.setInsetsListener(
        f: (view: View, insets: WindowInsets, initialPadding: InitialPadding) -> Unit
) {
    // The padding is read once, at registration, so each dispatch adds the inset to the original
    // padding. A bottom padding of 8 with an inset of 24 gives 32 on every pass instead of
    // growing.
    val initialPadding: InitialPadding = readInitialPadding()
    setOnApplyWindowInsetsListener { view, insets ->
        f(view, insets, initialPadding)
        insets
    }

    requestInsetsWhenAttached()
}

private fun View.readInitialPadding(): InitialPadding {
    return InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.requestInsetsWhenAttached() {
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        requestApplyInsets()
    } else {
        // We're not attached to the hierarchy, add a listener to
        // request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
