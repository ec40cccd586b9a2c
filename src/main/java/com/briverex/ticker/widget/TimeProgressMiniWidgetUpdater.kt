/*
 * Builds and pushes the RemoteViews for one mini time-progress widget, which shows a title, a
 * percentage and a drawn progress bitmap. It looks up the stored record for the widget id, or
 * creates and stores one, and reads the record's type. That type picks the ratio from
 * TimeProgress, the title and the color. The bitmap is loaded through Glide into an
 * AppWidgetTarget, so it may arrive after the views are pushed at the end. Clicks on the title and
 * the value send a refresh intent to AppService.
 */
@file:JvmName("TimeProgressMiniWidgetProviderKt")

package com.briverex.ticker.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.RemoteViews
import com.bumptech.glide.request.target.AppWidgetTarget
import com.briverex.ticker.R
import com.briverex.ticker.bean.TimeProgressMiniWidget
import com.briverex.ticker.db.repository.MiniTimeProgressWidgetRepository
import com.briverex.ticker.service.AppService
import com.briverex.ticker.ui.progress.ProgressBitmapBuilder
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.util.TimeProgress
import com.briverex.ticker.util.helpers.darken
import com.briverex.ticker.util.helpers.dpToPx
import com.briverex.ticker.util.helpers.withAlpha

fun updateAppWidget(context: Context, widgetManager: AppWidgetManager, widgetId: Int) {
    // AppWidgetManager uses 0 as its invalid widget id, so nothing is looked up or stored for it.
    if (widgetId == 0) {
        return
    }

    //1. init data
    var timeProgressWidget = MiniTimeProgressWidgetRepository[widgetId.toLong()]
    // On the first update for an id, a default record is saved, so later calls read the same type.
    if (timeProgressWidget == null) {
        timeProgressWidget = TimeProgressMiniWidget().apply { id = widgetId.toLong() }
        MiniTimeProgressWidgetRepository.put(timeProgressWidget)
    }
    val titles = context.resources.getStringArray(R.array.time_progress_widget_title)
    val colors = context.resources.getIntArray(R.array.time_progress_colors)

    //2. set data
    val views = RemoteViews(context.packageName, R.layout.widget_time_progress_mini)

    val type = timeProgressWidget.type
    // elapsedRatios returns a map keyed by type, and the !! throws if this type has no entry.
    val value = TimeProgress.elapsedRatios(listOf(type))[type]!!
    // The type indexes both resource arrays, so it must stay within the bounds of
    // time_progress_widget_title and time_progress_colors.
    views.setTextViewText(R.id.tv_title, titles[type])

    val options = widgetManager.getAppWidgetOptions(widgetId)
    // If the options lack a size, the default of 1 is used, which would make the bitmap only 3x3.
    val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 1)
    val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 1)
    // The value is rounded to a whole percent, e.g. 0.374 gives "37".
    val textValue = String.format("%.0f", value * 100)
    val sb = SpannableStringBuilder()
    var mainSize = 42
    // Widgets narrower than 70 dp use 28 instead of 42, and the "%" sign is drawn at half that
    // size (21 or 14).
    if (minWidth < 70) {
        mainSize = 28
    }
    // The true flag makes the size dip rather than pixels.
    val mainSizeSpan = AbsoluteSizeSpan(mainSize, true)
    sb.append(textValue, mainSizeSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    val extraSizeSpan = AbsoluteSizeSpan(mainSize / 2, true)
    sb.append("%", extraSizeSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    views.setTextViewText(R.id.tv_value, sb)


    // The bitmap is drawn at three times the reported size, e.g. 110x40 gives 330x120.
    val scaleRatio = 3
    ProgressBitmapBuilder(minWidth * scaleRatio, minHeight * scaleRatio)
        .apply {
            // The stroke is capped at 0.05 of what remains, e.g. a value of 0.98 leaves 0.02, so
            // setStrokeWidth gets 0.01.
            val pieWidth = 1 - value.toFloat()
            val strokeWidth = if (pieWidth > 0.05f) 0.05f else pieWidth

            val color = colors[type]
            setBackground(color.withAlpha(50))
            setCornerRadius(16.dpToPx())
            // The range 4..5 includes both ends, so the spacing is 0.4 or 0.5, chosen anew on each
            // update.
            setSpacing((4..5).random() / 10f)
            setScale(1f)
            setStrokeWidth(strokeWidth / 2)
            setProgress(value.toFloat())
            setGradient(color.darken(0.8f).withAlpha(120), color)
            setRounded(true)
        }
        .build()
        .let {
            // AppWidgetTarget writes the finished bitmap into img_bitmap and updates this widget
            // id when loading completes.
            GlideHelper.withContext(context)
                .asBitmap()
                .load(it)
                .into(AppWidgetTarget(context, R.id.img_bitmap, views, widgetId))
        }

    //3. set click listener
    val intent = Intent()
    // The widget id is sent both under EXTRA_APPWIDGET_ID and under "id".
    intent.action = "ACTION_TIME_PROGRESS_REFRESH"
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
    intent.setClass(context, AppService::class.java)
    intent.putExtra("id", widgetId)
    intent.putExtra("from", "widget")
    intent.putExtra("EXTRA_SHOW_FOREGROUND", true)

    // Using the widget id as the request code keeps one PendingIntent per widget, and
    // FLAG_UPDATE_CURRENT replaces its extras.
    val pendingIntent = ShareIntentHelper.getServicePendingIntent(
        context,
        widgetId,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
    )

    // Only the title and the value respond to clicks, not the bitmap.
    views.setOnClickPendingIntent(R.id.tv_title, pendingIntent)
    views.setOnClickPendingIntent(R.id.tv_value, pendingIntent)

    //4. update the views
    widgetManager.updateAppWidget(widgetId, views)
}
