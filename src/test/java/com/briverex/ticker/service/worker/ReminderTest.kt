package com.briverex.ticker.service.worker

import android.app.AlarmManager
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.briverex.ticker.R
import com.briverex.ticker.StartedApplication
import com.briverex.ticker.WorkManagerTestSupport
import com.briverex.ticker.activity.AlertActivity
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.AlertScheduler
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.util.helpers.formatTargetDate
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.Minutes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Reminders: alerts saved with their moments (AlertScheduler, as AddActivity calls it on save),
 * the refresh worker setting a system alarm for each alert due within the hour, the alert screen each
 * alarm opens, and the periodic refresh that the app's start schedules. The app starts behind the
 * signature check (StartedApplication), which needs the ObjectBox store: skipped where it cannot open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class ReminderTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A moment at [at] with an alert [before] minutes ahead of it, saved as AddActivity saves them. */
    private fun save(name: String, at: DateTime, before: Int, content: String): Alert {
        val moment = Moment().apply {
            this.name = name
            solarDate = at.toLocalDate()
            time = at.toLocalTime()
        }
        MomentRepository.saveMoment(moment)
        return Alert(Minutes.minutes(before).toStandardDuration(), content).apply {
            this.moment.target = moment
            AlertScheduler.schedule(this)
        }
    }

    /** Each system alarm's time, with the first line of the alert screen it opens: its moment's target time. */
    private fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.associate {
        val screen = Robolectric.buildActivity(AlertActivity::class.java, shadowOf(it.operation).savedIntent).setup().get()
        it.triggerAtTime to screen.findViewById<TextView>(R.id.tv_date).text.lines()[0]
    }

    private fun expected(vararg alerts: Alert) = alerts.associate {
        it.nextTime.millis to app.getString(R.string.target_time) + it.moment.target.formatTargetDate(true)
    }

    /**
     * Each alert due within the hour gets an alarm of its own; a later one is armed by the periodic
     * refresh, scheduled at the start, once it is within the hour.
     */
    @Test
    fun eachDueAlertRingsItsOwnMomentAndThePeriodicRefreshArmsLaterOnes() {
        val now = DateTime.now()
        val board = save("Board meeting", now.plusMinutes(45), 30, "30 minutes before")
        val mum = save("Call mum", now.plusMinutes(40), 0, "At the moment")
        val flight = save("Flight to Oslo", now.plusHours(3), 0, "At the moment")

        RefreshWorker(app, WorkManagerTestSupport.parameters(app)).doWork()
        assertEquals(expected(board, mum), alarms())

        val periodic = WorkManager.getInstance(app).getWorkInfosForUniqueWork(RefreshWorker::class.java.name).get()
        assertEquals(WorkInfo.State.ENQUEUED, periodic.single().state)
        try {
            DateTimeUtils.setCurrentMillisFixed(flight.nextTime.minusMinutes(30).millis)
            RefreshWorker(app, WorkManagerTestSupport.parameters(app)).doWork()
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
        }
        assertEquals(expected(board, mum, flight), alarms())
    }
}
