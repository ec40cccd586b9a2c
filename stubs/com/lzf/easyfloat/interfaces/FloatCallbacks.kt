package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

/**
 * Stand-in for EasyFloat's FloatCallbacks (com.lzf.easyfloat; no registry serves it): what a
 * floating window reports, set with the DSL of [Builder] inside `registerCallback { }`.
 */
class FloatCallbacks {
    internal var show: ((View) -> Unit)? = null
    internal var touchEvent: ((View, MotionEvent) -> Unit)? = null
    internal var drag: ((View, MotionEvent) -> Unit)? = null
    internal var dragEnd: ((View) -> Unit)? = null

    inner class Builder {
        /** Called when the window is shown again after a hide. */
        fun show(action: (View) -> Unit) {
            this@FloatCallbacks.show = action
        }

        /** Called with every touch the window gets. */
        fun touchEvent(action: (View, MotionEvent) -> Unit) {
            this@FloatCallbacks.touchEvent = action
        }

        /** Called with each move while the window is dragged. */
        fun drag(action: (View, MotionEvent) -> Unit) {
            this@FloatCallbacks.drag = action
        }

        /** Called when a drag ends, after the window has settled. */
        fun dragEnd(action: (View) -> Unit) {
            this@FloatCallbacks.dragEnd = action
        }
    }
}
