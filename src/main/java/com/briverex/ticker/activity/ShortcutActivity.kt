/*
 * Asks WorkManager to run RefreshWorker once, showing a short refreshing toast, and finishes
 * immediately without any layout, so the shortcut starts a background refresh without staying on
 * screen.
 */
package com.briverex.ticker.activity

import android.os.Bundle
import android.widget.Toast
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.briverex.ticker.R
import com.briverex.ticker.service.worker.RefreshWorker

class ShortcutActivity : TickerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toast.makeText(this, R.string.refreshing, Toast.LENGTH_SHORT).show()
        val refreshWorkRequest = OneTimeWorkRequest.from(RefreshWorker::class.java)
        WorkManager.getInstance(this).enqueue(refreshWorkRequest)
        finish()
    }
}
