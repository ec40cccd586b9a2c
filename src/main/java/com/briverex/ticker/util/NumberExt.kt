package com.briverex.ticker.util

import kotlin.math.abs

/**
 * The value without its sign. Countdowns count both ways (negative before the date, positive
 * after it), while the label beside the number already says which way, so -42 and 42 both show
 * "42".
 */
val Int.absInt: Int get() = abs(this)
