package com.lzf.easyfloat

import android.content.Context
import android.view.Gravity
import android.view.View
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnFloatAnimator
import com.lzf.easyfloat.interfaces.OnInvokeView

/**
 * Stand-in for EasyFloat (com.lzf.easyfloat; no registry serves it): floating windows over the
 * screen. [with] starts a [Builder]; its show() adds a real window through the WindowManager under
 * a tag, and the static calls find that window again by its tag to hide, show or dismiss it.
 */
class EasyFloat {

    /**
     * The settings of one floating window. show() creates it, or shows the window that already
     * has the tag.
     */
    class Builder internal constructor(internal val context: Context) {
        internal var showPattern = ShowPattern.ALL_TIME
        internal var sidePattern = SidePattern.DEFAULT
        internal var gravity = Gravity.TOP or Gravity.LEFT
        internal var offsetX = 0
        internal var offsetY = 0
        internal var tag: String? = null
        internal var layoutId = 0
        internal var invokeView: OnInvokeView? = null
        internal var widthMatch = false
        internal var heightMatch = false
        internal var animator: OnFloatAnimator? = null
        internal val callbacks = FloatCallbacks()
        internal var dragEnable = true
        internal var hasEditText = false
        internal var immersionStatusBar = false

        fun setShowPattern(showPattern: ShowPattern) = apply { this.showPattern = showPattern }

        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setTag(floatTag: String?) = apply { this.tag = floatTag }

        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false) = apply {
            this.widthMatch = widthMatch
            this.heightMatch = heightMatch
        }

        fun setAnimator(floatAnimator: OnFloatAnimator?) = apply { this.animator = floatAnimator }

        /** Whether the window can be dragged (it can by default). */
        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

        /** Whether the window holds a text field, and so must take the keyboard focus. */
        fun hasEditText(hasEditText: Boolean) = apply { this.hasEditText = hasEditText }

        /** Whether the window may lie over the status bar. */
        fun setImmersionStatusBar(immersionStatusBar: Boolean) = apply { this.immersionStatusBar = immersionStatusBar }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply {
            callbacks.Builder().builder()
        }

        fun show() {
            val key = keyOf(tag)
            val existing = windows[key]
            if (existing != null) {
                existing.setVisible(true)
                return
            }
            require(layoutId != 0) { "EasyFloat: no layout set for $key" }
            windows[key] = FloatWindow(this).also { it.create() }
        }
    }

    companion object {
        private const val DEFAULT_TAG = "default"

        /** The floating windows that exist, by tag. Used on the main thread only. */
        internal val windows = LinkedHashMap<String, FloatWindow>()

        private fun keyOf(tag: String?) = tag ?: DEFAULT_TAG

        @JvmStatic
        fun with(context: Context) = Builder(context)

        /** The layout view of the window with this tag, or null if there is none. */
        @JvmStatic
        @JvmOverloads
        fun getFloatView(tag: String? = null): View? = windows[keyOf(tag)]?.view

        /** Shows again the window with this tag, if it was hidden. */
        @JvmStatic
        @JvmOverloads
        fun show(tag: String? = null) {
            windows[keyOf(tag)]?.setVisible(true)
        }

        /** Hides the window with this tag; it keeps its views and state. */
        @JvmStatic
        @JvmOverloads
        fun hide(tag: String? = null) {
            windows[keyOf(tag)]?.setVisible(false)
        }

        /** Removes the window with this tag; a later show() builds it anew. */
        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null) {
            windows.remove(keyOf(tag))?.remove()
        }
    }
}
