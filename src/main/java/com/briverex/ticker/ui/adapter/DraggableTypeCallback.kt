/*
 * Limits drag reordering to rows whose view types both sit in a fixed allowed set.
 */
package com.briverex.ticker.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.module.BaseDraggableModule

class DraggableTypeCallback(draggableModule: BaseDraggableModule) :
    DragAndSwipeCallback(draggableModule) {

    // item view types that may be moved by dragging
    private val allowedTypes =
        intArrayOf(0, 2, 3, 4, 6)

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // indexOf gives -1 for an unlisted type, so source type 2 over target type 6 returns true,
        // while type 1 on either side returns false.
        val sourceIndex = allowedTypes.indexOf(source.itemViewType)
        val targetIndex = allowedTypes.indexOf(target.itemViewType)
        return sourceIndex != -1 && targetIndex != -1
    }
}
