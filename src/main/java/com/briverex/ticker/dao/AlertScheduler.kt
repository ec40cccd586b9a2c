/*
 * Works out when alerts fire and which are due soon, saving them through AlertDao. schedule and
 * updateForMoment set nextTime to the moment's target date-time minus the alert's duration, and
 * getDueAlerts compares every stored alert with the current time.
 */
package com.briverex.ticker.dao

import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.helpers.getTargetDateTime
import org.joda.time.DateTime
import org.joda.time.Minutes
import org.joda.time.Seconds

object AlertScheduler {
    /**
     * Returns -1 when no moment is linked, else the id from put; a 10:00 target with a 15-minute
     * duration gives nextTime 9:45.
     */
    fun schedule(alert: Alert): Long {
        if (alert.moment.isNull) {
            return -1
        }
        val moment = alert.moment.target
        val dateTime = moment.getTargetDateTime()
        val triggerTime = dateTime.minus(alert.duration)
        alert.nextTime = triggerTime
        LogUtils.d("创建提醒：" + moment.name + "," + triggerTime)
        return AlertDao.put(alert)
    }

    fun getAll(): List<Alert> =
        AlertDao.all

    fun getDueAlerts(): List<Alert> {
            val now = DateTime.now()
            val rets = ArrayList<Alert>()
            for (alert in getAll()) {
                val nextTime = alert.nextTime
                // An alert is kept when it is under 60 whole minutes ahead and no more than 5
                // seconds late: 59m59s ahead truncates to 59 and passes, while 6 seconds past
                // fails.
                if (Minutes.minutesBetween(now, nextTime).minutes < 60 && Seconds.secondsBetween(now, nextTime).seconds >= -5) {
                    rets.add(alert)
                }
            }
            return rets
        }

    fun findByMomentId(momentId: Long): Alert? {
        return AlertDao.findByMomentId(momentId)
    }

    fun updateForMoment(moment: Moment) {
        val id = moment.id
        val alert: Alert = findByMomentId(id) ?: return

        val targetDateTime = moment.getTargetDateTime()
        val nextTime = targetDateTime.minus(alert.duration)
        alert.nextTime = nextTime
        schedule(alert)
    }

    fun removeAll() {
        AlertDao.removeAll()
    }

    fun countByMomentId(momentId: Long): Long {
        return AlertDao.countByMomentId(momentId)
    }
}
