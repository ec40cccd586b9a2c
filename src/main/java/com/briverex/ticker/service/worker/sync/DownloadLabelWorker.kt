/*
 * Downloads labels together with their moments through a blocking GET and merges them into local
 * storage, matching labels by name and moments by uuid. Each label is reused or created, each of
 * its moments is saved or loaded, and the label is written back with LabelDao.put. HTTP failures
 * and non-zero codes also end in Result.success().
 */
package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.LabelApi
import com.briverex.ticker.api.result.WebLabel
import com.briverex.ticker.bean.Label
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.worker.BaseWorker
import okhttp3.Request
import java.io.IOException

class DownloadLabelWorker(val context: Context, workerParameters: WorkerParameters) : BaseWorker(context, workerParameters) {
    @Throws(IOException::class)
    override fun doWork(): Result {
        val request = Request.Builder()
                .url(LabelApi.URL)
                .get()
                .build()
        val response = Api.okHttpClient.newCall(request).execute()
        if (response.isSuccessful) {
            val responseString = response.body?.string()
            val result = Api.parseResult(responseString, WebLabel::class.java)
            if (result.code != 0) {
                LogUtils.e(responseString)
            } else {
                val webLabels = result.data
                LogUtils.i("同步${webLabels.size}个标签")
                webLabels.mapTo(ArrayList(webLabels.size)) { webLabel ->
                    var label = Label()
                    // The name is the merge key. The !! on the next lookup throws if existsByName
                    // reports a label that findByName cannot load.
                    if (!LabelDao.existsByName(webLabel.name)) {
                        label.name = webLabel.name
                    } else {
                        label = LabelDao.findByName(webLabel.name)!!
                    }
                    webLabel.moments.forEach { webMoment ->
                        var moment = webMoment.toMoment()
                        if (!MomentRepository.existsByUuid(webMoment.uuid)) {
                            MomentRepository.saveMoment(moment)
                        } else {
                            // The stored instance replaces the fresh toMoment copy, so the label
                            // links to the repository's moment and not to a second object with the
                            // same uuid.
                            moment = MomentRepository.findByUuid(webMoment.uuid)!!
                        }
                        label.moments.add(moment)
                    }
                    LogUtils.i("同步标签:${label.name},有${webLabel.moments.size}个计时")
                    LabelDao.put(label)
                }
            }
        } else {
            // Only this branch closes the response explicitly. On success, OkHttp's body.string()
            // reads the body to the end and closes it.
            response.close()
        }
        return Result.success()
    }
}
