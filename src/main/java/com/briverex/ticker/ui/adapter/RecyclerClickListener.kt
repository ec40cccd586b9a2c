/*
 * Turns raw touches on a RecyclerView into row tap and long-press callbacks. Every intercepted
 * event is fed to one GestureDetector; a completed single tap makes it report true, which fires
 * onItemClick, while its long-press callback calls onItemLongClick from the inner class.
 */
package com.briverex.ticker.ui.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerClickListener(
    context: Context,
    recycleView: RecyclerView,
    clicklistener: ItemClickListener?
) :
    RecyclerView.OnItemTouchListener {
    private val gestureDetector: GestureDetector
    private val listener: ItemClickListener?

    /**
     * 内部点击监听类
     */
    internal class GestureClickListener(
        private val recyclerView: RecyclerView,
        private val outer: RecyclerClickListener
    ) : GestureDetector.SimpleOnGestureListener() {
        // Returning true makes GestureDetector.onTouchEvent return true on the finger-up of a tap,
        // which onInterceptTouchEvent treats as a click.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val childView =
                recyclerView.findChildViewUnder(e.x, e.y)
            if (childView != null && outer.listener != null)
                // getChildAdapterPosition can return RecyclerView.NO_POSITION, for example while
                // the row is being removed.
                outer.listener.onItemLongClick(
                    childView,
                    recyclerView.getChildAdapterPosition(childView)
                )
        }

    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        val childView = rv.findChildViewUnder(event.x, event.y)
        if (childView != null && listener != null && gestureDetector.onTouchEvent(event)) {
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView))
        }
        // Never intercepting leaves scrolling and child touch handling to the RecyclerView.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    init {
        listener = clicklistener
        this.gestureDetector =
            GestureDetector(context, GestureClickListener(recycleView, this@RecyclerClickListener))
    }
}
