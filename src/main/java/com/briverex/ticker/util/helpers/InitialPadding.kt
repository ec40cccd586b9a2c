/*
 * Holds four padding values, left, top, right and bottom, as one value object.
 */
package com.briverex.ticker.util.helpers

data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
