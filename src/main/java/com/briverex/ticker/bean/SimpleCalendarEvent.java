/*
 * A plain value holder for a calendar event's name, note and start time, compared and hashed on
 * all three fields.
 */
package com.briverex.ticker.bean;

import org.joda.time.DateTime;

import java.util.Objects;

public class SimpleCalendarEvent {
    private String name, note;
    private DateTime startTime;

    public SimpleCalendarEvent(String name) {
        this.name = name;
    }

    /**
     * Equality needs the exact same runtime class and null-tolerant equality of name, note and
     * startTime, which keeps it consistent with hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final SimpleCalendarEvent that = (SimpleCalendarEvent) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(note, that.note) &&
                Objects.equals(startTime, that.startTime);
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }

    /**
     * All three hashed fields have setters, so calling any setter changes the hash of an instance
     * already placed in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, note, startTime);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SimpleCalendarEvent{" +
                ", name='" + name + '\'' +
                ", note='" + note + '\'' +
                ", startTime=" + startTime +
                '}';
    }
}
