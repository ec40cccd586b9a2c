/*
 * Extensions that turn a Moment's dates into display text and support a few other tasks: assigning
 * its uuid, building a request parameter map, opening its screen and choosing its image for Glide.
 * The date text can be solar or lunar, with an optional time, weekday and anniversary count. The
 * formatting builds on DateUtilsKt: dateType 0 or useSolarCalendar selects solar text, and any
 * other value selects lunar text through the Solar type. anniversaryMode 1 adds a year to the
 * count, and for birthdays it also appends solarDate. When includeAnniversary is set,
 * getAnniversaryText supplies a prefix joined by "·".
 */
@file:JvmName("MomentUtilsKt")

package com.briverex.ticker.util.helpers

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.R
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.service.core.random.RandomStrings
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.util.GlideRequest
import com.nlf.calendar.Solar
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Period
import java.util.HashMap
import kotlin.math.abs

/**
 * Moment entity extensions to simplify usages across the app.
 */

/**
 * 根据登录状态为 Moment 生成 uuid：已登录时追加用户 id。
 */
fun Moment.assignUuid() {
    // getUser()!! relies on hasUser() meaning a user object is present; signed-in uuids carry the
    // user id as a suffix.
    this.uuid = if (SessionManager.hasUser()) {
        RandomStrings.randomUuid() + SessionManager.getUser()!!.id
    } else {
        RandomStrings.randomUuid()
    }
}

fun Moment.getAnniversaryYears(): Int {
    if (!isAnniversary) return 0

    val sourceDate = sourceSolarDate
    // For solar dates, the count is the whole years from sourceSolarDate to today, taken as
    // absolute. A source date one day short of 24 years ago gives 23.
    val years = if (dateType == 0) {
        abs(Period(sourceDate.toDateTimeAtStartOfDay(), LocalDate.now().toDateTimeAtStartOfDay()).years)
    } else {
        // Lunar date: difference between lunar years
        sourceDate.toLunar().let { thisYearLunar ->
            solarDate.toSolar().lunar.year - thisYearLunar.year - 1
        }
    }
    // Negative counts are clamped to 0.
    return if (years >= 0) years else 0
}

fun Moment.getAnniversaryText(appendSuffix: Boolean = true): String {
    if (!isAnniversary) return ""

    var years = getAnniversaryYears()
    // In anniversaryMode 1 a count of 23 is shown as 24.
    if (anniversaryMode == 1) {
        // Add one year
        years++
    }

    return "$years${if (appendSuffix) getAnniversarySuffix() else ""}"
}

fun Moment.getAnniversarySuffix(): String {
    return when {
        // Birthday and anniversary types each get their own suffix; any other type gets an empty
        // one.
        type == MomentType.BIRTHDAY -> "周岁"
        type == MomentType.ANNIVERSARY -> "周年"
        else -> ""
    }
}

fun Moment.getDateRangeText(): String {
    val text = StringBuilder()
    // Only TIME_PROGRESS moments with a startDate get a range; all others fall back to
    // formatTargetDate with the weekday.
    if (type == MomentType.TIME_PROGRESS && startDate != null) {
        // Date range
        val date1 = startDate!!.toDateTimeAtStartOfDay()
        val date2 = getTargetDateTime()

        // Ordering the two dates first makes the same-year and same-month checks independent of
        // which date is earlier.
        val minDateTime = if (date1.isAfter(date2)) date2 else date1
        val maxDateTime = if (date1.isAfter(date2)) date1 else date2

        val minSolarYear = minDateTime.toString("yyyy")
        val minSolarMonth = minDateTime.toString("MM")
        val maxSolarYear = maxDateTime.toString("yyyy")
        val maxSolarMonth = maxDateTime.toString("MM")

        text.apply {
            append(date1.toString("yyyy年MM月dd日"))
            append(" - ")

            // Range end
            if (minSolarYear != maxSolarYear) {
                append(date2.toString("yyyy年MM月dd日"))
            } else {
                if (minSolarMonth != maxSolarMonth) {
                    append(date2.toString("MM月dd日"))
                } else {
                    append(date2.toString("dd日"))
                }

                // The time is appended only when the year is shared.
                time?.let {
                    append(" ")
                    append(it.formatTime())
                }
            }
        }
    } else {
        text.append(formatTargetDate(true))
    }

    return text.toString()
}

fun Moment.formatDate(
    withWeek: Boolean = false,
    useSolarCalendar: Boolean = false,
    includeAnniversary: Boolean = false
): String {
    val text = StringBuilder()

    if (includeAnniversary) {
        val anniversaryText = getAnniversaryText()
        if (anniversaryText.isNotEmpty()) {
            text.append(anniversaryText).append("·")
        }
    }

    // Date text
    if (dateType == 0 || useSolarCalendar) {
        // Solar date
        text.append(sourceSolarDate.formatDateWithWeek())
    } else {
        val jodaDate = Solar(sourceSolarDate.year, sourceSolarDate.monthOfYear, sourceSolarDate.dayOfMonth)
        text.append(jodaDate.lunar)
    }

    // Time text
    time?.let { text.append(" ").append(it.formatTime()) }

    // Week text
    if (withWeek) {
        text.append(" ").append(sourceSolarDate.getWeekdayName())
    }

    return text.toString()
}

val Moment.sourceDateTime: DateTime
    get() {
        val time = time
        // Combines sourceSolarDate with time when set; otherwise uses the start of that day.
        return time?.let { sourceSolarDate.toDateTime(it) } ?: sourceSolarDate.toDateTimeAtStartOfDay()
    }

fun Moment.getTargetDateTime(): DateTime {
    // Same rule as sourceDateTime, applied to targetDate.
    return time?.let { targetDate.toDateTime(it) } ?: targetDate.toDateTimeAtStartOfDay()
}

fun Moment.formatTargetDate(
    withWeek: Boolean = false,
    useSolarCalendar: Boolean = false,
    includeAnniversary: Boolean = false
): String {
    val text = StringBuilder()

    if (includeAnniversary) {
        val anniversaryText = getAnniversaryText()
        if (anniversaryText.isNotEmpty()) {
            text.append(anniversaryText).append("·")
        }
    }

    // Date text
    if (type == MomentType.BIRTHDAY) {
        val jodaDate = Solar(sourceSolarDate.year, sourceSolarDate.monthOfYear, sourceSolarDate.dayOfMonth)
        if (dateType == 0 || useSolarCalendar) {
            // Solar date
            text.append(sourceSolarDate.formatDateWithWeek())
        } else {
            // Lunar date
            text.append(jodaDate.lunar)
        }
        // In anniversaryMode 1 the solarDate is appended after " | ", using the format_mm_dd_2
        // string resource as its pattern.
        if (anniversaryMode == 1) {
            text.append(" | ")
            text.append(solarDate.toString(Utils.getApp().getString(R.string.format_mm_dd_2)))
        }
        return text.toString()
    }

    if (dateType == 0 || useSolarCalendar) {
        // Solar date
        text.append(targetDate.formatDateWithWeek())
    } else {
        // Lunar date
        val jodaDate = Solar(
            targetDate.year, targetDate.monthOfYear, targetDate.dayOfMonth
        )
        text.append(jodaDate.lunar)
    }

    // Time text
    time?.let { text.append(" ").append(it.formatTime()) }

    // Week text
    if (withWeek) {
        text.append(" ").append(targetDate.getWeekdayName())
    }

    return text.toString()
}

fun <T> Array<T>.randomElement(): T {
    // An empty array throws; otherwise randomInt gives an index in [0, size).
    if (isEmpty()) throw Exception("Empty list")

    val index = size.randomInt()
    return this[index]
}

fun Moment.openMoment(context: Context) {
    // The id is widened to Long for MomentActivity.open.
    MomentActivity.open(id.toLong(), context)
}

fun Moment.toParamMap(): HashMap<String, String> {
    val params = HashMap<String, String>()
    params["name"] = name
    params["note"] = note
    params["expiryAction"] = expiryAction.toString()
    params["dateType"] = dateType.toString()
    params["type"] = type.name
    // The target date uses formatTargetDate defaults: no weekday, no anniversary prefix, and the
    // moment's own calendar type.
    params["targetDate"] = formatTargetDate()
    return params
}

fun <T> GlideRequest<T>.loadMomentImage(moment: Moment): GlideRequest<T> {
    // A null or empty image, or one whose URL contains the given host, falls back to the
    // default_picture drawable.
    return if (!moment.image.isNullOrEmpty() && !moment.image.contains("file.bmob.cn")) {
        load(moment.image)
    } else {
        load(R.drawable.default_picture)
    }
}
