/*
 * Syncs device calendar entries with the stored calendar event records, each of which is tied to a
 * moment. doWork runs updateCalendar only when ReminderScheduler reports events, and returns
 * success either way. For each record, updateCalendar creates an entry when none is linked, or
 * updates a linked one and recreates it if no row changed. When the moment is gone or has deleteAt
 * set, it deletes both the entry and the record instead. updateAlert then sets or removes the
 * entry's reminder based on the moment's alert.
 */
package com.briverex.ticker.service.worker

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import android.util.Log
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.AlertDao
import com.briverex.ticker.db.CalendarEventService
import com.briverex.ticker.util.CalendarManager
import com.briverex.ticker.util.ReminderScheduler

class CalenderWorker(context: Context, workerParameters: WorkerParameters) :
    BaseWorker(context, workerParameters) {
    val tag: String = "CalenderWorker"
    val context: Context

    override fun doWork(): Result {
        if (ReminderScheduler.hasCalendarEvents()) {
            updateCalendar()
        }
        return Result.success()
    }

    /**
     * 新建事件
     * @param moment 对应的倒数日
     */
    private fun insertEvent(event: CalendarEvent, moment: Moment) {
        // A null id means the calendar insert failed, and returning here leaves the record unsaved
        // and without a reminder.
        val eventId: Long? = CalendarManager.insertEvent(context, moment)
        if (eventId != null) {
            event.eventId = eventId
        } else {
            return //中断操作
        }
        //存储当前信息
        CalendarEventService.put(event)
        updateAlert(context, eventId, moment)

    }

    private fun updateAlert(context: Context, eventId: Long, moment: Moment) {
        val alertData = AlertDao.findByMomentId(moment.id)
        // There is no alert for this moment, so every reminder of the calendar entry is removed.
        if (alertData == null) {
            //根据事件ID删除alert
            context.contentResolver.delete(
                CalendarContract.Reminders.CONTENT_URI,
                CalendarContract.Reminders.EVENT_ID + "=?", arrayOf(eventId.toString() + "")
            )
            return
        }
        // The query only tells whether the entry already has reminders, and its rows are never
        // read.
        val cursor = context.contentResolver.query(
            CalendarContract.Reminders.CONTENT_URI,
            arrayOf(CalendarContract.Reminders._ID),
            CalendarContract.Reminders.EVENT_ID + "=?", arrayOf(eventId.toString() + ""), null
        )

        // Whole minutes of the alert's Joda duration, which the calendar takes as minutes before
        // the event. For example, a duration of 1 h 30 min gives 90.
        val duration = alertData.duration.standardMinutes
        val values = ContentValues()
        values.put(CalendarContract.Reminders.MINUTES, duration)
        values.put(CalendarContract.Reminders.EVENT_ID, eventId)
        values.put(
            CalendarContract.Reminders.METHOD,
            CalendarContract.Reminders.METHOD_ALERT
        )
        // The update changes every reminder row of the entry, while the insert adds a single one.
        if (cursor != null && cursor.count > 0) {
            LogUtils.i("Update Alert:" + moment.name + "," + alertData.content + "," + duration)
            //修改
            context.contentResolver.update(
                CalendarContract.Reminders.CONTENT_URI, values,
                CalendarContract.Reminders.EVENT_ID + "=?", arrayOf(eventId.toString() + "")
            )
        } else {
            LogUtils.i("Create Alert:" + moment.name + "," + alertData.content + "," + duration)
            //新增
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
        }
        cursor?.close()
    }


    init {
        this.context = context
    }

    private fun updateCalendar() {
        if (!CalendarManager.hasReadPermission(context) || !CalendarManager.hasWritePermission(
                context
            )
        ) {
            LogUtils.d(tag, "ERROR ON UPDATING CALENDAR: MISSING PERMISSION")
            return
        }
        val calendarId = CalendarManager.getDefaultCalendarId(context)
        // Any id below 1 is treated as no usable calendar, and nothing is synced.
        if (calendarId < 1) {
            LogUtils.d(tag, "日历ID有误：" + calendarId)
            return
        }
        val events: MutableList<CalendarEvent> = CalendarEventService.getAll()
        Log.i(tag, "UPDATING CALENDAR, SIZE:" + events.size)
        for (event in events) {
            val moment = event.moment.target
            if (moment != null && moment.deleteAt == null) {
                if (event.eventId == null) {
                    //没有事件时，新建事件
                    insertEvent(event, moment)
                } else {
                    //更新事件
                    val result: Int = CalendarManager.updateEvent(context, event)
                    // Zero rows updated means the linked entry is deleted, the record is dropped
                    // and a new entry is created. insertEvent then stores the record again with
                    // the new id.
                    if (result == 0) {
                        //更新失败
                        LogUtils.d("RENEW CALENDAR EVENT:" + moment.name)
                        CalendarManager.deleteEvent(context, event.eventId!!)
                        CalendarEventService.remove(event)
                        insertEvent(event, moment)
                    } else {
                        //更新日历中的alert
                        updateAlert(context, event.eventId!!, moment)
                    }
                }
            } else {
                //日历和本应用中的数据都删除
                event.eventId?.let { CalendarManager.deleteEvent(context, it) }
                // The record is removed locally even when it had no calendar id.
                CalendarEventService.remove(event)
            }
        }
    }
}
