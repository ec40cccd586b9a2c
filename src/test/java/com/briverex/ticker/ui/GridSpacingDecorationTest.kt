/*
 * Checks the grid spacing decoration by asking it for the offsets of single positions on a bare
 * RecyclerView, with and without outer edges. Each expected Rect is left, top, right, bottom in
 * pixels, so the tests pin down how the gap is split between columns and rows.
 */
package com.briverex.ticker.ui

import android.app.Application
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GridSpacingDecorationTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Positions come from the view's tag, so no adapter or layout pass is needed. */
    private val parent = object : RecyclerView(context) {
        override fun getChildAdapterPosition(child: View): Int = child.tag as Int
    }

    private fun offsets(decoration: GridSpacingDecoration, position: Int): Rect {
        val rect = Rect()
        decoration.getItemOffsets(rect, View(context).apply { tag = position }, parent, RecyclerView.State())
        return rect
    }

    @Test
    fun innerGapsAreEqualAndTheFirstRowHasNoTopGap() {
        val decoration = GridSpacingDecoration(3, 30, false)
        // Every cell loses the same 20 px in width, and neighbours add up to one 30 px gap.
        assertEquals(Rect(0, 0, 20, 0), offsets(decoration, 0))
        // With 3 columns and 30 px, column c gets 10c left and 20 − 10c right: 0+20, 10+10, 20+0,
        // so each pair of neighbours meets in 10+20 = 30 px.
        assertEquals(Rect(10, 0, 10, 0), offsets(decoration, 1))
        assertEquals(Rect(20, 0, 0, 0), offsets(decoration, 2))
        // Position 3 starts the second row, so it repeats column 0's sides and only its top gains
        // the full 30 px gap.
        assertEquals(Rect(0, 30, 20, 0), offsets(decoration, 3))
    }

    @Test
    fun withEdgesEveryCellIsFramedByTheFullGap() {
        val decoration = GridSpacingDecoration(2, 16, true)
        // With edges and 2 columns of 16 px, column 0 gets 16 left and 8 right and column 1 the
        // mirror, so the outer borders and the 8+8 middle gap are all 16 px.
        assertEquals(Rect(16, 16, 8, 16), offsets(decoration, 0))
        assertEquals(Rect(8, 16, 16, 16), offsets(decoration, 1))
        // Position 2 is in the second row: its top is 0 because the row above already gives 16 at
        // its bottom.
        assertEquals(Rect(16, 0, 8, 16), offsets(decoration, 2))
    }
}
