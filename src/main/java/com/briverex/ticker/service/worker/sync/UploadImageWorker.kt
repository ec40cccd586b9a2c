/*
 * Uploads the local image of each active moment and rewrites the moment to point at the uploaded
 * file. doWork keeps the moments whose image resolves to an existing File, hands that batch to
 * OssApi with "moment" as the third argument, then blocks on a CountDownLatch sized to the batch.
 * ImageUploadCallback releases one count per file, either from onProgress after saving the new URL
 * or from onFailure after logging.
 */
package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.OssApi
import com.briverex.ticker.api.oss.OssFile
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.service.worker.BaseWorker
import com.briverex.ticker.util.AppFileUtils
import java.io.File
import java.util.concurrent.CountDownLatch

class UploadImageWorker(val context: Context, workerParameters: WorkerParameters) :
        BaseWorker(context, workerParameters) {

    override fun doWork(): Result {
        if (SessionManager.isInitialized.not()) {
            return Result.success()
        }

        val activeMoments = MomentRepository.findActive()
        val files = ArrayList<OssFile>()
        activeMoments.forEach {
            // When toFile gives null, the image string itself is tried as a path; moments whose
            // file does not exist are left out.
            var file = AppFileUtils.toFile(it.image)
            file = file ?: File(it.image)
            if (file.exists()) {
                val ossFile = OssFile()
                ossFile.file = file
                ossFile.uuid = it.uuid
                files.add(ossFile)
            }
        }
        if (files.isEmpty()) {
            return Result.success()
        }
        // Each file must produce exactly one onProgress or onFailure call; with 3 files, await
        // returns after the third such call.
        val countDownLatch = CountDownLatch(files.size)
        LogUtils.i("执行上传图片任务，数量：${files.size}")
        OssApi.getInstance().uploadOssFiles(
                context,
                files,
                "moment",
                ImageUploadCallback(files, countDownLatch)
        )

        try {
            countDownLatch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            return Result.success()
        }

    }

    /**
     * Shares the latch with doWork; onFinish does not count down, so only the per-file callbacks
     * release it.
     */
    class ImageUploadCallback(val list: ArrayList<OssFile>, val countDownLatch: CountDownLatch) :
            Api.BatchResultsCallback<OssFile> {

        /**
         * 成功进度通知
         */
        override fun onProgress(current: Int, total: Int, ossFile: OssFile) {
            // A moment no longer found by uuid is skipped. Its image is replaced by the
            // uploaded URL.
            val uuid = ossFile.uuid
            val moment = MomentRepository.findByUuid(uuid) ?: run {
                countDownLatch.countDown()
                return
            }
            moment.image = ossFile.url
            MomentRepository.save(moment)
            LogUtils.i("执行上传图片任务，当前:$current 总共:$total")
            // Counting down on both paths keeps one count per file, even when the moment was
            // removed.
            countDownLatch.countDown()
        }

        /**
         * 失败进度通知
         */
        override fun onFailure(current: Int, error: ResultError) {
            // current is used as an index into list, so it must lie in 0 until list.size.
            LogUtils.e("执行上传图片任务出错，当前:${current} 错误信息:${error.message}\n 文件:${list[current].file.absoluteFile}")
            countDownLatch.countDown()
        }

        /**
         * 全部上传完成
         */
        override fun onFinish() {
            LogUtils.i("上传图片任务结束")
        }

    }
}
