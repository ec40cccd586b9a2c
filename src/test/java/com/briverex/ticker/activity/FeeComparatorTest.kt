package com.briverex.ticker.activity

import com.briverex.ticker.api.result.PremiumPlan
import org.junit.Assert.assertEquals
import org.junit.Test

/** The premium screen lists the plans cheapest first and preselects the first one. */
class FeeComparatorTest {

    private fun plan(id: Int, feeInFen: Int) = PremiumPlan().apply {
        setId(id)
        setFeeInFen(feeInFen)
    }

    @Test
    fun plansAreSortedByFeeAscending() {
        val plans = listOf(plan(1, 1800), plan(2, 600), plan(3, 9800), plan(4, 1200))
        val sorted = plans.sortedWith(FeeComparator())
        assertEquals(listOf(2, 4, 1, 3), sorted.map { it.id })
    }
}
