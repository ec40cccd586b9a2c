/*
 * Provider for the real-time widget: updates go to WidgetTools, and when the host resizes a
 * widget, the new aspect ratio decides whether a title is shown. That flag is saved in the
 * widget's stored record, which is created first if it does not exist, and the widget id is
 * dropped from RealTimeService's collection.
 */
package com.briverex.ticker.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.dao.WidgetRepository
import com.briverex.ticker.service.RealTimeService

class RealTimeWidgetProvider : BaseAppWidgetProvider() {
    override fun getWidgetName(): String = WidgetType.REAL_TIME.name
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        var widget = WidgetRepository.findById(appWidgetId)
        val height = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 1)
        val width = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 1)
        // Missing sizes default to 1. Example: 380 by 100 gives 3.8, so the title stays; 400 by
        // 100 gives 4.0 and hides it.
        val ratio = width.toFloat() / height;
        if (widget == null) {
            widget = Widget().also { it.id = appWidgetId.toLong(); it.type = WidgetType.REAL_TIME }
        }
        LogUtils.d(ratio)
        widget.isShowTitle = ratio <= 3.8
        WidgetRepository.saveWidget(widget)
        // 清除缓存服务里的缓存
        RealTimeService.getWidgetIds().remove(appWidgetId.toLong());

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetTools.addOrUpdateWidget(context, appWidgetManager, appWidgetIds, WidgetType.REAL_TIME)
    }
}
