/*
 * Common base for the app's home-screen widget providers. When the launcher reports new size
 * options, the dp values are converted to pixels, stored on the widget's WidgetService record, and
 * the widget is redrawn through WidgetTools. Deleting widgets removes their stored records and
 * sends one removal report, labelled by the subclass's getWidgetName. Broadcasts that carry one of
 * the next-moment actions go to WidgetTools.setNextMoment after the standard dispatch has run.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.db.WidgetService
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.ScreenUtil

abstract class BaseAppWidgetProvider : AppWidgetProvider() {

  abstract fun getWidgetName(): String

  override fun onAppWidgetOptionsChanged(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    newOptions: Bundle
  ) {
    super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    val minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
    val minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0)
    val maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 1)
    val maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0)

    // With no stored record the new sizes are dropped, but the redraw below still runs.
    WidgetService.get(appWidgetId)?.apply {
      this.width = ScreenUtil.dpToPx(minWidth)
      this.height = ScreenUtil.dpToPx(minHeight)
      this.maxWidth = ScreenUtil.dpToPx(maxWidth)
      this.maxHeight = ScreenUtil.dpToPx(maxHeight)
      WidgetService.put(this)
    }
    WidgetTools.updateWidget(context, appWidgetId, appWidgetManager)

    LogUtils.i("onAppWidgetOptionsChanged,id: $appWidgetId, w-${minWidth},h-${minHeight},maxW-${maxWidth}")
  }

  override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
    super.onDeleted(context, appWidgetIds)
    // A null id array removes nothing, yet the removal is still reported, once per call rather
    // than once per id.
    appWidgetIds?.forEach {
      WidgetService.remove(it.toLong())
      LogUtils.i("Remove widget,id: $it")
    }
    AnalyticsReporter.reportWidgetUsed(
      context,
      getWidgetName(), AnalyticsReporter.removeAction
    )
  }

  val ACTION_NEXT_MOMENT = arrayOf(
    "ACTION_IMAGE_WIDGET_NEXT_MOMENT",
    "ACTION_MINI_WIDGET_NEXT_MOMENT",
    "ACTION_NORMAL_WIDGET_NEXT_MOMENT",
    "ACTION_REAL_TIME_WIDGET_NEXT_MOMENT"
  )

  override fun onReceive(context: Context?, intent: Intent?) {
    super.onReceive(context, intent)
    // Each of the four actions is handled the same way, whichever subclass receives it.
    if (intent != null && intent.action != null && ACTION_NEXT_MOMENT.contains(intent.action)) {
      WidgetTools.setNextMoment(intent, context!!)
    }
  }
}
