/*
 * Runs a foreground countdown that watches the due alerts and opens the alert screen when the
 * nearest one comes due. onStartCommand takes a timed wake lock and posts the service itself, as a
 * Runnable, on its handler. Each run reloads the due alerts and picks the one closest to now. It
 * then queues the next run at a rate set by the remaining gap, and stops the service once no
 * alerts remain. The handler and the wake lock are the shared state, and onDestroy clears both.
 */
package com.briverex.ticker.service

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.R
import com.briverex.ticker.activity.AlertActivity
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.dao.AlertScheduler
import org.joda.time.DateTime
import org.joda.time.Seconds
import kotlin.math.abs

class AlertCountdownService : Service(), Runnable {


    /**
     * Created while the service is constructed, so run executes on that thread's looper, the main
     * thread for a service.
     */
    private val handler = Handler()
    private var currentAlert: Alert? = null

    /**
     * Lazy, so getSystemService is not called before the service has a context; the lock is built
     * on first use in onStartCommand or onDestroy.
     */
    private val wakeLockLazy = lazy {
        (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "com.briverex.countdown::Alert"
        )
    }
    private val wakeLock: PowerManager.WakeLock by wakeLockLazy

    //返回和目标时间的差值（秒）
    private fun scheduleNext(targetTime: DateTime): Int {
        // Picks the polling interval from the gap: 300 s away gives the next check in 60 s, 90 s
        // gives 5 s, and 30 s gives 1 s. Because of abs, an alert already past counts the same as
        // one equally far ahead.
        val now = DateTime.now()
        val diff = abs(Seconds.secondsBetween(now, targetTime).seconds)
        handler.removeCallbacks(this)
        if (diff >= 120) {
            handler.postDelayed(this, 60000)
        } else if (diff in 61..119) {
            handler.postDelayed(this, 5000)
        } else if (diff <= 60) {
            handler.postDelayed(this, 1000)
        }
        return diff
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {

        super.onCreate()
        LogUtils.d("AlertCountdownService onCreate()")
        val notificationBuilder = NotificationCompat.Builder(this, "CHANNEL_ALERT_ID").apply {
            setContentTitle(getString(R.string.channel_alert))
            setContentText(getString(R.string.notification_alert_description))
            setSmallIcon(R.drawable.ic_stat_notify)
        }
        // The notification uses the channel id "CHANNEL_ALERT_ID" and the fixed notification id
        // 999997.
        startForeground(999997, notificationBuilder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callbacks keeps run from firing after destruction; the lock is released
        // only if still held, since the timed acquire may already have lapsed.
        handler.removeCallbacks(this)
        if (wakeLock.isHeld) wakeLock.release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Dropping the pending tick before posting a new one means repeated starts restart the
        // loop instead of stacking a second one.
        handler.removeCallbacks(this)
        handler.post(this)
        LogUtils.d("AlertCountdownService onStartCommand()")
        // The lock is taken only when not held, so a repeated start does not extend the 10-minute
        // timeout.
        if (!wakeLock.isHeld) wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/)

        return super.onStartCommand(intent, flags, startId)
    }

    override fun run() {
        val now = DateTime.now()
        val alerts = AlertScheduler.getDueAlerts()
        // With nothing due, the service stops, and onDestroy then clears the handler and the lock.
        if (alerts.isEmpty()) {
            stopSelf()
            return
        }

        // Sorted by absolute millisecond distance from now, so index 0 is the nearest alert, past
        // or future; with alerts at now-3 s and now+10 s, the past one sorts first.
        val matchedAlerts = alerts.sortedWith(TargetTimeComparator(now))

        currentAlert = matchedAlerts[0]
        val alertTime = currentAlert!!.nextTime
        // This both queues the next tick and returns the gap; launches happen only at a gap of 0,
        // which the 1-second polling inside 60 s lets a run observe.
        val diffSeconds = scheduleNext(alertTime)

        for (alert in matchedAlerts) {
            // Once the nearest one's gap reaches 0, only alerts due in that same second are
            // launched.
            if (diffSeconds == 0 && Seconds.secondsBetween(alertTime, alert.nextTime).seconds == 0) {
                val intent = Intent(this, AlertActivity::class.java)
                intent.putExtra("id", alert.moment.targetId)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION or
                            Intent.FLAG_FROM_BACKGROUND
                )
                // The activity is opened by sending a PendingIntent at once, with fixed request
                // code 810.
                val pi = PendingIntent.getActivity(this, 810, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                pi.send()
            }
        }
    }

    /**
     * The type is generic, but each argument is cast to Alert. Ties keep their input order, since
     * sortedWith is stable.
     */
    private class TargetTimeComparator<T>(private val targetTime: DateTime) : Comparator<T> {
        override fun compare(o1: T?, o2: T?): Int {
            return compareValues(
                abs(((o1 as Alert).nextTime.millis) - targetTime.millis),
                abs(((o2 as Alert).nextTime.millis) - targetTime.millis)
            )
        }
    }
}
