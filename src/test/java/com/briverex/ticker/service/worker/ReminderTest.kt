package com.briverex.ticker.service.worker

import android.app.AlarmManager
import android.app.Application
import android.widget.TextView
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.R
import com.briverex.ticker.WorkManagerTestSupport
import com.briverex.ticker.activity.AlertActivity
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.AlertScheduler
import com.briverex.ticker.dao.MomentRepository
import org.joda.time.DateTime
import org.joda.time.Minutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J13, reminders: an alert saved with a moment (AlertScheduler, as AddActivity calls it), the
 * refresh worker setting the system alarm for it, and the alert screen the alarm opens. Needs
 * ObjectBox's native library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun open() {
        ObjectBoxTestSupport.openStore()
        WorkManagerTestSupport.start(app)
    }

    @Test
    fun aDueAlertRingsTheAlertScreen() {
        val target = DateTime.now().plusMinutes(40)
        val moment = Moment().apply {
            name = "Exam"
            solarDate = target.toLocalDate()
            time = target.toLocalTime()
        }
        MomentRepository.saveMoment(moment)
        val alert = Alert(Minutes.minutes(10).toStandardDuration(), "10 minutes before")
        alert.moment.target = moment
        AlertScheduler.schedule(alert)
        assertEquals(target.minusMinutes(10).millis, alert.nextTime.millis)

        RefreshWorker(app, WorkManagerTestSupport.parameters(app)).doWork()

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(alert.nextTime.millis, alarm.triggerAtTime)
        val screen = Robolectric.buildActivity(AlertActivity::class.java, shadowOf(alarm.operation).savedIntent)
            .setup().get()
        assertTrue(screen.findViewById<TextView>(R.id.tv_date).text.contains("10 minutes before"))
    }
}
