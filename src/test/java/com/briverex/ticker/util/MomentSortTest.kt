/*
 * Checks the three orders of sortMoments on one list, re-sorted in place each time.
 */
package com.briverex.ticker.util

import com.briverex.ticker.bean.Moment
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home list's sort button: the orders R.array.sort names, coming moments before past ones. */
class MomentSortTest {

    /**
     * position is the manual order that mode 0 follows.
     */
    private fun moment(name: String, inDays: Int, position: Int) = Moment().apply {
        this.name = name
        solarDate = LocalDate.now().plusDays(inDays)
        this.position = position
    }

    @Test
    fun nearestOrFarthestFirstPutsPastMomentsLast() {
        val list = mutableListOf(moment("past", -3, 1), moment("far", 10, 2), moment("near", 2, 0))

        list.sortMoments(1)
        assertEquals(listOf("near", "far", "past"), list.map { it.name })
        list.sortMoments(2)
        assertEquals(listOf("far", "near", "past"), list.map { it.name })
        // Mode 0 goes by position only, 0, 1 and 2, so the past moment sits between the other two.
        list.sortMoments(0)
        assertEquals(listOf("near", "past", "far"), list.map { it.name })
    }
}
