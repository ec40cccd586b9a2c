package com.briverex.ticker.ui.anniversary

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.preference.Preference
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.briverex.ticker.R
import com.briverex.ticker.StartedApplication
import com.briverex.ticker.activity.MediaPickerActivity
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.activity.PremiumActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.CalendarEventDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.worker.NotificationWorker
import com.google.android.material.tabs.TabLayout
import org.joda.time.DateTime
import org.joda.time.LocalDate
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
import org.robolectric.shadows.ShadowToast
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

    /** J5, a moment's detail page: a countdown shows its card, and pause stores when it stopped. */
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

    /** J6 from the detail page: the picker's answer becomes the background and the page reopens. */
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

    /** J5, detail settings: "use the default picture" in the picker's settings tab clears the background. */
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
     * J14, the approaching notification: the notification worker alerts once for a moment due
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
