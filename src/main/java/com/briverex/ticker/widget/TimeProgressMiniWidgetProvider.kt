/*
 * Provider for the time-progress mini widget: system updates, size changes and calls to update
 * from other code all end in updateAppWidget, one widget id at a time. Deleting widgets removes
 * their stored records and reports the removal.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.db.repository.MiniTimeProgressWidgetRepository
import com.briverex.ticker.util.AnalyticsReporter

class TimeProgressMiniWidgetProvider : AppWidgetProvider() {
    companion object {
        /**
         * Lets code outside a provider callback, such as the settings screen, redraw one widget
         * without holding an AppWidgetManager.
         */
        fun update(context: Context, widgetId: Int) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            updateAppWidget(context, appWidgetManager, widgetId)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach {
            updateAppWidget(context, appWidgetManager, it)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        updateAppWidget(context, appWidgetManager, appWidgetId)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        LogUtils.i("onDeleted")
        // A null array removes nothing, but the removal is still reported below.
        appWidgetIds?.forEach {
            MiniTimeProgressWidgetRepository.remove(it.toLong())
        }

        // Sent once per callback, however many widgets were deleted.
        AnalyticsReporter.reportWidgetUsed(context, "TIME_PROGRESS_MINI", AnalyticsReporter.removeAction)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        LogUtils.i("onEnabled")
    }
}
