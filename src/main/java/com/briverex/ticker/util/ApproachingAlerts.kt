/*
 * Sends an event-approaching notification for a Moment and keeps its alert state in an
 * ApproachingTask stored under the moment's id. alertIfNeeded is the entry point: on first sight
 * it calls createApproachingTask, which stores a task and notifies, then marks that task
 * last-alerted. A task found unmarked is marked, stored and notified. ignoreApproaching only sets
 * a flag on a task that already exists.
 */
package com.briverex.ticker.util

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.briverex.ticker.R
import com.briverex.ticker.bean.ApproachingTask
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.ApproachingTaskDao
import com.briverex.ticker.util.helpers.getTargetDateTime
import com.briverex.ticker.util.helpers.formatTargetDate
import org.joda.time.DateTime

object ApproachingAlerts {
    private fun showApproachingNotification(context: Context, moment: Moment) {
        val builder = NotificationCompat
            .Builder(context, "Phiej9me")
            .setAutoCancel(true)
        val title = context.getString(R.string.event_approaching)
        val notificationTitle = String.format(title, moment.name)
        builder
            .setContentTitle(notificationTitle)
            .setSmallIcon(R.drawable.ic_stat_notify)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setContentText(moment.formatTargetDate())
        // The expanded text adds the note under the date only when the note is non-null and
        // non-empty; otherwise only the date line shows.
        moment.note?.let {
            if (it.isNotEmpty()) {
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(moment.formatTargetDate() + "\n" + moment.note))
            }
        }
        moment.getTargetDateTime()
        // Derived from the moment id, e.g. id 4 gives 10000, so a later notification for the same
        // moment replaces the earlier one.
        val notificationId = (moment.id + 9996).toInt()
        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
    }

    fun ignoreApproaching(moment: Moment) {
        // A moment without a stored task is left as is; nothing is created here.
        val task = ApproachingTaskDao.findById(moment.id.toLong())
        task?.let {
            task.isIgnore = true
            ApproachingTaskDao.put(task)
        }
    }

    fun alertIfNeeded(moment: Moment, context: Context) {
        val task = ApproachingTaskDao.findById(moment.id.toLong())
        if (task == null) {
            val newTask = createApproachingTask(moment, context)
            // Marked after creation so later calls for this moment match neither branch and send
            // no second notification.
            newTask.isLastAlerted = true
            ApproachingTaskDao.put(newTask)
        } else if (!task.isLastAlerted) {
            task.isLastAlerted = true
            ApproachingTaskDao.put(task)
            showApproachingNotification(context, moment)
        }
    }

    fun createApproachingTask(moment: Moment, context: Context): ApproachingTask {
        val task = ApproachingTask()
        task.isFirstAlerted = true
        // The task id equals the moment id, so findById with the moment id in the other methods
        // locates it.
        task.id = moment.id.toLong()
        task.moment.target = moment
        task.createAt = DateTime.now()
        // Stored before the notification is shown; alertIfNeeded stores it again after setting
        // isLastAlerted.
        ApproachingTaskDao.put(task)
        showApproachingNotification(context, moment)
        return task
    }
}
