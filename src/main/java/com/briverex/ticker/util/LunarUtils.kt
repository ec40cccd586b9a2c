package com.briverex.ticker.util

import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarYear
import kotlin.math.min

/**
 * Lunar date arithmetic for repeating lunar moments.
 */
object LunarUtils {

    /**
     * The lunar date [year]-[month]-[day], where [month] may run past 12 (a month step carries
     * into the next years). With [clampDay] a day the month lacks (the 30th of a 29-day month)
     * becomes the month's last day, so a monthly repeat never fails on short months.
     */
    fun checkLunar(year: Int, month: Int, day: Int, clampDay: Boolean): Lunar {
        var y = year
        var m = month
        while (m > 12) {
            m -= 12
            y++
        }
        val d = if (clampDay) min(day, LunarYear.fromYear(y).getMonth(m).dayCount) else day
        return Lunar.fromYmd(y, m, d)
    }
}
