/*
 * Refreshes the status-bar notifications for each moment the repository marks as notifiable, and
 * can also fire approaching alerts. doWork loads and sorts the moments, then posts updateRunnable
 * to the handler. That runnable asks NotificationHelper for the first moment's notification, and
 * each onReady callback stores the result and requests the next one, so images load one at a time
 * in list order. Once every moment has a notification, onReady posts them singly, unfolded, or
 * under an ongoing inbox-style summary with id 99999, depending on a stored preference.
 */
package com.briverex.ticker.service.worker

import android.app.Notification
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkerParameters

import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.util.ApproachingAlerts
import com.briverex.ticker.util.NotificationHelper
import com.briverex.ticker.util.ReminderScheduler
import com.briverex.ticker.util.sortMoments

class NotificationWorker(val context: Context, workerParameters: WorkerParameters) :
        BaseWorker(context, workerParameters), NotificationHelper.NotificationListener {
    companion object {
        /**
         * Input-data key; when true, doWork cancels the summary notification with id 99999 before
         * rebuilding.
         */
        val clearAction = "CLEAR_NOTIFICATION"
    }

    /**
     * Assigned in doWork before updateRunnable is posted; updateRunnable and onReady both read it,
     * so it must be set first.
     */
    private lateinit var notificationMoments: MutableList<Moment>
    /**
     * Index of the next moment to load and count of notifications received so far; updateRunnable
     * resets it to 0.
     */
    var notifiedCount = 0
    private var notifications: MutableList<Notification> = ArrayList()
    private val foldNotification by PreferenceDelegate("zai3euNgeish", true)
    private val notificationManager = NotificationManagerCompat.from(context)
    private val updateRunnable = Runnable {
        LogUtils.d("UPDATING NOTIFICATION SIZE:" + notificationMoments.size)
        notifications.clear()
        notifiedCount = 0
        // Starts the chain at index 0; each later load is triggered from onReady.
        NotificationHelper.loadNotificationImage(notificationMoments[notifiedCount], false, this)
    }

    override fun onReady(notification: Notification) {
        notifications.add(notification)
        notifiedCount++
        if (notifiedCount < notificationMoments.size) {
            // 加载下一个
            NotificationHelper.loadNotificationImage(notificationMoments[notifiedCount], false, this)
        }
        // Completion test: with 3 moments, the third onReady call makes both sizes 3, so posting
        // happens only then.
        if (notifications.size == notificationMoments.size) { // 都加载好了.
            if (notifications.size == 1) {
                // The notify id comes from the notification's Long "id" extra, converted to Int.
                notificationManager.notify(
                    notifications[0].extras.getLong("id").toInt(),
                    notifications[0]
                )
            } else if (!foldNotification) {
                notifications.forEach {
                    notificationManager.notify(it.extras.getLong("id").toInt(), it)
                }
            } else {
                // 折叠通知.
                val total = notificationMoments.size
                val summary = context.getString(R.string.notification_total_moment)
                val messageToShow = String.format(summary, total)
                val inboxStyle = NotificationCompat.InboxStyle().setSummaryText(messageToShow)
                notifications.forEach {
                    inboxStyle.addLine(it.extras.getString("summary"))
                }
                // Posted with id 99999 as the group summary; doWork cancels this id when no
                // moments are notifiable.
                val bigNotification = NotificationCompat.Builder(
                    context,
                    "CHANNEL_NOTIFICATION_ID"
                )
                    .setContentTitle(context.getString(R.string.app_name))
                    .setSmallIcon(R.drawable.ic_stat_notify)
                    .setContentText(messageToShow)
                    .setStyle(inboxStyle)
                    .setShowWhen(false)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setGroup("com.example.countdown.notification")
                    .setGroupSummary(true)
                notificationManager.notify(99999, bigNotification.build())
                notifications.forEach {
                    notificationManager.notify(it.extras.getLong("id").toInt(), it)
                }
            }
        }
    }

    override fun doWork(): Result {
        // 1. 查找所有需要notify的事件, 刷新一次notification
        notificationMoments = MomentRepository.findNotifiable().toMutableList()
        notificationMoments.sortMoments(2)
        if (notificationMoments.isNotEmpty()) {
            if (inputData.getBoolean(clearAction, false)) {
                notificationManager.cancel(99999)
            }
            // doWork returns success without waiting for the posted loading chain to finish.
            handler.post(updateRunnable)
        } else {
            notificationManager.cancel(99999)
        }
        // 2. With "auto notify" on, each moment due within the hour gets its one approaching alert.
        if (NotificationHelper.isAutoNotifyEnabled(context)) {
            ReminderScheduler.getNotifiableMoments().forEach { ApproachingAlerts.alertIfNeeded(it, context) }
        }
        return Result.success()
    }
}
