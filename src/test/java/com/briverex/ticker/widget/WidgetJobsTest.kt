package com.briverex.ticker.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.widget.ProgressBar
import android.widget.TextView
import com.briverex.ticker.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.math.abs

/** J27, the home-screen widgets, as the launcher places and taps them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetJobsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * J27, time progress: the placed widget shows how much of the year has gone by as its bar (out of
     * 1000) and what is left as its percentage; its refresh button sends ACTION_REFRESH_WIDGET back.
     */
    @Test
    fun timeProgressWidgetDrawsTheYearAndRefreshesItself() {
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        val id = manager.createWidget(TimeProgressWidget::class.java, R.layout.widget_time_progress)

        val view = manager.getViewFor(id)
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
}
