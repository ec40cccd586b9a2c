package com.briverex.ticker.activity

import com.briverex.ticker.api.result.PremiumPlan

/**
 * Orders premium plans by ascending feeInFen; each item is cast to PremiumPlan, so items of any
 * other type throw a ClassCastException.
 */
class FeeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as PremiumPlan).feeInFen, (o2 as PremiumPlan).feeInFen)
}
