package com.briverex.ticker.ui.anniversary

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.android.providers.calendar.CalendarProvider
import com.briverex.ticker.R
import com.briverex.ticker.StartedApplication
import com.briverex.ticker.WorkManagerTestSupport
import com.briverex.ticker.activity.MediaPickerActivity
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.activity.PremiumActivity
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.CalendarEventDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.SessionManager
import com.briverex.ticker.service.worker.CalenderWorker
import com.briverex.ticker.service.worker.IconShortcutWorker
import com.briverex.ticker.service.worker.NotificationWorker
import com.briverex.ticker.ui.text.CountdownView
import com.briverex.ticker.util.helpers.assignUuid
import com.google.android.material.tabs.TabLayout
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executor

/**
 * The detail page as the app runs it, behind the signature check with the store open: its card,
 * function buttons and background button, and the worker its notification toggle starts. Needs
 * ObjectBox's native library (StartedApplication skips the test where it cannot load).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class MomentDetailPageTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    private fun saved(name: String, change: Moment.() -> Unit = {}) = Moment().apply {
        this.name = name
        solarDate = LocalDate.now().plusDays(10)
        change()
    }.also { MomentRepository.saveMoment(it) }

    private fun open(id: Long): MomentActivity =
        Robolectric.buildActivity(MomentActivity::class.java, Intent(context, MomentActivity::class.java).putExtra("id", id))
            .setup().get()

    private inline fun <reified T : BaseMenuFragment> MomentActivity.fragment(tag: String) =
        supportFragmentManager.findFragmentByTag(tag) as T

    /** Runs the main looper until each fragment has its moment (ObjectBox's LiveData posts it). */
    private fun awaitMoment(vararg fragments: BaseMenuFragment) {
        val field = BaseMenuFragment::class.java.getDeclaredField("moment").apply { isAccessible = true }
        val end = System.currentTimeMillis() + 15000
        while (fragments.any { field.get(it) == null } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("the moment never arrived", fragments.none { field.get(it) == null })
    }

    /** Runs the page until [done]: the store's updates come from its own thread, the countdown ticks each second. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** Runs the one worker of [type] the page handed to WorkManager (whose executor drops it here), as WorkManager would. */
    private fun <W : Worker> runEnqueued(type: Class<W>, worker: (Context, WorkerParameters) -> W) {
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosByTag(type.name).get().size)
        worker(context, WorkManagerTestSupport.parameters(context)).doWork()
    }

    @After
    fun unpaid() {
        SessionManager.getInstance().setPremium(null)
    }

    /** A moment's detail page: a countdown shows its card, and pause stores when it stopped. */
    @Test
    fun pauseStopsTheCountdownOfTheShownMoment() {
        val id = saved("Exam").id
        val page = open(id)
        assertNotNull(page.supportFragmentManager.findFragmentByTag(MomentFragment.tag()))
        val functions = page.fragment<MomentFunctionsFragment>(MomentFunctionsFragment.tag())
        awaitMoment(functions)
        assertEquals(page.getString(R.string.pause), functions.mBinding.funcPause.title)

        functions.mBinding.funcPause.performClick()

        assertNotNull(MomentRepository.findById(id)!!.pauseAt)
    }

    @Test
    fun aMomentThatIsGoneClosesThePage() {
        val page = open(4242L)
        assertEquals(page.getString(R.string.moment_does_not_exists), ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }

    /** From the detail page: the picker's answer becomes the background and the page reopens. */
    @Test
    fun aPictureChosenInThePickerBecomesTheBackground() {
        val id = saved("Trip").id
        val page = open(id)
        val menu = page.fragment<MenuGroupFragment>(MenuGroupFragment.tag())
        awaitMoment(menu)

        menu.requireView().findViewById<View>(R.id.btn_bg).performClick()
        val request = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(MediaPickerActivity::class.java.name, request.component!!.className)
        assertEquals(id, request.getLongExtra("id", -1))
        val answer = Intent().putExtra("url", "/pictures/new.jpg").putExtra("type", "PICTURE")
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, answer)

        val stored = MomentRepository.findById(id)!!
        assertEquals("/pictures/new.jpg", stored.bgPicturePath)
        assertEquals("", stored.bgVideoPath)
        assertEquals(MomentActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    /** Detail settings: "use the default picture" in the picker's settings tab clears the background. */
    @Test
    fun theDefaultPictureSettingClearsTheBackground() {
        val id = saved("Trip") { bgPicturePath = "/pictures/old.jpg" }.id
        val intent = Intent(context, MediaPickerActivity::class.java).putExtra("id", id)
        val picker = Robolectric.buildActivity(MediaPickerActivity::class.java, intent).setup().get()
        picker.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = picker.supportFragmentManager.fragments.single { it is MomentDetailPreferenceFragment }
                as MomentDetailPreferenceFragment

        settings.findPreference<Preference>(picker.getString(R.string.key_use_default_picture))!!.performClick()

        assertNull(MomentRepository.findById(id)!!.bgPicturePath)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    }

    /** Putting a moment into the calendar is premium: a free user is sent to the premium screen. */
    @Test
    fun aFreeUserIsOfferedPremiumForTheCalendar() {
        val id = saved("Exam").id
        val page = open(id)
        val functions = page.fragment<MomentFunctionsFragment>(MomentFunctionsFragment.tag())
        awaitMoment(functions)

        functions.mBinding.funcCalender.performClick()

        assertEquals(PremiumActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertFalse(CalendarEventDao.exists(id))
        assertFalse(functions.mBinding.funcCalender.checked)
    }

    /** At most four moments have a launcher shortcut: a fifth is refused and stays without one. */
    @Test
    fun aFifthShortcutIsRefused() {
        repeat(4) { saved("Shortcut $it") { isShowShortcut = true } }
        val id = saved("Fifth").id
        val page = open(id)
        val functions = page.fragment<MomentFunctionsFragment>(MomentFunctionsFragment.tag())
        awaitMoment(functions)

        functions.mBinding.funcShortcut.performClick()

        assertEquals(page.getString(R.string.shortcut_limited), ShadowToast.getTextOfLatestToast())
        assertFalse(MomentRepository.findById(id)!!.isShowShortcut)
        assertFalse(functions.mBinding.funcShortcut.checked)
    }

    /**
     * An anniversary's page: ticking weeks in the format dialog stores the format and the countdown
     * shows weeks; the mode switch turns the countdown to the next anniversary (with its year count)
     * into the time since the first one.
     */
    @Test
    fun theFormatAndTheAnniversaryModeChangeTheCountdown() {
        val first = LocalDate.now().minusYears(3).plusDays(10)
        val id = saved("Wedding") {
            type = MomentType.ANNIVERSARY
            periodType = Moment.PERIOD_YEAR
            sourceSolarDate = first
            solarDate = first.plusYears(3)
        }.id
        val page = open(id)
        val card = page.fragment<AnniversaryFragment>(AnniversaryFragment.tag())
        val functions = page.fragment<MomentFunctionsFragment>(MomentFunctionsFragment.tag())
        awaitMoment(card, functions)
        val countdown = card.requireView().findViewById<CountdownView>(R.id.countdown_view)
        // After its prefix the countdown holds one item per unit: years, months, weeks, days, hours, minutes, seconds.
        fun shows(unit: Int) = countdown.getChildAt(1 + unit).visibility == View.VISIBLE
        val years = card.requireView().findViewById<View>(R.id.tv_anniversary)
        await { shows(3) && years.visibility == View.VISIBLE }
        assertFalse(shows(2))

        functions.mBinding.funcFormat.performClick()
        val format = ShadowDialog.getLatestDialog() as AlertDialog
        format.listView.performItemClick(null, 2, 2L)
        format.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("YWDHms", MomentRepository.findById(id)!!.countdownFormat.toString())
        await { shows(2) }
        assertFalse(shows(0))

        card.requireView().findViewById<View>(R.id.img_switch).performClick()
        assertEquals(0, MomentRepository.findById(id)!!.anniversaryMode)
        await { shows(0) && years.visibility == View.GONE }
    }

    /**
     * From the detail page, for a premium user: the notification, shortcut and
     * calendar toggles each hand their worker over, which posts the ongoing notification, publishes
     * the launcher shortcut and writes the event into the system calendar.
     */
    @Test
    fun aPremiumUsersTogglesPostTheNotificationShortcutAndCalendarEvent() {
        SessionManager.getInstance().setPremium(Premium().apply { expireAt = DateTime.now().plusDays(30) })
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        val moment = saved("Exam") { assignUuid() }
        val page = open(moment.id)
        val functions = page.fragment<MomentFunctionsFragment>(MomentFunctionsFragment.tag())
        awaitMoment(functions)

        functions.mBinding.funcNotification.performClick()
        functions.mBinding.funcShortcut.performClick()
        functions.mBinding.funcCalender.performClick()
        runEnqueued(NotificationWorker::class.java, ::NotificationWorker)
        runEnqueued(IconShortcutWorker::class.java, ::IconShortcutWorker)
        runEnqueued(CalenderWorker::class.java, ::CalenderWorker)

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        await { notifications.getNotification(moment.id.toInt()) != null }
        assertTrue(notifications.getNotification(moment.id.toInt()).flags and Notification.FLAG_ONGOING_EVENT != 0)
        val shortcuts = context.getSystemService(ShortcutManager::class.java)
        await { shortcuts.dynamicShortcuts.any { it.id == moment.uuid } }
        val eventId = CalendarEventDao.findById(moment.id)!!.eventId!!
        context.contentResolver.query(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.TITLE)).contains("Exam"))
        }
    }

    /**
     * The approaching notification: the notification worker alerts once for a moment due
     * within the hour, and remembers that it did so.
     */
    @Test
    fun aMomentDueWithinTheHourGetsItsApproachingAlert() {
        val due = DateTime.now().plusMinutes(30)
        val id = saved("Train") { solarDate = due.toLocalDate(); time = due.toLocalTime() }.id
        val direct = Executor { it.run() }
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })

        NotificationWorker(context, params).doWork()

        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val alert = manager.getNotification((id + 9996).toInt())
        assertEquals(context.getString(R.string.event_approaching).format("Train"),
            alert.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        assertTrue(com.briverex.ticker.dao.ApproachingTaskDao.findById(id)!!.isLastAlerted)
    }
}
