package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.MomentApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.session.SessionManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 上传计时任务: sends every local moment (deleted ones too, so the server learns of deletions) to
 * the server in one request; what was sent then counts as synced, so that later downloads may update
 * or remove it. A failed upload is retried by WorkManager; without a signed-in user there is nothing
 * to retry for, as the server would refuse it.
 */
class UploadMomentWorker(val context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (!SessionManager.hasUser()) return Result.success()
        val local = MomentRepository.findAll()
        val moments = local.map { it.toWebMoment() }
        if (moments.isEmpty()) return Result.success()
        val uploaded = suspendCancellableCoroutine<Boolean> { continuation ->
            MomentApi.getInstance().uploadMoments(context, moments, object : Api.ResultsCallback<WebMoment> {
                override fun onSuccess(data: MutableList<WebMoment>?) {
                    // A moment edited while the request ran keeps its flag for the next upload.
                    local.mapNotNull { sent -> MomentRepository.get(sent.id)?.takeIf { it.updateAt == sent.updateAt } }
                        .forEach { it.needUpdate = false; MomentRepository.saveMoment(it, markUpdate = false) }
                    continuation.resume(true)
                }

                override fun onFailure(error: ResultError?) {
                    LogUtils.e("upload moments failed", error)
                    continuation.resume(false)
                }
            })
        }
        return if (uploaded) Result.success() else Result.retry()
    }
}
