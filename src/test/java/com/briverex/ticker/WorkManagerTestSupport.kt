package com.briverex.ticker

import android.content.Context
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID

/**
 * WorkManager as the app has it on a device, where the androidx.startup provider that the manifest
 * names starts it before the app's onCreate. Robolectric creates no content providers, so tests
 * that reach WorkManager (the app start, saving a moment, the refresh worker) start it here, anew
 * for each test's application, with an in-memory database. Enqueued workers are kept but never run
 * (their executor drops them), so no test's work runs into another test; a test that checks a
 * worker runs it itself, with [parameters].
 */
object WorkManagerTestSupport {

    @JvmStatic
    fun start(context: Context) {
        val configuration = Configuration.Builder().setExecutor { }.build()
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        )
    }

    /** What WorkManager hands a worker it runs, for running one directly in a test. */
    @JvmStatic
    fun parameters(context: Context): WorkerParameters {
        val workManager = WorkManagerImpl.getInstance(context)
        val tasks = workManager.workTaskExecutor
        return WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1,
            workManager.configuration.executor, tasks, workManager.configuration.workerFactory,
            WorkProgressUpdater(workManager.workDatabase, tasks),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, tasks)
        )
    }
}
