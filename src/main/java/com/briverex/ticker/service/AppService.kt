/*
 * Handles widget, notification and overlay actions sent as intents to a short-lived background
 * service. Each start dispatches on the intent's action to the widget tools, the moment
 * repository, reminder scheduling or the overlay manager. It then restarts a 25-second timer that
 * stops the service, so the service lives until 25 seconds after the last command. On Android 8
 * and up, every non-null intent also puts the service in the foreground.
 */
package com.briverex.ticker.service

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.ui.CountdownOverlayManager
import com.briverex.ticker.util.ApproachingAlerts
import com.briverex.ticker.util.NotificationHelper
import com.briverex.ticker.util.ReminderScheduler
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.widget.TimeProgressMiniWidgetProvider
import com.briverex.ticker.widget.WidgetTools

class AppService : Service() {

    private var powerManager: PowerManager? = null

    private val tag = "AppService"

    /**
     * SharedPreference instance (lazy).
     */
    private val preferenceLazy = lazy { PreferenceManager.getDefaultSharedPreferences(this) }
    private val preference: SharedPreferences by preferenceLazy

    private val handler = Handler()
    /**
     * A single instance, so removeCallbacks can cancel exactly the pending stop.
     */
    private val stopRunnable = Runnable { stopSelf() }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {

        super.onCreate()
        LogUtils.d("AppService onCreate")
        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("AppService onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d("AppService onStartCommand")
        intent?.let {
            // On Android 8+ a service started with startForegroundService must call
            // startForeground promptly; this repeats with NOTIFICATION_ID for every non-null intent.
            if (ShareIntentHelper.isOreoOrHigher()) startForeground(ServiceConstants.NOTIFICATION_ID, NotificationHelper.buildLastRefreshNotification(this))
            // An intent without an action, or with an unmatched one, does no work but still resets
            // the stop timer.
            it.action?.let { action ->
                LogUtils.d("ACTION:$action")
                LogUtils.d("EXTRA:" + it.getStringExtra("from"))

                when (action) {
                    "ACTION_LIST_WIDGET_SORT_CLICK" -> WidgetTools.updateListWidgetSort(this)

                    "ACTION_NORMAL_WIDGET_NEXT_MOMENT",
                    "ACTION_MINI_WIDGET_NEXT_MOMENT",
                    "ACTION_IMAGE_WIDGET_NEXT_MOMENT" -> {
                        // All three widget kinds share one handler, which receives the whole
                        // intent.
                        WidgetTools.setNextMoment(it, this)
                    }
                    "ACTION_MANUAL_REFRESH" -> {
                        Toast.makeText(this, R.string.refreshing, Toast.LENGTH_SHORT).show()
                        val bundle = it.extras

                        // This needs the extras to be present; a missing widget id key falls back
                        // to INVALID_APPWIDGET_ID before the update.
                        val appWidgetId = bundle!!.getInt(
                            AppWidgetManager.EXTRA_APPWIDGET_ID,
                            AppWidgetManager.INVALID_APPWIDGET_ID
                        )

                        WidgetTools.update(this, appWidgetId)
                    }
                    "ACTION_IGNORE_COUNTDOWN" -> {
                        // -1 marks a missing id; an id with no stored moment skips the ignore
                        // step below.
                        val eventId = it.getLongExtra("id", -1)
                        if (eventId != -1L) {
                            val moment = MomentRepository.findById(eventId)
                            Log.i(tag, "Ignore event:$eventId-${moment?.name}")
                            if (moment != null) ApproachingAlerts.ignoreApproaching(moment)
                            // The notification is cancelled under the event id narrowed to Int,
                            // even when no moment was found, and the periodic refresh is then
                            // rescheduled.
                            NotificationManagerCompat.from(this).cancel(eventId.toInt())
                            ReminderScheduler.schedulePeriodicRefresh(this)
                        }
                    }
                    "ACTION_DELETE_MOMENT" -> {
                        Toast.makeText(this, getString(R.string.deleted), Toast.LENGTH_SHORT).show()
                    }
                    "woach3eew5Ee" -> {
                        // The id defaults to -1 when absent; the preference and the overlay change
                        // only when a moment is found.
                        val eventId = it.getLongExtra("id", -1)
                        val moment = MomentRepository.findById(eventId)
                        if (moment != null) {
                            // A local property delegated to PreferenceDelegate with key
                            // "riteiqu1yooM" and default 0; the assignment below goes through the
                            // delegate's setter.
                            var overlapStatus by PreferenceDelegate("riteiqu1yooM", 0)
                            overlapStatus = 1
                            CountdownOverlayManager.onScreenOn().showOverlay()
                        }
                    }
                    "ACTION_TIME_PROGRESS_NEXT_TYPE" -> {

                    }
                    "ACTION_TIME_PROGRESS_REFRESH" -> {
                        val bundle = it.extras
                        // No default is given here, so Bundle.getInt returns 0 when the widget id
                        // key is missing.
                        val appWidgetId = bundle!!.getInt(
                            AppWidgetManager.EXTRA_APPWIDGET_ID
                        )
                        TimeProgressMiniWidgetProvider.update(this, appWidgetId)
                        Toast.makeText(this, getString(R.string.refreshing), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        //处理完事件25秒后关闭服务，再有新的事件就重新开启
        handler.removeCallbacks(stopRunnable)
        // 25000 ms is the 25-second idle window; the removal just above keeps a single pending
        // stop.
        handler.postDelayed(stopRunnable, 25000)
        return super.onStartCommand(intent, flags, startId)
    }
}
