/*
 * Holds which time units a countdown shows and turns that choice into a Joda PeriodType or a short
 * letter code. fromString and toString map each of seven flags to one letter, and toPeriodType
 * starts from the standard period type and drops every unit whose flag is off. getDefault and
 * getDaysOnly give two preset choices; equals and hashCode compare all seven flags.
 */
package com.briverex.ticker.bean;

import android.text.TextUtils;

import org.joda.time.PeriodType;

import java.util.Objects;

public class CountdownFormat {
    private boolean showYear = false;
    private boolean showMonth = false;
    private boolean showWeek = false;
    private boolean showDay = false;
    private boolean showHour = false;
    private boolean showMinute = false;
    private boolean showSecond = false;

    public CountdownFormat(boolean showYear, boolean showMonth, boolean showWeek, boolean showDay,
                           boolean showHour, boolean showMinute, boolean showSecond) {
        this.showYear = showYear;
        this.showMonth = showMonth;
        this.showWeek = showWeek;
        this.showDay = showDay;
        this.showHour = showHour;
        this.showMinute = showMinute;
        this.showSecond = showSecond;
    }

    /**
     * All flags start false; getDefault, getDaysOnly and fromString each build on this
     * constructor.
     */
    public CountdownFormat() {
    }

    /**
     * Letters are case-sensitive: "M" is months while "m" is minutes.
     */
    public static final String YEAR = "Y";
    public static final String MONTH = "M";
    public static final String WEEK = "W";
    public static final String DAY = "D";
    public static final String HOUR = "H";
    public static final String MINUTE = "m";
    public static final String SECOND = "s";

    /**
     * Years, days, hours, minutes and seconds; months and weeks stay off, so toString gives
     * "YDHms".
     */
    public static CountdownFormat getDefault() {
        CountdownFormat format = new CountdownFormat();
        format.setShowYear(true);
        format.setShowDay(true);
        format.setShowHour(true);
        format.setShowMinute(true);
        format.setShowSecond(true);
        return format;
    }

    public static CountdownFormat getDaysOnly() {
        CountdownFormat format = new CountdownFormat();
        format.setShowDay(true);
        return format;
    }

    /**
     * Null or empty text yields the default, not an all-off format, so an all-off format, whose
     * toString is "", reads back as the default.
     */
    public static CountdownFormat fromString(String str) {
        if (TextUtils.isEmpty(str)) {
            return getDefault();
        }
        // Each letter is tested with contains, so order, repeats and unknown characters do not
        // matter: "sDx" and "Ds" both give days and seconds.
        CountdownFormat format = new CountdownFormat();
        if (str.contains(YEAR)) {
            format.setShowYear(true);
        }
        if (str.contains(MONTH)) {
            format.setShowMonth(true);
        }
        if (str.contains(WEEK)) {
            format.setShowWeek(true);
        }
        if (str.contains(DAY)) {
            format.setShowDay(true);
        }
        if (str.contains(HOUR)) {
            format.setShowHour(true);
        }
        if (str.contains(MINUTE)) {
            format.setShowMinute(true);
        }
        if (str.contains(SECOND)) {
            format.setShowSecond(true);
        }

        return format;
    }

    /**
     * Starts from PeriodType.standard().withMillisRemoved() and makes one more call for each unit whose flag is off, keeping each
     * result in type.
     */
    public PeriodType toPeriodType() {
        // Millis are removed whatever the flags, so seconds is the finest unit a countdown can
        // hold.
        PeriodType type = PeriodType.standard().withMillisRemoved();
        if (!showYear) {
            type = type.withYearsRemoved();
        }
        if (!showMonth) {
            // With months and weeks removed, as in the default, a span of 35 days is counted in
            // the days field rather than as weeks or months.
            type = type.withMonthsRemoved();
        }
        if (!showWeek) {
            type = type.withWeeksRemoved();
        }
        if (!showDay) {
            type = type.withDaysRemoved();
        }
        if (!showHour) {
            type = type.withHoursRemoved();
        }
        if (!showMinute) {
            type = type.withMinutesRemoved();
        }
        if (!showSecond) {
            type = type.withSecondsRemoved();
        }
        return type;
    }

    @Override
    public String toString() {
        // Appends letters in a fixed order, year first; the default gives "YDHms", which
        // fromString turns back into an equal object.
        StringBuilder builder = new StringBuilder();
        if (showYear) {
            builder.append(YEAR);
        }
        if (showMonth) {
            builder.append(MONTH);
        }
        if (showWeek) {
            builder.append(WEEK);
        }
        if (showDay) {
            builder.append(DAY);
        }
        if (showHour) {
            builder.append(HOUR);
        }
        if (showMinute) {
            builder.append(MINUTE);
        }
        if (showSecond) {
            builder.append(SECOND);
        }
        return builder.toString();
    }

    public boolean isShowDay() {
        return showDay;
    }

    public boolean isShowHour() {
        return showHour;
    }

    public boolean isShowMinute() {
        return showMinute;
    }

    public boolean isShowMonth() {
        return showMonth;
    }

    public boolean isShowSecond() {
        return showSecond;
    }

    public boolean isShowWeek() {
        return showWeek;
    }

    public boolean isShowYear() {
        return showYear;
    }

    public void setShowDay(boolean showDay) {
        this.showDay = showDay;
    }

    public void setShowHour(boolean showHour) {
        this.showHour = showHour;
    }

    public void setShowMinute(boolean showMinute) {
        this.showMinute = showMinute;
    }

    public void setShowMonth(boolean showMonth) {
        this.showMonth = showMonth;
    }

    public void setShowSecond(boolean showSecond) {
        this.showSecond = showSecond;
    }

    public void setShowWeek(boolean showWeek) {
        this.showWeek = showWeek;
    }

    public void setShowYear(boolean showYear) {
        this.showYear = showYear;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a CountdownFormat.
        if (o == null || getClass() != o.getClass()) return false;
        CountdownFormat countdownFormat = (CountdownFormat) o;
        return showYear == countdownFormat.showYear &&
                showMonth == countdownFormat.showMonth &&
                showWeek == countdownFormat.showWeek &&
                showDay == countdownFormat.showDay &&
                showHour == countdownFormat.showHour &&
                showMinute == countdownFormat.showMinute &&
                showSecond == countdownFormat.showSecond;
    }

    @Override
    public int hashCode() {

        // Hashes the same seven flags that equals compares, so equal formats hash alike.
        return Objects.hash(showYear, showMonth, showWeek, showDay, showHour, showMinute, showSecond);
    }
}
