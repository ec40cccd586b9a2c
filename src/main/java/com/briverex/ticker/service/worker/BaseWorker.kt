package com.briverex.ticker.service.worker

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Base of the app's synchronous workers. [handler] posts to the main thread, for the work that
 * must not run on the worker's background thread (Glide loads, shortcut and notification updates).
 */
abstract class BaseWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    protected val handler = Handler(Looper.getMainLooper())
}
