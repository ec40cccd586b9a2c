package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Queues the upload of the local data after an edit: images first (moments carry their uploaded
 * urls), then moments, then labels and alerts, which refer to moments by uuid. A new call replaces
 * a chain still waiting, so quick edits upload once. Without a signed-in user the moment upload
 * skips its work and the server refuses the others.
 */
class UploadScheduler(private val context: Context) {

    fun enqueueAll() {
        WorkManager.getInstance(context)
            .beginUniqueWork(
                "UPLOAD_ALL", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(UploadImageWorker::class.java)
            )
            .then(OneTimeWorkRequest.from(UploadMomentWorker::class.java))
            .then(
                listOf(
                    OneTimeWorkRequest.from(UploadLabelWorker::class.java),
                    OneTimeWorkRequest.from(UploadAlertWorker::class.java)
                )
            )
            .enqueue()
    }
}
