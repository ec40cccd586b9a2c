/*
 * Drives the add screen and a widget's settings screen with real clicks, key dialogs and touches,
 * then reads back what each picker handed to its screen. The add screen shows the date confirmed
 * in its date dialog and then opens a time dialog. The widget settings store the colour and
 * position of the background colour bar on save. Each test idles the main looper or clicks the
 * save menu item so the screen's handling has run before the checks.
 */
package com.briverex.ticker.ui

import android.app.AlertDialog
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.view.descendants
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.MyApplication
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.R
import com.briverex.ticker.activity.AddActivity
import com.briverex.ticker.activity.WidgetSettingsActivity
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.db.WidgetService
import com.briverex.ticker.util.helpers.formatDateWithWeek
import com.briverex.ticker.widget.NormalWidgetProvider
import com.rtugeek.android.colorseekbar.ColorSeekBar
import org.joda.time.DateTime
import org.joda.time.LocalDate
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
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * The pickers that hand a choice back to the screen that opened them: the add screen's date picker
 * and the colour bars of a widget's settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickersTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** What utilcode's provider and MyApplication.onCreate set up behind the signature check. */
    @Before
    fun setUp() {
        // The test application is a plain Application, so MyApplication.onCreate never runs and
        // these two are set by hand before each test.
        Utils.init(app)
        MyApplication.sp = app.getSharedPreferences("countdown", Context.MODE_PRIVATE)
    }

    /**
     * Finds the one view of type T anywhere under the dialog's decor view; single() throws if
     * there is none or more than one.
     */
    private inline fun <reified T : View> AlertDialog.find(): T =
        (window!!.decorView as ViewGroup).descendants.filterIsInstance<T>().single()

    /** A picked date: the day confirmed in the date row's picker shows as the moment's date, and the time is asked next. */
    @Test
    fun aDatePickedOnTheAddScreenIsShown() {
        val intent = Intent(app, AddActivity::class.java).putExtra("type", MomentType.COUNTDOWN.name)
        val add = Robolectric.buildActivity(AddActivity::class.java, intent).setup().get()

        add.findViewById<View>(R.id.rlt_date).performClick()
        val datePicker = ShadowDialog.getLatestDialog() as AlertDialog
        // Calendar months start at zero, so JUNE is 5 here, while LocalDate below takes 6 for the
        // same month.
        datePicker.find<DatePicker>().updateDate(2031, Calendar.JUNE, 15)
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets any work posted by the confirm click run, such as showing the date and opening the
        // next dialog.
        shadowOf(Looper.getMainLooper()).idle()

        // The expected text comes from the same formatDateWithWeek(true) helper, so the check does
        // not depend on the locale's format.
        assertEquals(LocalDate(2031, 6, 15).formatDateWithWeek(true), add.findViewById<TextView>(R.id.mTvDateTime).text.toString())
        // The latest dialog is now another one, the time picker, told apart by its title.
        val timePicker = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(timePicker.isShowing)
        assertEquals(add.getString(R.string.picker_time), shadowOf(timePicker).title)
    }

    /**
     * A finger drag along the bar's vertical middle: down at fromX, a move to toX 100 ms later and
     * up at toX 200 ms later, all with one down time.
     */
    private fun ColorSeekBar.drag(fromX: Float, toX: Float) {
        val y = height / 2f
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, toX, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, toX, y, 0))
    }

    /**
     * A widget's colours: dragging the background colour bar of the widget settings (opened for
     * a placed widget) to its end gives the widget that end's colour, kept on save. Needs ObjectBox's
     * native library.
     */
    @Test
    fun theBackgroundColourBarGivesTheWidgetItsColour() {
        ObjectBoxTestSupport.openStore()
        MomentRepository.putMoments(listOf(Moment().apply {
            name = "Exam"
            createAt = DateTime.now()
            solarDate = LocalDate.now().plusDays(10)
        }))
        // Id 41 becomes a widget placed with NormalWidgetProvider, and the stored Widget below
        // uses the same id as a Long.
        shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).bindAppWidgetId(41, ComponentName(app, NormalWidgetProvider::class.java))
        WidgetService.put(Widget().apply {
            id = 41L
            type = WidgetType.NORMAL
            // Starting from black, a saved white can only come from the drag.
            bgColor = Color.BLACK
        })
        val intent = Intent(app, WidgetSettingsActivity::class.java).putExtra("id", 41L)
        val settings = Robolectric.buildActivity(WidgetSettingsActivity::class.java, intent).setup().get()

        val bar = settings.findViewById<ColorSeekBar>(R.id.backgroundColorSeeker)
        // From the middle to the full width, the bar's far end, whose colour the test expects to
        // be white.
        bar.drag(bar.width / 2f, bar.width.toFloat())
        shadowOf(settings).clickMenuItem(R.id.menu_save)

        val saved = WidgetService.get(41)
        assertEquals(Color.WHITE, saved.bgColor)
        // bgColorPosition is held as a Float, so maxPosition is converted for the comparison.
        assertEquals(bar.maxPosition.toFloat(), saved.bgColorPosition)
    }
}
