/*
 * Checks that toLunar and toSolar agree on one known date, the lunar new year of 2023.
 */
package com.briverex.ticker.util

import com.briverex.ticker.util.helpers.toJodaDate
import com.briverex.ticker.util.helpers.toLunar
import com.briverex.ticker.util.helpers.toSolar
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** Lunar/solar conversion as moments with a lunar date type use it. */
class DateUtilsTest {

    @Test
    fun lunarNewYearConvertsBothWays() {
        val newYear = LocalDate(2023, 1, 22)
        val lunar = newYear.toLunar()
        assertEquals(2023, lunar.year)
        assertEquals(1, lunar.month)
        assertEquals(1, lunar.day)
        // Converting the lunar date back must give the starting date again.
        assertEquals(newYear, lunar.solar.toJodaDate())
        // toSolar on a plain solar date returns that same date.
        assertEquals(newYear, newYear.toSolar().toJodaDate())
    }
}
