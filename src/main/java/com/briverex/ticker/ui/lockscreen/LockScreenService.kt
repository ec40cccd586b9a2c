/*
 * A foreground service that keeps a LockScreenReceiver registered for screen-on and screen-off
 * broadcasts for as long as the service lives. start() uses startForegroundService, so on API 26
 * and above onCreate must call startForeground with the notification. onStartCommand stops the
 * service when the preference is false, and onDestroy then unregisters the receiver.
 */
package com.briverex.ticker.ui.lockscreen

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.util.NotificationHelper

class LockScreenService : Service() {

    companion object {
        fun start(context: Context) {
            ContextCompat.startForegroundService(
                context,
                Intent(context, LockScreenService::class.java)
            )
        }
    }

    /**
     * Built lazily on its first use in onCreate, at minimum priority. On API 26 and above, tapping
     * the notification opens the intent that getChannelSettingsIntent returns for this channel; a
     * null result leaves it with no content intent.
     */
    private val notification by lazy {
        val builder = NotificationCompat.Builder(this, "CHANNEL_LOCK_SCREEN_ID")
            .setContentText(getString(R.string.click_to_hide_notification))
            .setContentTitle(getString(R.string.lock_screen_service))
            .setSmallIcon(R.drawable.ic_stat_notify)
            .setWhen(System.currentTimeMillis())
            .setPriority(Notification.PRIORITY_MIN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            NotificationHelper.getChannelSettingsIntent(
                context = this,
                "CHANNEL_LOCK_SCREEN_ID"
            )?.let {
                builder.setContentIntent(it)
            }
        builder.build()
    }

    /**
     * One instance is both registered and unregistered, so it must remain this same object.
     */
    private val screenReceiver = LockScreenReceiver()

    /**
     * Screen-on and screen-off broadcasts reach only receivers registered at runtime. The maximum
     * priority asks to be ordered first among receivers for these actions.
     */
    private fun registerScreenReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.priority = Int.MAX_VALUE
        registerReceiver(screenReceiver, filter)
        LogUtils.d("启用锁屏广播")
    }

    private fun unregisterScreenReceiver() {
        unregisterReceiver(screenReceiver)
        LogUtils.d("注销锁屏广播")
    }

    override fun onCreate() {
        super.onCreate()
        registerScreenReceiver()
        // Below API 26 the service is started normally and posts no notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		    startForeground(9996, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterScreenReceiver()
    }

    /**
     * Reads the preference on every start command, defaulting to false. stopSelf leads to
     * onDestroy, which removes the screen receiver; the default start mode is still returned.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val lockScreenEnabled by PreferenceDelegate("4oBjx2A9", false)
        if (!lockScreenEnabled)
            stopSelf()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The service does not support binding, so it returns no binder.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
