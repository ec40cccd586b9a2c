/*
 * Fills the full time-progress layout with four remaining-time ratios, for the day, the week, the
 * month and the year. Each ratio goes through updateValue to set a progress bar and a percentage
 * text. The title and the refresh icon get a broadcast back to TimeProgressWidget, which redraws
 * this id, and the root view opens the main activity. ACTION_REFRESH_WIDGET is the action shared
 * between this updater and the provider.
 */
@file:JvmName("TimeProgressWidgetKt")

package com.briverex.ticker.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.briverex.ticker.R
import com.briverex.ticker.util.TimeProgress
import org.joda.time.DateTime
import org.joda.time.Duration
import kotlin.math.roundToInt

fun updateTimeProgressWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {

    val views = RemoteViews(context.packageName, R.layout.widget_time_progress)

    // A single now is used for all four ratios, so they refer to the same instant.
    val now = DateTime.now()

    // The seconds left today divided by the seconds in the current day, as the mini widget shows it.
    val today: Double = TimeProgress.elapsedRatios(listOf(0))[0]!!
    updateValue(R.id.progress_today, R.id.tv_today_value, views, today)

    // This is the number of seconds in a week, 604800.
    val thisWeek = 7.0 * 86400
    // For example, a dayOfWeek of 3 gives 5.
    val aWeek = 7 - now.dayOfWeek + 1
    // Joda numbers Monday as 1 and Sunday as 7, so this lands on the next Monday. The seconds from
    // now until its start at midnight are divided by the seconds in a week; on Sunday the target
    // is the following day.
    val week = now.plusDays(aWeek)
        .toLocalDate()
        .let { tempDay ->
            Duration(now, tempDay.toDateTimeAtStartOfDay())
        }
        .toStandardSeconds().seconds / thisWeek
    updateValue(R.id.progress_week, R.id.tv_week_value, views, week)


    // The five-argument constructor takes the year, month, day, hour and minute, which gives
    // midnight on the 1st of the current month.
    val month = DateTime(now.year, now.monthOfYear, 1, 0, 0)
        .let { monthStart ->
            val newMonth = monthStart.plusMonths(1)
            // Both seconds counts come from the same kind of pair and ending point, so the ratio has
            // no unit; e.g. 864000 over 2592000 gives 0.333, shown as 33%.
            Duration(monthStart, newMonth) to
                    Duration(now, newMonth)
        }
        .let { (thisMonth, remindMonth) ->
            remindMonth.toStandardSeconds().seconds / thisMonth.toStandardSeconds().seconds.toDouble()
        }
    updateValue(R.id.progress_month, R.id.tv_month_value, views, month)



    // A year has 31536000 seconds, or 31622400 in a leap year, so the length of the year is
    // measured rather than fixed.
    val year = DateTime(now.year, 1, 1, 0, 0)
        .let { yearStart ->
            val newYear = yearStart.plusYears(1)
            Duration(yearStart, newYear) to
                    Duration(now, newYear)
        }
        .let { (thisYear, remindYear) ->
            remindYear.toStandardSeconds().seconds / thisYear.toStandardSeconds().seconds.toDouble()
        }
    updateValue(R.id.progress_year, R.id.tv_year_value, views, year)

    //3. set click listener
    val refreshIntent = Intent(context, TimeProgressWidget::class.java)
    // The intent names TimeProgressWidget explicitly, so its onReceive gets the action and the
    // widget id.
    refreshIntent.action = ACTION_REFRESH_WIDGET
    refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    // The request code is the widget id, so each widget keeps its own PendingIntent and extras.
    val pendingIntent = PendingIntent.getBroadcast(
        context, appWidgetId, refreshIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    views.setOnClickPendingIntent(R.id.tv_title, pendingIntent)
    views.setOnClickPendingIntent(R.id.img_refresh, pendingIntent)
    // Clicking the root view opens the main activity, while the title and the refresh icon trigger
    // a redraw.
    views.setOnClickPendingIntent(R.id.widget_root, WidgetTools.getMainActivityIntent(context))

    //4. update the views
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

/**
 * Although the parameter is named week, every ratio passes through it. The bar's maximum is 1000
 * and it is filled with the complement, e.g. 0.25 sets the bar to 750 while the text reads "25%".
 */
private fun updateValue(progressId: Int, valueId: Int, views: RemoteViews, week: Double) {
    views.setProgressBar(
        progressId,
        1000,
        (1000.0 - week * 1000).roundToInt(),
        false
    )
    // Here "%%" prints a literal percent sign after the rounded number.
    val text = String.format("%.0f%%", week * 100)
    views.setTextViewText(valueId, text)
}

/**
 * The provider compares incoming actions against this string, so both sides must use this one
 * value.
 */
val ACTION_REFRESH_WIDGET = "ACTION_REFRESH_WIDGET"
