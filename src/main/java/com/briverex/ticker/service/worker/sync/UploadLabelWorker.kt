/*
 * Sends all labels from LabelDao to the server in one blocking request and logs the reply body
 * when the status is successful. No request is made when there is no session or no label. Success
 * is returned in every path that does not throw.
 */
package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.LabelApi
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.service.worker.BaseWorker
import com.briverex.ticker.util.toWebLabels
import java.io.IOException

/**
 * 上传标签数据任务
 */
class UploadLabelWorker(val context: Context, workerParameters: WorkerParameters) : BaseWorker(context, workerParameters) {

    /**
     * An IOException from execute is not caught here and leaves doWork.
     */
    @Throws(IOException::class)
    override fun doWork(): Result {
        if (SessionManager.isInitialized.not()) {
            return Result.success()
        }

        val allLabels = LabelDao.getAll()
        if (allLabels.isEmpty()) {
            return Result.success()
        }
        val labels = allLabels.toWebLabels()
        LogUtils.i("执行上传标签任务，数量：${labels.size}")
        val response = Api.okHttpClient.newCall(
                LabelApi.getUpdateLabelsRequest(labels)
        ).execute()
        if (response.isSuccessful) {
            response.body?.string()?.let {
                LogUtils.d(it)
            }
        }
        // The response is closed whether or not the status was successful.
        response.close()
        return Result.success()
    }

}
