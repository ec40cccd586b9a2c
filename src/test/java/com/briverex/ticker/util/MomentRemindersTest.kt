package com.briverex.ticker.util

import android.Manifest
import android.app.Application
import android.app.Notification
import android.content.pm.ShortcutManager
import android.os.Looper
import android.provider.CalendarContract
import com.android.providers.calendar.CalendarProvider
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.bean.Moment
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What the detail page's toggles put outside the app, built as their workers build it and with no
 * store: the ongoing notification, the launcher shortcut and the system calendar event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentRemindersTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val target: LocalDate = LocalDate.now().plusDays(10)

    private fun moment() = Moment().apply {
        id = 7L
        uuid = "uuid-7"
        name = "Exam"
        note = "Bring pens"
        solarDate = target
    }

    /** Runs the main looper until [value] has something (Glide loads on its own threads). */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing arrived")
    }

    /** The ongoing notification: NotificationWorker's per-moment notification opens the moment. */
    @Test
    fun theOngoingNotificationShowsTheMomentAndOpensIt() {
        val ready = mutableListOf<Notification>()
        NotificationHelper.loadNotificationImage(moment(), false, object : NotificationHelper.NotificationListener {
            override fun onReady(notification: Notification) {
                ready += notification
            }
        })
        val notification = await { ready.firstOrNull() }

        assertEquals(NotificationHelper.NOTIFICATION_CHANNEL_ID, notification.channelId)
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Exam"))
        assertEquals("Bring pens", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MomentActivity::class.java.name, open.component!!.className)
        assertEquals(7L, open.getLongExtra("id", -1))
    }

    /** A launcher shortcut: IconShortcutWorker's updateShortcut publishes one that opens the moment. */
    @Test
    fun aShortcutIsPublishedUnderTheMomentsUuid() {
        updateShortcut(moment(), context)
        val manager = context.getSystemService(ShortcutManager::class.java)
        val shortcut = await { manager.dynamicShortcuts.firstOrNull() }

        assertEquals("uuid-7", shortcut.id)
        assertEquals(MomentActivity::class.java.name, shortcut.intent!!.component!!.className)
        assertEquals(7L, shortcut.intent!!.getLongExtra("id", -1))
    }

    /**
     * The system calendar: CalenderWorker's insert creates the app's own calendar and puts a
     * moment without a time into it as an all-day event at 9:00, its note in the description.
     */
    @Test
    fun aMomentWithoutTimeBecomesAnAllDayEventInTheAppsCalendar() {
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CALENDAR)

        val eventId = CalendarManager.insertEvent(context, moment())!!

        assertEquals(1, CalendarManager.getCalendarCount(context))
        context.contentResolver.query(CalendarContract.Events.CONTENT_URI, null,
            "${CalendarContract.Events._ID} = ?", arrayOf(eventId.toString()), null)!!.use {
            assertTrue(it.moveToFirst())
            fun column(name: String) = it.getString(it.getColumnIndexOrThrow(name))
            assertEquals(CalendarManager.getDefaultCalendarId(context).toString(), column(CalendarContract.Events.CALENDAR_ID))
            assertTrue(column(CalendarContract.Events.TITLE).contains("Exam"))
            assertEquals("1", column(CalendarContract.Events.ALL_DAY))
            assertEquals(target.toDateTime(org.joda.time.LocalTime(9, 0)).millis.toString(), column(CalendarContract.Events.DTSTART))
            assertTrue(column(CalendarContract.Events.DESCRIPTION).endsWith("Bring pens"))
        }
    }

    /**
     * CalenderWorker renews an event the user deleted from the calendar only because updating it
     * then changes no row.
     */
    @Test
    fun updatingAnEventDeletedFromTheCalendarChangesNoRow() {
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CALENDAR)
        val moment = moment()
        val event = CalendarEvent().apply {
            eventId = CalendarManager.insertEvent(context, moment)
            this.moment.target = moment
        }
        assertEquals(1, CalendarManager.updateEvent(context, event))

        assertEquals(1, CalendarManager.deleteEvent(context, event.eventId))
        assertEquals(0, CalendarManager.updateEvent(context, event))
    }
}
