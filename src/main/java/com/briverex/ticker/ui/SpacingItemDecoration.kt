/*
 * Adds verticalSpaceHeight below every item and above the first, so the top of the list and each
 * gap between items get the same space.
 */
package com.briverex.ticker.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = verticalSpaceHeight
        outRect.bottom = verticalSpaceHeight
    }
}
