/*
 * Provider for the NORMAL widget type: each update runs the base provider's update, then
 * WidgetTools.addOrUpdateWidget for all given ids, and then logs the call.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.bean.enumeration.WidgetType

class NormalWidgetProvider : BaseAppWidgetProvider() {
    override fun getWidgetName(): String  = WidgetType.NORMAL.name

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetTools.addOrUpdateWidget(context, appWidgetManager, appWidgetIds, WidgetType.NORMAL)
        LogUtils.i("onUpdate")
    }
}
