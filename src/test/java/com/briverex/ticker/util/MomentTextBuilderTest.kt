package com.briverex.ticker.util

import android.app.Application
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The day counts the home rows show and the roll-on of repeating moments, as MomentTextBuilder
 * makes them. Needs no store: the roll-on is kept in memory only (setPersistUpdates(false)).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentTextBuilderTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun resetCompactMode() {
        MomentTextBuilder.compactMode = false
    }

    @Test
    fun aPastWeeklyMomentRollsOnByWholeWeeksToItsNextDate() {
        val start = LocalDate.now().minusDays(10)
        val moment = Moment().apply {
            solarDate = start
            periodType = Moment.PERIOD_WEEK
        }

        MomentTextBuilder(app).setPersistUpdates(false).setMoment(moment).getMoment()

        // One week on is still 3 days past, so it goes on one more week: 4 days ahead.
        assertEquals(start.plusDays(14), moment.solarDate)
    }

    /** A past repeating moment counts down to the date it rolls on to, as a one-off there does. */
    @Test
    fun aPastWeeklyMomentCountsDownToItsNextDate() {
        fun text(moment: Moment) = MomentTextBuilder(app).setPersistUpdates(false).setSimplifyPeriod(true).setMoment(moment).buildText().toString()
        val start = LocalDate.now().minusDays(10)

        val weekly = text(Moment().apply { solarDate = start; periodType = Moment.PERIOD_WEEK })

        assertEquals(text(Moment().apply { solarDate = start.plusDays(14) }), weekly)
    }

    @Test
    fun compactModeCountsAPartDayAsAWholeDay() {
        MomentTextBuilder.compactMode = true
        val target = DateTime.now().plusDays(2).plusHours(5)
        val moment = Moment().apply {
            solarDate = target.toLocalDate()
            time = target.toLocalTime()
        }

        val text = MomentTextBuilder(app).setSimplifyPeriod(true).setMoment(moment).buildText()

        assertEquals(app.getString(R.string.only) + "3" + app.getString(R.string.count_unit_day), text.toString())
    }
}
