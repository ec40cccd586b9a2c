/*
 * Reads stored moment values back without opening a store. A time of day goes through
 * LocalTimeConverter under a non-default zone, and a countdown format string becomes a Joda
 * PeriodType. An old UnionDate row is mapped onto Moment's solar date. One test changes the JVM's
 * default time zone, so it is put back after every test.
 */
package com.briverex.ticker.bean

import android.app.Application
import com.briverex.ticker.api.result.UnionDate
import com.briverex.ticker.bean.converters.CountdownFormatConverter
import com.briverex.ticker.bean.converters.LocalTimeConverter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * How a moment's stored columns read back: the converters, the stored countdown format and the
 * legacy lunar date of old rows. None of it needs the store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentStoredValuesTest {

    /**
     * Captured when JUnit builds this instance for a test, before the test changes the default
     * zone, so restoreZone puts back what the JVM had before.
     */
    private val zone = DateTimeZone.getDefault()

    @After
    fun restoreZone() = DateTimeZone.setDefault(zone)

    @Test
    fun storedTimeOfDayReadsBackTheSameInAnyZone() {
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Shanghai"))
        val converter = LocalTimeConverter()
        val stored = converter.convertToDatabaseValue(LocalTime(9, 30))
        assertEquals(LocalTime(9, 30), converter.convertToEntityProperty(stored))
    }

    @Test
    fun storedFormatSplitsTheCountdownIntoItsUnitsOnly() {
        val type = CountdownFormatConverter().convertToEntityProperty("YDHms").toPeriodType()
        // From 2020-01-01 00:00, one year reaches 2021-01-01. January's 31 days, February 2021's
        // 28 and one more reach 2021-03-02, giving 60 days, then 1:02:03.
        val period = Period(DateTime(2020, 1, 1, 0, 0), DateTime(2021, 3, 2, 1, 2, 3), type)
        // no months or weeks: the 2 months of 2021 count as 60 days
        assertEquals(listOf(1, 0, 0, 60, 1, 2, 3),
            listOf(period.years, period.months, period.weeks, period.days, period.hours, period.minutes, period.seconds))
    }

    @Test
    fun legacyLunarDateOfAnOldRowGivesItsSolarDate() {
        // The value goes through the converter's stored form first, as an old row would be read,
        // before it is assigned to the moment.
        val stored = ConverterUtil.UnionDateConverter().convertToDatabaseValue(UnionDate(2024, 1, 1, 1))
        val moment = Moment()
        moment.unionDate = ConverterUtil.UnionDateConverter().convertToEntityProperty(stored)
        // lunar new year 2024
        assertEquals(LocalDate(2024, 2, 10), moment.solarDate)
        assertEquals(1, moment.dateType)
    }
}
