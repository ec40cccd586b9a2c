package com.briverex.ticker.db;

import com.briverex.ticker.bean.CalendarEvent;

import f.b.a.c_2;

import java.util.List;

/**
 * @Description 用来操作CalendarEvent事件
 */
public class CalendarEventService {

    public static List<CalendarEvent> getAll() {
        return DBBox.INSTANCE.getCalendarEventBox().L().j().w();
    }


    /**
     * Get the number of events
     */
    public static long count() {
        return DBBox.INSTANCE.getCalendarEventBox().e();
    }

    /**
     * Put a calendar event
     */
    public static long put(CalendarEvent calendarEvent) {
        // The update time is set before the call so the stored row carries it.
        calendarEvent.setUpdateAt(new c_2());
        return DBBox.INSTANCE.getCalendarEventBox().G(calendarEvent);
    }

    /**
     * Whether there is a CalendarEvent
     */
    public static boolean exists(long id) {
        // True exactly when get(id) would return non-null.
        return DBBox.INSTANCE.getCalendarEventBox().g(id) != null;
    }

    /**
     * Gets a CalendarEvent
     */
    public static CalendarEvent get(long id) {
        return DBBox.INSTANCE.getCalendarEventBox().g(id);
    }


    /**
     * Delete by id.
     */
    public static void remove(Long id) {
        DBBox.INSTANCE.getCalendarEventBox().S(id);
    }

    /**
     * Delete
     */
    public static void remove(CalendarEvent calendarEvent) {
        DBBox.INSTANCE.getCalendarEventBox().T(calendarEvent);
    }
}
