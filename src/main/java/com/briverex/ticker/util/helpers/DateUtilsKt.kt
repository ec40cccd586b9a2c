package com.briverex.ticker.util.helpers

import com.briverex.ticker.util.LocaleHelper
import d.h.a.f_2
import d.h.a.k
import f.b.a.c_2
import f.b.a.l0
import f.b.a.r
import f.b.a.t
import f.b.a.v
import f.b.a.a1.a_2
import java.util.Calendar

/**
 * Date/Time utilities.
 */

val c_2.startOfDay: c_2
    inline get() = c_2(year, monthOfYear, dayOfMonth, 0, 0)

inline fun <T> T.isBetween(min: l0, max: l0): Boolean where T : l0 {
    return r(min, max).r(this)
}

inline fun <T> T.isNextMonth(): Boolean where T : l0 {
    val now = c_2.h1()
    val min = now.z1(1).M1().v1()
    val max = now.z1(2).M1().v1()
    return isBetween(min, max)
}

/**
 * 24-hour pattern; 9:05 pm prints as 21:05.
 */
fun v.formatTime(): String = a_2.f("HH:mm").w(this)

inline fun t.formatShortDate(): String = a_2.f("MM/dd").w(this)

fun t.formatDateWithWeek(withWeek: Boolean = false): String {
    // The locale comes from LocaleHelper, so the text follows the app language.
    return a_2.o().P(LocaleHelper.currentLocale).w(this).let {
        if (withWeek) "$it ${getWeekdayName()}" else it
    }
}

fun t.formatLunarOrSolar(dateType: Int = 0): String {
    // Only 1 selects lunar; any other value prints the solar form.
    return if (dateType == 1) {
        toLunar().toString()
    } else {
        formatDateWithWeek()
    }
}

fun t.getWeekdayName(): String = a_2.f("E").P(LocaleHelper.currentLocale).w(this)

val c_2.unixSeconds: Long
    /**
     * Integer division truncates any sub-second part.
     */
    inline get() = e() / 1000

inline fun t.toCalendar(): Calendar {
    val c = Calendar.getInstance()
    // Calendar months start at 0, hence the -1; hour and minute keep the current time.
    c.set(year, monthOfYear - 1, dayOfMonth)
    return c
}

fun k.toJodaDate(): t = t(w(), p(), j())

fun t.toLunar(): f_2 = toSolar().n()

fun c_2.toLunarDateTime(): k = k(year, monthOfYear, dayOfMonth)

fun t.toSolar(): k = k(year, monthOfYear, dayOfMonth)
