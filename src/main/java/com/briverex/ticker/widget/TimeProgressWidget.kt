/*
 * Provider for the full time-progress widget. On system updates it redraws each id through
 * updateTimeProgressWidget. It also handles its own ACTION_REFRESH_WIDGET broadcast, which the
 * updater sends when the user clicks, by redrawing that one id. It reports when a widget is added
 * or removed to AnalyticsReporter.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.util.AnalyticsReporter

/**
 * Implementation of App Widget functionality.
 * 时间进度
 */
class TimeProgressWidget : AppWidgetProvider() {

    /**
     * One removal is reported per call, however many ids appWidgetIds holds.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        AnalyticsReporter.reportWidgetUsed(context, "TIME_PROGRESS", AnalyticsReporter.removeAction)
    }

    override fun onDisabled(context: Context) {}

    /**
     * This runs when the first instance of this provider is placed, so the usage is reported once
     * per enable.
     */
    override fun onEnabled(context: Context) {
        LogUtils.i("onEnabled")
        AnalyticsReporter.reportWidgetUsed(context, "TIME_PROGRESS")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Calling super first lets the standard update and delete actions reach onUpdate and
        // onDeleted before the custom action is checked.
        super.onReceive(context, intent)
        if (ACTION_REFRESH_WIDGET == intent.action) {
            ToastUtils.showShort(R.string.refreshing)
            // A missing extra gives 0, and updateTimeProgressWidget has no check for 0, unlike the
            // mini updater.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            updateTimeProgressWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateTimeProgressWidget(context, appWidgetManager, appWidgetId)
        }
    }

    companion object {
        /**
         * Returns every placed id of this provider, for callers that need to redraw them all.
         */
        fun getWidgetIds(context: Context): IntArray {
            return AppWidgetManager.getInstance(context).getAppWidgetIds(
                ComponentName(context, TimeProgressWidget::class.java)
            )
        }
    }
}
