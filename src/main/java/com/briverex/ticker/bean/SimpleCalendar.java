package com.briverex.ticker.bean;

/**
 * One calendar of the device's calendar provider (its row id and display name), offered when
 * importing events from a calendar.
 */
public class SimpleCalendar {
    private int id;
    private String name;

    public SimpleCalendar(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
