/*
 * Rebuilds the app's dynamic launcher shortcuts from moments on API 25 and above. doWork asks
 * ReminderScheduler.refreshShortcuts whether to refresh and, if so, posts shortcutTask to handler.
 * The rebuild therefore runs after doWork has already returned success.
 */
package com.briverex.ticker.service.worker

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.work.WorkerParameters
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.util.ReminderScheduler
import com.briverex.ticker.util.updateShortcut

class IconShortcutWorker(context: Context, workerParameters: WorkerParameters) :
    BaseWorker(context, workerParameters) {
    val context: Context
    override fun doWork(): Result {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (ReminderScheduler.refreshShortcuts(context)) {
                handler.post(shortcutTask)
            }
        }
        return Result.success()
    }


    @RequiresApi(Build.VERSION_CODES.N_MR1)
    var shortcutTask: Runnable = Runnable { updateShortcuts(this) }

    companion object {
        private fun updateShortcuts(than: IconShortcutWorker) {
            val mgr: ShortcutManager = than.context.getSystemService(ShortcutManager::class.java)!!
            mgr.removeAllDynamicShortcuts()//先清空再添加

            val moments = MomentRepository.findShortcutMoments()
            // The upper index is capped at 3. Six moments give shortcuts for indices 0 to 3, two
            // moments give 0 to 1, and none gives an empty range.
            for (i in 0..(moments.size - 1).coerceAtMost(3)) {
                updateShortcut(moments[i], than.context)
            }
        }
    }


    init {
        this.context = context
    }
}
