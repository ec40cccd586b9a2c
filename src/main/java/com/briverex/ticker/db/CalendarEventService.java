/*
 * Static wrappers over the ObjectBox box of CalendarEvent entities taken from DBBox.INSTANCE, used
 * to list, count, fetch, save and delete. Every save through put first stamps updateAt with the
 * current time, so callers need not set it.
 */
package com.briverex.ticker.db;

import com.briverex.ticker.bean.CalendarEvent;

import org.joda.time.DateTime;

import java.util.List;

/**
 * @Description 用来操作CalendarEvent事件
 */
public class CalendarEventService {

    public static List<CalendarEvent> getAll() {
        // The query has no conditions, so every stored event is returned.
        return DBBox.INSTANCE.getCalendarEventBox().query().build().find();
    }


    /**
     * Get the number of events
     */
    public static long count() {
        return DBBox.INSTANCE.getCalendarEventBox().count();
    }

    /**
     * Put a calendar event
     */
    public static long put(CalendarEvent calendarEvent) {
        calendarEvent.setUpdateAt(new DateTime());
        // Box.put returns the entity's id, and ObjectBox assigns a new one when the id is 0.
        return DBBox.INSTANCE.getCalendarEventBox().put(calendarEvent);
    }

    /**
     * Whether there is a CalendarEvent
     */
    public static boolean exists(long id) {
        // Loads the whole entity just to test whether it is there.
        return DBBox.INSTANCE.getCalendarEventBox().get(id) != null;
    }

    /**
     * Gets a CalendarEvent
     */
    public static CalendarEvent get(long id) {
        // Returns null when no event has this id.
        return DBBox.INSTANCE.getCalendarEventBox().get(id);
    }


    /**
     * Delete by id.
     */
    public static void remove(Long id) {
        // The Long is unboxed for Box.remove(long), so a null id throws NullPointerException.
        DBBox.INSTANCE.getCalendarEventBox().remove(id);
    }

    /**
     * Delete
     */
    public static void remove(CalendarEvent calendarEvent) {
        DBBox.INSTANCE.getCalendarEventBox().remove(calendarEvent);
    }
}
