/*
 * Provider for the MINI widget type, named by the enum's name; each update runs the base
 * provider's update first and then WidgetTools.addOrUpdateWidget for the given ids.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import com.briverex.ticker.bean.enumeration.WidgetType

class MiniWidgetProvider : BaseAppWidgetProvider() {
    override fun getWidgetName(): String = WidgetType.MINI.name

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetTools.addOrUpdateWidget(context, appWidgetManager, appWidgetIds, WidgetType.MINI)
    }
}
