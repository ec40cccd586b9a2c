package com.briverex.ticker.widget

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.MyApplication
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.R
import com.briverex.ticker.activity.WidgetSettingsActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.db.WidgetService
import com.briverex.ticker.db.repository.MiniTimeProgressWidgetRepository
import com.briverex.ticker.service.AppService
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.joda.time.DateTime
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
import org.robolectric.shadows.ShadowToast
import kotlin.math.abs

/** J27, the home-screen widgets, as the launcher places, configures and taps them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetJobsTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(context)

    /**
     * J27, time progress: the placed widget shows how much of the year has gone by as its bar (out of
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

    /** J27, configure: the normal widget's configure screen accepts the widget and opens its settings. */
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

    /**
     * J27, normal widget: placed by the launcher it is stored with the first moment and shows it; a
     * tap on its text (AppService) turns it to the next moment. Needs ObjectBox's native library.
     */
    @Test
    fun thePlacedNormalWidgetShowsAMomentAndTurnsToTheNext() {
        ObjectBoxTestSupport.openStore()
        MomentRepository.putMoments(listOf(moment("Exam", 2), moment("Trip", 1)))
        val provider = ComponentName(context, NormalWidgetProvider::class.java)
        shadowOf(manager).addBoundWidget(21, AppWidgetProviderInfo().apply {
            this.provider = provider
            minWidth = 300
            minHeight = 300
        })

        NormalWidgetProvider().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(21)))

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
     * J27, the normal widget's settings screen (opened by its configure screen): the moment picked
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
}
