package com.briverex.ticker.util

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Date formatting utility using Joda-Time
 */
object DateFormatter {
    /**
     * Format date in the medium date style of the current locale
     */
    fun formatDate(date: DateTime): String {
        // The date style follows LocaleManager.currentLocale, not the device default.
        return DateTimeFormat
            .mediumDate()
            .withLocale(LocaleManager.currentLocale)
            .print(date)
    }

    /**
     * This is always 24-hour time with two-digit fields, e.g. 09:05 or 21:30, whatever the locale.
     */
    fun formatTime(dateTime: DateTime): String {
        return DateTimeFormat
            .forPattern("HH:mm")
            .print(dateTime)
    }
}
