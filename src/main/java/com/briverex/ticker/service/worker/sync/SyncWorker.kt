/*
 * Runs one sync pass: when a session exists, it enqueues a fixed chain of seven one-time
 * WorkManager requests (four uploads and three downloads), then blocks its own thread until the
 * enqueue operation resolves. A listener on the operation's future writes the current time, in
 * milliseconds, to the default shared preferences and then releases a CountDownLatch of one. The
 * worker reports success in every path.
 */
package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.briverex.ticker.MyApplication
import com.briverex.ticker.service.core.session.SessionManager
import org.joda.time.DateTime
import java.util.concurrent.CountDownLatch

/**
 * 数据同步任务
 */
class SyncWorker(val context: Context, workerParameters: WorkerParameters) :
        Worker(context, workerParameters) {

    /**
     * Each request carries exactly one tag: uploadTag on the four upload requests and downloadTag
     * on the three download requests.
     */
    private val uploadTag = "upload"
    private val downloadTag = "download"

    override fun doWork(): Result {
        // Without an initialized session nothing is enqueued, and success is returned so
        // WorkManager does not retry.
        if (SessionManager.isInitialized.not()) {
            return Result.success()
        }

        val uploadImageWorker = OneTimeWorkRequest.Builder(UploadImageWorker::class.java)
                .addTag(uploadTag).build()
        val uploadMomentWorker = OneTimeWorkRequest.Builder(UploadMomentWorker::class.java)
                .addTag(uploadTag).build()
        val uploadLabelWorker =
                OneTimeWorkRequest.Builder(UploadLabelWorker::class.java).addTag(uploadTag).build()
        val uploadAlertWorker = OneTimeWorkRequest.Builder(UploadAlertWorker::class.java)
                .addTag(uploadTag).build()


        val downloadMomentWorker = OneTimeWorkRequest.Builder(DownloadMomentWorker::class.java)
                .addTag(downloadTag).build()
        val downloadLabelWorker = OneTimeWorkRequest.Builder(
                DownloadLabelWorker::class.java
        ).addTag(downloadTag).build()
        val downloadAlertWorker = OneTimeWorkRequest.Builder(
                DownloadAlertWorker::class.java
        ).addTag(downloadTag).build()

        val workManager = WorkManager.getInstance(context)
        // WorkManager starts each step only after the one before it succeeds, so moments already
        // hold uploaded image URLs by the time UploadMomentWorker runs.
        val operation =
                workManager.beginWith(uploadImageWorker).then(downloadMomentWorker)
                        .then(downloadAlertWorker)
                        .then(downloadLabelWorker)
                        .then(uploadMomentWorker)
                        .then(uploadLabelWorker).then(uploadAlertWorker).enqueue()
        val countDownLatch = CountDownLatch(1)
        // A ListenableFuture listener runs once the future completes, whether it succeeded or
        // failed, so the latch is released either way; threadPool must be non-null or !! throws.
        operation.result.addListener({
            countDownAfterSuccess(this, countDownLatch)
        }, MyApplication.threadPool!!)

        try {
            // An interrupt ends the wait early, and the finally block still returns success.
            countDownLatch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            return Result.success()
        }
    }

    private fun countDownAfterSuccess(worker: SyncWorker, countDownLatch: CountDownLatch) {
        PreferenceManager.getDefaultSharedPreferences(worker.context)
                .edit().putLong("Wangie0g", DateTime.now().millis).apply()
        countDownLatch.countDown()
    }
}
