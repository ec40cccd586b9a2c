/*
 * Uploads every stored alert in one request, pairing each alert with its moment's uuid and
 * dropping alerts whose moment MomentRepository no longer returns; the response body is only
 * logged. The blocking HTTP call runs inside async and is awaited, so any exception it throws
 * leaves doWork before Result.success() is reached.
 */
package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.MomentAlertApi
import com.briverex.ticker.api.result.WebMomentAlert
import com.briverex.ticker.dao.AlertService
import com.briverex.ticker.dao.MomentRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 上传提醒任务
 */
class UploadAlertWorker(val context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        async {
            val alerts = AlertService.findAll()
            val webAlerts = ArrayList<WebMomentAlert>()
            alerts.forEach { alert ->
                val momentId = alert.moment.targetId
                MomentRepository.get(momentId)?.let {
                    val webAlert = WebMomentAlert()
                    webAlert.content = alert.content
                    webAlert.duration = alert.duration
                    webAlert.momentUuid = it.uuid
                    webAlerts.add(webAlert)
                }
            }
            // The list is still sent, empty, when there are no alerts or none has a moment.
            val request = MomentAlertApi.getInstance().updateAlerts(webAlerts)
            val response = Api.okHttpClient.newCall(request).execute()
            LogUtils.d(response.body?.string())
        }.await()
        Result.success()
    }


}
