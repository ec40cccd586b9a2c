package com.briverex.ticker.widget

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.work.WorkManager
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.MyApplication
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.R
import com.briverex.ticker.StartedApplication
import com.briverex.ticker.WorkManagerTestSupport
import com.briverex.ticker.activity.AddActivity
import com.briverex.ticker.activity.WidgetSettingsActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.dao.WidgetRepository
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.db.WidgetService
import com.briverex.ticker.db.repository.MiniTimeProgressWidgetRepository
import com.briverex.ticker.service.AppService
import com.briverex.ticker.service.RealTimeService
import com.briverex.ticker.service.worker.RefreshWorker
import com.briverex.ticker.util.MomentTextBuilder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.math.abs

/** The home-screen widgets, as the launcher places, configures and taps them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetJobsTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(context)

    /**
     * Time progress: the placed widget shows how much of the year has gone by as its bar (out of
     * 1000) and what is left as its percentage; its refresh button sends ACTION_REFRESH_WIDGET back.
     */
    @Test
    fun timeProgressWidgetDrawsTheYearAndRefreshesItself() {
        val id = shadowOf(manager).createWidget(TimeProgressWidget::class.java, R.layout.widget_time_progress)

        val view = shadowOf(manager).getViewFor(id)
        val bar = view.findViewById<ProgressBar>(R.id.progress_year).progress
        val left = view.findViewById<TextView>(R.id.tv_year_value).text.toString()
        val now = DateTime.now()
        val elapsed = 1000.0 * (now.dayOfYear - 1) / now.dayOfYear().maximumValue
        assertTrue("bar $bar for $elapsed", abs(bar - elapsed) <= 3)
        assertTrue("$left beside $bar", abs(left.removeSuffix("%").toInt() + bar / 10 - 100) <= 1)

        view.findViewById<android.view.View>(R.id.img_refresh).performClick()
        val sent = shadowOf(context).broadcastIntents.last()
        assertEquals(ACTION_REFRESH_WIDGET, sent.action)
        assertEquals(id, sent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    /** Configure: the normal widget's configure screen accepts the widget and opens its settings. */
    @Test
    fun theNormalWidgetsConfigureScreenOpensItsSettings() {
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val configure = Robolectric.buildActivity(NormalWidgetConfigure::class.java, intent).create().get()

        assertTrue(configure.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        assertEquals(7, shadowOf(configure).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        val settings = shadowOf(configure).nextStartedActivity
        assertEquals(WidgetSettingsActivity::class.java.name, settings.component!!.className)
        assertEquals(7L, settings.getLongExtra("id", -1))
    }

    /** The list widget's sort button goes through AppService and cycles the three sort orders. */
    @Test
    fun theListWidgetsSortButtonCyclesTheSortOrders() {
        val names = context.resources.getStringArray(R.array.sort)
        val sort = Intent(context, AppService::class.java).setAction("ACTION_LIST_WIDGET_SORT_CLICK")
        val service = Robolectric.buildService(AppService::class.java, sort).create()

        val shown = (1..3).map {
            service.startCommand(0, it)
            ShadowToast.getTextOfLatestToast()
        }

        assertEquals(listOf(names[1], names[2], names[0]), shown)
    }

    private fun moment(name: String, createdDaysAgo: Int) = Moment().apply {
        this.name = name
        createAt = DateTime.now().minusDays(createdDaysAgo)
        solarDate = LocalDate.now().plusDays(10)
    }

    /** Places a widget as the launcher does: bound to its provider under the id, then updated. */
    private fun place(id: Int, provider: AppWidgetProvider) {
        val component = ComponentName(context, provider.javaClass)
        shadowOf(manager).addBoundWidget(id, AppWidgetProviderInfo().apply {
            this.provider = component
            minWidth = 300
            minHeight = 300
        })
        provider.onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(component).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
    }

    /**
     * Normal widget: placed by the launcher it is stored with the first moment and shows it; a
     * tap on its text (AppService) turns it to the next moment. Needs ObjectBox's native library.
     */
    @Test
    fun thePlacedNormalWidgetShowsAMomentAndTurnsToTheNext() {
        ObjectBoxTestSupport.openStore()
        MomentRepository.putMoments(listOf(moment("Exam", 2), moment("Trip", 1)))

        place(21, NormalWidgetProvider())

        assertEquals(WidgetType.NORMAL, WidgetService.get(21).type)
        val name = { shadowOf(manager).getViewFor(21).findViewById<TextView>(R.id.tv_name).text.toString() }
        assertTrue(name(), name().startsWith("Exam"))

        val next = Intent(context, AppService::class.java).setAction("ACTION_NORMAL_WIDGET_NEXT_MOMENT")
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 21)
        Robolectric.buildService(AppService::class.java, next).create().startCommand(0, 1)

        assertEquals("Trip", WidgetService.get(21).realMoment.name)
        assertTrue(name(), name().startsWith("Trip"))
    }

    /**
     * The normal widget's settings screen (opened by its configure screen): the moment picked
     * from its chips is saved to the widget, which is redrawn with it, and the screen closes with
     * RESULT_OK. Needs ObjectBox's native library.
     */
    @Test
    fun theSettingsScreenSavesTheMomentPickedForTheWidget() {
        ObjectBoxTestSupport.openStore()
        Utils.init(context)
        MyApplication.sp = context.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        val exam = moment("Exam", 1)
        MomentRepository.putMoments(listOf(exam))
        shadowOf(manager).bindAppWidgetId(31, ComponentName(context, NormalWidgetProvider::class.java))
        WidgetService.put(Widget().apply {
            id = 31L
            type = WidgetType.NORMAL
        })
        val intent = Intent(context, WidgetSettingsActivity::class.java).putExtra("action", 500).putExtra("id", 31L)
        val settings = Robolectric.buildActivity(WidgetSettingsActivity::class.java, intent).setup().get()

        settings.findViewById<ChipGroup>(R.id.chip_group).findViewById<Chip>(exam.id.toInt()).performClick()
        shadowOf(settings).clickMenuItem(R.id.menu_save)

        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        assertTrue(settings.isFinishing)
        assertEquals("Exam", WidgetService.get(31).realMoment.name)
        assertTrue(shadowOf(manager).getViewFor(31).findViewById<TextView>(R.id.tv_name).text.startsWith("Exam"))
    }

    /**
     * A time-progress mini widget drawn before it was configured keeps its one default record under
     * its own widget id, however often it is redrawn. Needs ObjectBox's native library.
     */
    @Test
    fun anUnconfiguredTimeProgressMiniWidgetKeepsOneRecordUnderItsId() {
        ObjectBoxTestSupport.openStore()
        val provider = ComponentName(context, TimeProgressMiniWidgetProvider::class.java)
        val size = Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 100)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 80)
        }
        manager.bindAppWidgetIdIfAllowed(1000, provider, size)
        val resized = Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1000)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, size)

        TimeProgressMiniWidgetProvider().onReceive(context, resized)
        TimeProgressMiniWidgetProvider().onReceive(context, resized)

        assertEquals(1, DBBox.timeProgressMiniBox.count())
        assertEquals(0, MiniTimeProgressWidgetRepository[1000L]!!.type)
    }

    /**
     * A real-time widget resized wide before it has a record keeps its hidden title under its own
     * widget id. Needs ObjectBox's native library.
     */
    @Test
    fun aResizedRealTimeWidgetKeepsItsTitleFlagUnderItsId() {
        ObjectBoxTestSupport.openStore()
        val wide = Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 400)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 80)
        }

        RealTimeWidgetProvider().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
            .setComponent(ComponentName(context, RealTimeWidgetProvider::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 55).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, wide))

        assertEquals(false, WidgetRepository.findById(55)!!.isShowTitle)
    }

    /** The launcher's update broadcast draws a placed time-progress mini widget. Needs ObjectBox's native library. */
    @Test
    fun theLaunchersUpdateDrawsTheTimeProgressMiniWidget() {
        ObjectBoxTestSupport.openStore()
        val id = shadowOf(manager).createWidget(TimeProgressMiniWidgetProvider::class.java, R.layout.widget_time_progress_mini)

        assertEquals(context.resources.getStringArray(R.array.time_progress_widget_title)[0],
            shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /**
     * List widget: the list the launcher fills through the widget's remote adapter
     * (ListWidgetService's factory) holds the stored countdowns, the nearest first, each row with
     * its name and days left. Needs ObjectBox's native library.
     */
    @Test
    fun theListWidgetListsTheStoredMoments() {
        ObjectBoxTestSupport.openStore()
        MomentTextBuilder.compactMode = false // shared by every builder; an earlier app start may have set it
        MomentRepository.putMoments(listOf(moment("Exam", 2), moment("Trip", 1).apply { solarDate = LocalDate.now().plusDays(3) }))
        val intent = Intent(context, ListWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 41)
        val list = Robolectric.buildService(ListWidgetService::class.java, intent).create().get().onGetViewFactory(intent)

        list.onCreate()
        list.onDataSetChanged()

        val rows = (0 until list.count).map { list.getViewAt(it).apply(context, FrameLayout(context)) }.map { row ->
            listOf(R.id.tv_moment_name, R.id.tv_moment_days).joinToString(" ") { row.findViewById<TextView>(it).text }
        }
        assertEquals(2, rows.size)
        // Whole days left: 3 and 10 days ahead, today's part day not counted.
        assertTrue("$rows", rows[0].startsWith("Trip ") && "2" in rows[0] && rows[1].startsWith("Exam ") && "9" in rows[1])
    }

    /**
     * The configure screens of the other widgets: the list widget's draws it at once and
     * closes without a settings screen; the image widget's shows the widget's moment, saves the
     * transparency set on its seek bar and redraws the widget; the real-time widget's (the same
     * screen) starts RealTimeService once it is closed; the time progress mini widget's stores the
     * kind picked from its list and redraws the widget. Needs ObjectBox's native library.
     */
    @Test
    fun theOtherConfigureScreensSetUpTheirWidgets() {
        ObjectBoxTestSupport.openStore()
        Utils.init(context)
        MyApplication.sp = context.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        MomentRepository.putMoments(listOf(moment("Exam", 1)))
        fun configure(screen: Class<out Activity>, id: Int) = Robolectric.buildActivity(screen,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup()

        place(51, ListWidgetProvider())
        val list = configure(ListWidgetConfigure::class.java, 51).get()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertNull(shadowOf(list).nextStartedActivity)
        assertNotNull(shadowOf(manager).getViewFor(51).findViewById<View>(R.id.list_widget_moment))

        place(52, ImageWidgetProvider())
        val image = configure(ImageWidgetConfigure::class.java, 52).get()
        assertEquals("Exam", image.findViewById<TextView>(R.id.tv_moment_name).text.toString())
        // The screen's locale-wrapped context has an AppWidgetManager of its own here (on a phone
        // every one reaches the same service): the widget is bound in it as well.
        val screenManager = shadowOf(AppWidgetManager.getInstance(image))
        screenManager.addBoundWidget(52, manager.getAppWidgetInfo(52))
        image.findViewById<SeekBar>(R.id.seekbar_bg_alpha).progress = 55
        image.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(image).resultCode)
        assertEquals(200, WidgetRepository.findById(52)!!.bgAlpha)
        assertEquals("Exam", screenManager.getViewFor(52).findViewById<TextView>(R.id.tv_title).text.toString())

        place(53, RealTimeWidgetProvider())
        val realTime = configure(RealTimeWidgetConfigure::class.java, 53)
        realTime.get().findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(context).clearStartedServices()
        realTime.pause().stop().destroy()
        assertEquals(RealTimeService::class.java.name, shadowOf(context).nextStartedService.component!!.className)

        val mini = configure(TimeProgressMiniWidgetConfigure::class.java, 54).get()
        val miniManager = shadowOf(AppWidgetManager.getInstance(mini))
        miniManager.addBoundWidget(54, AppWidgetProviderInfo().apply { provider = ComponentName(context, TimeProgressMiniWidgetProvider::class.java) })
        mini.findViewById<View>(R.id.layout_category).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        mini.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(mini).resultCode)
        assertEquals(2, MiniTimeProgressWidgetRepository[54L]!!.type)
        // The widget is redrawn with the kind picked.
        assertEquals(context.resources.getStringArray(R.array.time_progress_widget_title)[2],
            miniManager.getViewFor(54).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /**
     * A placed widget follows its moment: renamed on the add screen, whose save hands the
     * refresh worker to WorkManager, the moment shows under its new name once that worker has run.
     * The app starts behind the signature check (StartedApplication), which needs the store.
     */
    @Test
    @Config(application = StartedApplication::class)
    fun aPlacedWidgetShowsItsMomentAsEdited() {
        val exam = moment("Exam", 1)
        MomentRepository.putMoments(listOf(exam))
        place(61, NormalWidgetProvider())
        val edit = Robolectric.buildActivity(AddActivity::class.java,
            Intent(context, AddActivity::class.java).putExtra("id", exam.id)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        edit.findViewById<EditText>(R.id.mTvName).setText("Finals")

        edit.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("REFRESH_WORKER").get().size)
        RefreshWorker(context, WorkManagerTestSupport.parameters(context)).doWork()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val name = shadowOf(manager).getViewFor(61).findViewById<TextView>(R.id.tv_name).text.toString()
        assertTrue(name, name.startsWith("Finals"))
    }
}
