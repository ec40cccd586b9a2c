/*
 * Image widget provider: on each update it passes the ids to WidgetTools.addOrUpdateWidget with
 * the IMAGE type, and its name labels the removal report that the base class sends.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.content.Context

import com.briverex.ticker.bean.enumeration.WidgetType

class ImageWidgetProvider : BaseAppWidgetProvider() {
    override fun getWidgetName(): String {
      return WidgetType.IMAGE.name
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetTools.addOrUpdateWidget(context, appWidgetManager, appWidgetIds, WidgetType.IMAGE)
    }
}
