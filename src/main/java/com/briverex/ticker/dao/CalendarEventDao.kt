/*
 * Stores, finds and removes calendar events by id in their ObjectBox box; findById and
 * findEventById do the same lookup.
 */
package com.briverex.ticker.dao

import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.db.DBBox
import org.joda.time.DateTime

object CalendarEventDao {
    fun exists(id: Long): Boolean {
        // Ids below 1 are answered false without touching the store.
        return if (id < 1) {
            false
        } else DBBox.calendarEventBox[id] != null
    }

    fun findById(id: Long): CalendarEvent? {
        return DBBox.calendarEventBox[id]
    }

    fun findEventById(id: Long): CalendarEvent? {
        return DBBox.calendarEventBox[id]
    }

    fun put(calendarEvent: CalendarEvent): Long {
        // Each put, whether an insert or an update, overwrites updateAt with the current time.
        calendarEvent.updateAt = DateTime()
        return DBBox.calendarEventBox.put(calendarEvent)
    }

    fun removeById(id: Long) {
        DBBox.calendarEventBox.remove(id)
    }

    fun delete(event: CalendarEvent?) {
        DBBox.calendarEventBox.remove(event)
    }

    fun removeAll() {
        DBBox.calendarEventBox.removeAll()
    }
}
