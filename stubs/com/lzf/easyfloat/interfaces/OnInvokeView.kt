package com.lzf.easyfloat.interfaces

import android.view.View

/**
 * Stand-in for EasyFloat's OnInvokeView (com.lzf.easyfloat; no registry serves it): called once
 * with the inflated layout of a new floating window, so the app can set it up.
 */
fun interface OnInvokeView {
    fun invoke(view: View)
}
