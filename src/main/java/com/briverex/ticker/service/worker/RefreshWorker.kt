/*
 * Runs a periodic refresh pass that fans out to the app's other updaters. doWork enqueues a
 * sequential chain of icon-shortcut, calendar and notification workers, schedules a widget refresh
 * on the main thread one second later, and registers an exact wake-up alarm that opens
 * AlertActivity for each due alert. It then prunes old approaching-task records, starts the
 * real-time service when a real-time widget exists, redraws time-progress widgets, shows the
 * countdown overlay in the background when enabled, and refreshes anniversaries. Apart from the
 * WorkManager chain and the delayed and launched tasks, each step runs synchronously before
 * success is returned.
 */
package com.briverex.ticker.service.worker

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler

import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.activity.AlertActivity
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.dao.AlertScheduler
import com.briverex.ticker.dao.ApproachingTaskDao
import com.briverex.ticker.dao.MomentManager
import com.briverex.ticker.dao.WidgetRepository
import com.briverex.ticker.service.AppService
import com.briverex.ticker.service.RealTimeService
import com.briverex.ticker.ui.CountdownOverlayManager
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.widget.TimeProgressWidget
import com.briverex.ticker.widget.WidgetTools
import com.briverex.ticker.widget.updateTimeProgressWidget

import org.joda.time.DateTime
import org.joda.time.Hours

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshWorker(val context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {
    /**
     * Bound to the main looper so the delayed widget update runs on the main thread.
     */
    val handler = Handler(context.mainLooper)

    private var pendingIntent: PendingIntent = ShareIntentHelper.getServicePendingIntent(
        context,
        803,
        Intent(context, AppService::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT
    )

    override fun doWork(): Result {
        // 更新 IconShortCut, Calendar, NotificationBar
        val iconShortcutWorker = OneTimeWorkRequest.from(IconShortcutWorker::class.java)
        val calendarWorker = OneTimeWorkRequest.from(CalenderWorker::class.java)
        val notificationWorker = OneTimeWorkRequest.from(NotificationWorker::class.java)

        // In a WorkManager chain each request starts only after the previous one succeeds, so the
        // notification worker runs last.
        WorkManager.getInstance(context)
            .beginWith(iconShortcutWorker)
            .then(calendarWorker)
            .then(notificationWorker)
            .enqueue()

        // 更新所有的 Widget
        handler.postDelayed({
            WidgetTools.updateAllWidget(context)
        }, 1000)
        // 刷新回温的逻辑
        // 1. 找到所有的回忆
        // 2. 创建定时采取
        val alertList = AlertScheduler.getDueAlerts()
        if (alertList.isNotEmpty()) {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alertList.forEach {
                val intent = Intent(context, AlertActivity::class.java)
                intent.putExtra("id", it.moment.targetId)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION or
                            Intent.FLAG_FROM_BACKGROUND
                )
                // The request code is the alert's id, so each alert gets its own PendingIntent;
                // cancelling it first drops any alarm already set for that alert before re-arming
                // it.
                val pi = PendingIntent.getActivity(context, it.id.toInt(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                am.cancel(pi)
                // Before API 23, setExactAndAllowWhileIdle is unavailable, so plain set is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    am.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        it.nextTime.millis,
                        pi
                    )
                } else {
                    am.set(
                        AlarmManager.RTC_WAKEUP,
                        it.nextTime.millis,
                        pi
                    )
                }
                LogUtils.w("Create Alarm: ${it.nextTime.toString("yyyy-MM-dd HH:mm:ss")}")
            }
        }
        val now = DateTime.now()
        ApproachingTaskDao.getAll().forEach {
            // hoursBetween counts whole hours and is negative when createAt is in the past: a
            // record created 2h30m ago gives -2 and is deleted, while one created 1h59m ago gives
            // -1 and is kept.
            val approachingTime = Hours.hoursBetween(now, it.createAt)
            if (approachingTime.hours < -1) {
                ApproachingTaskDao.delete(it)
            }
        }

        val realTimeWidget = WidgetRepository.findByTypes(intArrayOf(WidgetType.REAL_TIME.ordinal))

        // Real-time widgets are looked up by their enum ordinal; the service is started only when
        // at least one exists.
        if (realTimeWidget.size > 0) {
            ContextCompat.startForegroundService(
                context,
                Intent(context, RealTimeService::class.java)
            )
        }

        val floatingWidgetIds = TimeProgressWidget.getWidgetIds(context)
        floatingWidgetIds.forEach {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            updateTimeProgressWidget(context, appWidgetManager, it)
        }

        if (CountdownOverlayManager.isOverlayEnabled()) {
            // Runs on the IO dispatcher in GlobalScope, so doWork does not wait for the overlay.
            GlobalScope.launch(Dispatchers.IO) {
                CountdownOverlayManager.onScreenOn().showOverlay()
            }
        }

        MomentManager.refreshAnniversaries()

        return Result.success()
    }
}
