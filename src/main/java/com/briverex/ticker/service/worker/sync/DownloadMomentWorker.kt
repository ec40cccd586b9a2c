/*
 * Reconciles the local moment store with the server's list, which is fetched through the
 * Koin-injected MomentApi. A first pass goes over local moments. Each one the server also has is
 * overwritten when the server copy is newer, and each one the server lacks is removed. A second
 * pass inserts server moments with unknown uuids. A non-zero result code only logs the message and
 * changes nothing.
 */
package com.briverex.ticker.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.service.MomentApi
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.status.StatusCode
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.greenrobot.eventbus.EventBus

class DownloadMomentWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    /**
     * Koin resolves this lazily on first access inside doWork, so the MomentApi binding must be
     * registered before the worker runs.
     */
    private val momentApi: MomentApi by KoinJavaComponent.inject(MomentApi::class.java)

    override suspend fun doWork(): Result = coroutineScope {
        val deferred = async {
            val result = momentApi.getMoments()
            if (result.code != 0) {
                LogUtils.e(result.message)
            } else {
                val webMoments = result.data
                // Only the moments findSynced returns are compared with the server. Any other
                // local moment is neither updated nor removed here.
                val momentList = MomentRepository.findSynced()
                // 更新本地点子
                momentList.forEach { localMoment ->
                    val webMoment = webMoments.find { webMoment -> webMoment.uuid == localMoment.uuid }
                    if (webMoment != null) {
                        // 云端的更新。则更新
                        if (webMoment.updateAt.isAfter(localMoment.updateAt)) {
                            val updateFromWeb = updateFromWeb(localMoment, webMoment)
                            // Saves keep the cloud's updateAt, so the copy does not count as a
                            // new local change; one StatusCode(20) event is posted after all changes.
                            MomentRepository.saveMoment(updateFromWeb, markUpdate = false)
                            LogUtils.i("Updated from cloud:${webMoment.name}")
                        }
                    } else {
                        // 如果发现本地点子不存在云端则移除本地点子
                        MomentRepository.removeMoment(localMoment)
                        LogUtils.i("Delete:${localMoment.name}")
                    }
                }
                webMoments.forEach { webMoment ->
                    val findByUuid = MomentRepository.findByUuid(webMoment.uuid)
                    // This pass runs after the first one, so moments updated there are found by
                    // uuid and not inserted again. For example, with local {A,B} and server {A,C},
                    // B is removed, A may be updated, and only C is inserted.
                    if (findByUuid == null) {
                        MomentRepository.saveMoment(webMoment.toMoment(), markUpdate = false)
                        LogUtils.i("Insert:${webMoment.name}")
                    }
                }
                // 通知计时已更新
                EventBus.getDefault().post(StatusCode(20))
            }
        }
        deferred.await()
        Result.success()
    }
}
