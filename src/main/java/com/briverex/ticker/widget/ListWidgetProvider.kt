/*
 * List widget provider: updates go to WidgetTools.addOrUpdateWidget with the LIST type, and
 * removals are reported under LIST's name. A sort-click broadcast is passed to
 * WidgetTools.updateListWidgetSort.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.util.AnalyticsReporter

class ListWidgetProvider : BaseAppWidgetProvider() {

  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    super.onUpdate(context, appWidgetManager, appWidgetIds)
    WidgetTools.addOrUpdateWidget(context, appWidgetManager, appWidgetIds, WidgetType.LIST)
  }

  override fun getWidgetName(): String {
    return WidgetType.LIST.name
  }

  override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
    super.onDeleted(context, appWidgetIds)
    AnalyticsReporter.reportWidgetUsed(context, WidgetType.LIST.name, AnalyticsReporter.removeAction)
  }

  /**
   * super runs the base handling first, so next-moment actions and standard widget broadcasts are
   * dealt with before the sort check. The action is logged on every call.
   */
  override fun onReceive(c: Context?, intent: Intent?) {
    super.onReceive(c, intent)
    LogUtils.i(intent?.action)
    val action = intent?.action
    if ("ACTION_LIST_WIDGET_SORT_CLICK" == action) {
      WidgetTools.updateListWidgetSort(c!!)
    }
  }
}
