/*
 * Tap and long-press callbacks, given the touched row view and its position.
 */
package com.briverex.ticker.ui.adapter

import android.view.View

interface ItemClickListener {

    fun onItemClick(view: View, position: Int)

    fun onItemLongClick(view: View, position: Int)
}
