/*
 * Schedules background sync and the reminder refresh at startup.
 */
package com.briverex.ticker.util.startup

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.briverex.ticker.service.worker.sync.SyncWorker
import com.briverex.ticker.util.ReminderScheduler
import com.briverex.ticker.util.launcher.task.StartupTask
import java.util.concurrent.TimeUnit

class SyncWorkerTask : StartupTask() {
    override fun run() {
        // SyncWorker runs every 6 hours and may start within the last 5 minutes of each period.
        val request =
            PeriodicWorkRequestBuilder<SyncWorker>(
                6,
                TimeUnit.HOURS,
                5,
                TimeUnit.MINUTES
            )
                .build()
        // KEEP with a fixed unique name, the class name of PeriodicWorkRequest.Builder, means
        // later launches leave an already scheduled sync alone instead of restarting its 6-hour
        // timer.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                PeriodicWorkRequest.Builder::class.java.name,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        // The 15-minute refresh arms each alert as it comes within the hour (RefreshWorker).
        ReminderScheduler.schedulePeriodicRefresh(context)
    }
}
