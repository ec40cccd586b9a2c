package com.briverex.ticker.util

import org.joda.time.DateTime
import org.joda.time.LocalDate

/** Whether this instant falls on today's date in the default time zone. */
fun DateTime.isToday(): Boolean = toLocalDate() == LocalDate.now()

/**
 * The instant as the lists show it: the medium date of the app language, followed by the 24-hour
 * time when [withTime] is set (e.g. the start of a calendar event offered for import).
 */
fun DateTime.toDisplayText(withTime: Boolean): String =
    if (withTime) "${DateFormatter.formatDate(this)} ${DateFormatter.formatTime(this)}" else DateFormatter.formatDate(this)
