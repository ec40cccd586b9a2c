/*
 * Extensions on Joda-Time types for day boundaries, range checks, locale-aware formatting, and
 * conversion to Calendar and to the Solar and Lunar types of the lunar calendar library.
 * Medium-date and weekday text follow LocaleManager.currentLocale, while the HH:mm and MM/dd
 * patterns are fixed. Solar and Joda dates convert through their year, month and day fields, and a
 * Lunar date is reached only through Solar.
 */
@file:JvmName("DateUtilsKt")

package com.briverex.ticker.util.helpers

import com.briverex.ticker.util.LocaleManager
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.ReadableInstant
import org.joda.time.format.DateTimeFormat
import java.util.Calendar

/**
 * Date/Time utilities.
 */

val DateTime.startOfDay: DateTime
    /**
     * Rebuilds the same date at 00:00 with the five-int DateTime constructor, which uses the
     * default time zone rather than this value's zone.
     */
    inline get() = DateTime(year, monthOfYear, dayOfMonth, 0, 0)

inline fun <T> T.isBetween(min: ReadableInstant, max: ReadableInstant): Boolean where T : ReadableInstant {
    // A Joda Interval includes its start and excludes its end; if max is before min, the Interval
    // constructor throws.
    return Interval(min, max).contains(this)
}

inline fun <T> T.isNextMonth(): Boolean where T : ReadableInstant {
    val now = DateTime.now()
    // The window runs from the start of tomorrow up to, but not including, the start of the
    // following day, so only instants on the next calendar day match.
    val min = now.plusDays(1).toLocalDate().toDateTimeAtStartOfDay()
    val max = now.plusDays(2).toLocalDate().toDateTimeAtStartOfDay()
    return isBetween(min, max)
}

/**
 * Uses 24-hour time, so 9:05 in the evening prints as 21:05.
 */
fun LocalTime.formatTime(): String = DateTimeFormat.forPattern("HH:mm").print(this)

inline fun LocalDate.formatShortDate(): String = DateTimeFormat.forPattern("MM/dd").print(this)

fun LocalDate.formatDateWithWeek(withWeek: Boolean = false): String {
    // The locale comes from LocaleManager, so the text follows the app language.
    return DateTimeFormat.mediumDate().withLocale(LocaleManager.currentLocale).print(this).let {
        // With withWeek set, the localized short weekday name follows after a space.
        if (withWeek) "$it ${getWeekdayName()}" else it
    }
}

fun LocalDate.formatLunarOrSolar(dateType: Int = 0): String {
    // Only dateType 1 gives the Lunar string; any other value gives the medium solar date without
    // a weekday.
    return if (dateType == 1) {
        toLunar().toString()
    } else {
        formatDateWithWeek()
    }
}

fun LocalDate.getWeekdayName(): String = DateTimeFormat.forPattern("E").withLocale(LocaleManager.currentLocale).print(this)

val DateTime.unixSeconds: Long
    /**
     * Integer division drops the leftover milliseconds, so 1999 ms gives 1.
     */
    inline get() = millis / 1000

inline fun LocalDate.toCalendar(): Calendar {
    val c = Calendar.getInstance()
    // Calendar months are zero-based, hence the minus one; the hour, minute and second keep the
    // current time from getInstance.
    c.set(year, monthOfYear - 1, dayOfMonth)
    return c
}

fun Solar.toJodaDate(): LocalDate = LocalDate(year, month, day)

fun LocalDate.toLunar(): Lunar = toSolar().lunar

fun DateTime.toLunarDateTime(): Solar = Solar(year, monthOfYear, dayOfMonth)

fun LocalDate.toSolar(): Solar = Solar(year, monthOfYear, dayOfMonth)
