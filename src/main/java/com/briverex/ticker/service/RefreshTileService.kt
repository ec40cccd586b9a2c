/*
 * A Quick Settings tile. A tap enqueues one RefreshWorker run and sets the label to the tap time,
 * and the tile is set inactive whenever it starts listening.
 */
package com.briverex.ticker.service

import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.briverex.ticker.R
import com.briverex.ticker.service.worker.RefreshWorker

import org.joda.time.DateTime

/**
 * 磁贴服务
 *
 */
@RequiresApi(Build.VERSION_CODES.N)
class RefreshTileService : TileService() {

    override fun onClick() {
        super.onClick()
        Toast.makeText(this, getString(R.string.refreshing), Toast.LENGTH_SHORT).show()
        OneTimeWorkRequest.from(RefreshWorker::class.java).also {
            WorkManager.getInstance(this).enqueue(it)
        }
        qsTile.apply {
            val now = DateTime.now()
            // Uses the 24-hour hour:minute of the tap, for example 14:05. onStartListening does
            // not change the label.
            label = now.toString("HH:mm")
            updateTile()
        }
    }

    override fun onStartListening() {
        super.onStartListening()
        // 设置磁贴为默认关闭状态
        qsTile.apply {
            state = Tile.STATE_INACTIVE
            updateTile()
        }
    }
}
