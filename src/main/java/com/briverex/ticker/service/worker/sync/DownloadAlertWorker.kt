/*
 * Downloads the server's alert list with a blocking GET inside a coroutine and schedules a new
 * local Alert for each entry whose moment is stored locally and has no alert yet. A non-zero
 * result code only logs the raw response, and the worker still returns success. An exception from
 * the call or the parse leaves coroutineScope before Result.success() is reached.
 */
package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.MomentAlertApi
import com.briverex.ticker.api.result.WebMomentAlert
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.dao.AlertDao
import com.briverex.ticker.dao.AlertScheduler
import com.briverex.ticker.dao.MomentRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.Request

class DownloadAlertWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val deferred = async {
            val request = Request.Builder()
                    .url(MomentAlertApi.URL_ALERT)
                    .get()
                    .build()
            val responseString = Api.okHttpClient.newCall(request).execute().body?.string()
            val result = Api.parseResult(responseString, WebMomentAlert::class.java)
            if (result.code != 0) {
                LogUtils.e(responseString)
            } else {
                val webAlerts = result.data
                LogUtils.i("同步${webAlerts.size}个提醒")
                webAlerts.forEach { webAlert ->
                    val moment = MomentRepository.findByUuid(webAlert.momentUuid)
                    val localAlert = AlertDao.findByMomentUuid(webAlert.momentUuid)
                    // Both checks use momentUuid. An existing local alert skips the entry, so a
                    // rerun does not create a duplicate. An entry whose moment is not stored
                    // locally is dropped, because the new Alert needs a Moment target.
                    if (localAlert == null && moment != null) {
                        val alert = Alert()
                        alert.moment.target = moment
                        alert.duration = webAlert.duration
                        alert.content = webAlert.content
                        AlertScheduler.schedule(alert)
                    }
                }
            }
        }
        deferred.await()
        Result.success()
    }


}
