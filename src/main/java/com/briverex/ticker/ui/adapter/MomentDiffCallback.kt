/*
 * Tells DiffUtil how to compare Moment lists: rows match by id, and a matched row is rebound only
 * if one of the listed fields differs.
 */
package com.briverex.ticker.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.briverex.ticker.bean.Moment

class MomentDiffCallback : DiffUtil.ItemCallback<Moment>() {

    override fun areItemsTheSame(oldItem: Moment, newItem: Moment): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Moment, newItem: Moment): Boolean {
        // Fields left out of this list can change without triggering a rebind; isExpanded and
        // position are included, so expanding or reordering a moment refreshes its row.
        return oldItem.name == newItem.name &&
                oldItem.note == newItem.note &&
                oldItem.dateType == newItem.dateType &&
                oldItem.solarDate == newItem.solarDate &&
                oldItem.sourceSolarDate == newItem.sourceSolarDate &&
                oldItem.image == newItem.image &&
                oldItem.deleteAt == newItem.deleteAt &&
                oldItem.pauseAt == newItem.pauseAt &&
                oldItem.anniversaryMode == newItem.anniversaryMode &&
                oldItem.isExpanded == newItem.isExpanded &&
                oldItem.archivedAt == newItem.archivedAt &&
                oldItem.countdownFormat == newItem.countdownFormat &&
                oldItem.time == newItem.time &&
                oldItem.position == newItem.position
    }
}
