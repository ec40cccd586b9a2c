/*
 * Gets, saves and removes mini time-progress widgets by id; get returns null for an unknown id,
 * and remove reports whether anything was removed.
 */
package com.briverex.ticker.db.repository

import com.briverex.ticker.bean.TimeProgressMiniWidget
import com.briverex.ticker.db.DBBox

object MiniTimeProgressWidgetRepository {
    private val box = DBBox.timeProgressMiniBox

    operator fun get(id: Long): TimeProgressMiniWidget? {
        return box[id]
    }

    fun put(timeProgressMiniWidget: TimeProgressMiniWidget) {
        box.put(timeProgressMiniWidget)
    }

    fun remove(id: Long): Boolean {
        return box.remove(id)
    }

    fun removeAll() {
        box.removeAll()
    }
}
