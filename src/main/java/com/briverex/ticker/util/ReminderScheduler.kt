/*
 * Schedules background work through WorkManager and decides which reminders are currently due. The
 * enqueue helpers build one-time or periodic requests for a worker class, some under a unique key
 * so a new request replaces a pending one. The query helpers read Moment, ignored-task,
 * calendar-event and shortcut data to report what is due and whether any reminders exist.
 */
package com.briverex.ticker.util

import android.content.Context
import android.content.pm.ShortcutManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.ApproachingTaskDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.db.CalendarEventService
import com.briverex.ticker.db.MomentService
import com.briverex.ticker.service.worker.RefreshWorker
import com.briverex.ticker.util.helpers.getTargetDateTime
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Seconds
import java.util.concurrent.TimeUnit

object ReminderScheduler {

    /**
     * The class name is the unique work key, so REPLACE cancels a pending request for the same
     * worker before queuing this one; delay is in milliseconds.
     */
    fun <T : ListenableWorker> enqueueUniqueWorker(
        context: Context, cls: Class<T>, delay: Long = 0
    ) {
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(cls)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .build()
        workManager.enqueueUniqueWork(
            cls.name, ExistingWorkPolicy.REPLACE, request
        )
    }


    /**
     * There is no uniqueness key, so each call adds another request alongside any pending ones.
     */
    fun <T : ListenableWorker> enqueueWorker(
        context: Context, cls: Class<T>, delay: Long = 0
    ) {
        val workManager = WorkManager.getInstance(context)
        OneTimeWorkRequest.Builder(cls).setInitialDelay(
            delay, TimeUnit.MILLISECONDS
        ).build().run {
            workManager.enqueue(this)
        }
    }

    /**
     * The key REFRESH_WORKER differs from the periodic key in schedulePeriodicRefresh, so the
     * one-time and periodic requests never replace each other.
     */
    fun enqueueRefreshWorker(context: Context) {
        val workManager = WorkManager.getInstance(context)
        OneTimeWorkRequest.Builder(RefreshWorker::class.java).build().run {
            workManager.enqueueUniqueWork(
                "REFRESH_WORKER", ExistingWorkPolicy.REPLACE, this
            )
        }
    }

    fun schedulePeriodicRefresh(context: Context) {
        val workManager = WorkManager.getInstance(context)
        // Runs every 15 minutes, and may run within the last 5 minutes of each period.
        PeriodicWorkRequest.Builder(
            RefreshWorker::class.java, 15L, TimeUnit.MINUTES, 5L, TimeUnit.MINUTES
        ).build().run {
            workManager.enqueueUniquePeriodicWork(
                RefreshWorker::class.java.name, ExistingPeriodicWorkPolicy.REPLACE, this
            )
        }
    }


    fun getNotifiableMoments(): List<Moment> {
        val ignoreTasks: List<Moment> = ApproachingTaskDao.getIgnored().map { it.moment.target }
        val now: DateTime = DateTime.now()
        // A moment is kept when it is not paused or ignored and its target lies under an hour
        // ahead but no more than 300 seconds past. hoursBetween truncates, so a target 40 minutes
        // ahead gives 0 hours and is kept, 70 minutes ahead gives 1 and is dropped, and 10 minutes
        // past gives -600 seconds and is dropped.
        return MomentRepository.findActive().filter {
            var include: Boolean = false
            if (null == it.pauseAt && !ignoreTasks.contains(it)) {
                val target: DateTime = it.getTargetDateTime()
                include = Hours.hoursBetween(now, target).hours == 0
                        && Seconds.secondsBetween(now, target).seconds >= -300
            }
            include
        }
    }

    fun hasCalendarEvents(): Boolean {
        return CalendarEventService.count() != 0L
    }

    fun hasNotificationMoments(): Boolean {
        return MomentService.countShowNotificationMoments() > 0
    }

    /**
     * This short-circuits, so refreshShortcuts and its shortcut removal run only when there are no
     * calendar events and no notification moments.
     */
    fun hasAnyReminders(context: Context): Boolean =
        hasCalendarEvents() || hasNotificationMoments() || refreshShortcuts(context)

    /**
     * When ShareIntentHelper.isAndroid7OrHigher() holds, returns true if any shortcut moments
     * exist; otherwise it removes all dynamic shortcuts and returns false.
     */
    fun refreshShortcuts(context: Context): Boolean {
        return if (ShareIntentHelper.isAndroid7OrHigher()) {
            if (0L != MomentService.countShowShortcutMoments()) {
                return true
            }
            context.getSystemService(ShortcutManager::class.java)!!.apply {
                removeAllDynamicShortcuts()
            }
            false
        } else {
            false
        }
    }
}
