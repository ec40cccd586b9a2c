package com.lzf.easyfloat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.SidePattern
import kotlin.math.hypot

/**
 * Part of the EasyFloat stand-in (com.lzf.easyfloat; no registry serves it): one floating window.
 * Its layout sits in a frame that is added to the WindowManager as an overlay; a drag past the touch
 * slop moves the window, and with SidePattern.RESULT_HORIZONTAL the window then goes to the nearer
 * side edge.
 */
internal class FloatWindow(private val config: EasyFloat.Builder) {
    private val context = config.context
    private val windowManager = context.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
    private val frame = DragFrame()
    lateinit var view: View
        private set

    private val params = WindowManager.LayoutParams().apply {
        @Suppress("DEPRECATION")
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE
        format = PixelFormat.RGBA_8888
        flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                (if (config.hasEditText) 0 else WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) or
                (if (config.immersionStatusBar) WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS else 0)
        width = if (config.widthMatch) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        height = if (config.heightMatch) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        gravity = config.gravity
        x = config.offsetX
        y = config.offsetY
    }

    fun create() {
        view = LayoutInflater.from(context).inflate(config.layoutId, frame, false)
        frame.addView(view)
        config.invokeView?.invoke(view)
        // The overlay is added at once, with no check or request of the overlay permission, and
        // showPattern is never read, so the window stays up whether the app is in front or not;
        // EasyFloat asks for that permission first and shows or hides floats as the app moves
        // between foreground and background.
        windowManager.addView(frame, params)
        config.animator?.enterAnim(frame, params, windowManager, config.sidePattern)?.start()
    }

    fun setVisible(visible: Boolean) {
        if (visible && frame.visibility != View.VISIBLE) {
            frame.visibility = View.VISIBLE
            config.callbacks.show?.invoke(view)
        } else if (!visible) {
            frame.visibility = View.GONE
        }
    }

    fun remove() {
        val exit = config.animator?.exitAnim(frame, params, windowManager, config.sidePattern)
        if (exit == null) {
            windowManager.removeView(frame)
            return
        }
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                windowManager.removeViewImmediate(frame)
            }
        })
        exit.start()
    }

    /** The window's root: it passes touches to the layout until they become a drag. */
    private inner class DragFrame : FrameLayout(context) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var lastX = 0f
        private var lastY = 0f
        private var dragging = false

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            config.callbacks.touchEvent?.invoke(view, event)
            return super.dispatchTouchEvent(event)
        }

        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            if (!config.dragEnable) return false
            track(event)
            return dragging
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (!config.dragEnable) return super.onTouchEvent(event)
            track(event)
            return true
        }

        private fun track(event: MotionEvent) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!dragging && hypot(event.rawX - downX, event.rawY - downY) > touchSlop) {
                        dragging = true
                        lastX = downX
                        lastY = downY
                        toScreenCoordinates()
                    }
                    if (dragging) {
                        params.x += (event.rawX - lastX).toInt()
                        params.y += (event.rawY - lastY).toInt()
                        lastX = event.rawX
                        lastY = event.rawY
                        windowManager.updateViewLayout(this, params)
                        config.callbacks.drag?.invoke(view, event)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    dragging = false
                    // Only RESULT_HORIZONTAL moves the window after a drag; the library's other
                    // side patterns, which keep it against an edge, do nothing here and the window
                    // stays where it was let go.
                    if (config.sidePattern == SidePattern.RESULT_HORIZONTAL) {
                        val screenWidth = resources.displayMetrics.widthPixels
                        params.x = if (params.x + width / 2 < screenWidth / 2) 0 else screenWidth - width
                        windowManager.updateViewLayout(this, params)
                    }
                    config.callbacks.dragEnd?.invoke(view)
                }
            }
        }

        /** From here on the window is placed by its top-left corner in screen pixels. */
        private fun toScreenCoordinates() {
            val location = IntArray(2)
            getLocationOnScreen(location)
            params.gravity = Gravity.TOP or Gravity.LEFT
            params.x = location[0]
            params.y = location[1]
        }
    }
}
