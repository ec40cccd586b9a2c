package com.briverex.ticker.dao

import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.helpers.getTargetDateTime
import f.b.a.c_2
import f.b.a.p0
import f.b.a.w

object AlertScheduler {
    /**
     * Returns -1 without saving when the alert has no moment. Otherwise nextTime is derived from
     * the moment's target date and alert.duration, and the stored id is returned.
     */
    fun schedule(alert: Alert): Long {
        if (alert.moment.isNull) {
            return -1
        }
        val moment = alert.moment.target
        val dateTime = getTargetDateTime(moment)
        val triggerTime = dateTime.t0(alert.duration)
        alert.nextTime = triggerTime
        LogUtils.D("创建提醒：" + moment.name + "," + triggerTime)
        return AlertDao.put(alert)
    }

    val all: List<Alert>
        get() = AlertDao.all

    val dueAlerts: List<Alert>
        get() {
            // now is read once, so every alert is compared against the same instant.
            val now = c_2.h1()
            val rets = ArrayList<Alert>()
            for (alert in all) {
                val nextTime = alert.nextTime
                if (w.x0(now, nextTime).m0() < 60 && p0.S0(now, nextTime).m0() >= -5) {
                    rets.add(alert)
                }
            }
            return rets
        }

    fun findByMomentId(momentId: Long): Alert? {
        return AlertDao.findByMomentId(momentId)
    }

    /**
     * Moments with no alert are left unchanged; otherwise the alert's nextTime follows the
     * moment's current target date.
     */
    fun updateForMoment(moment: Moment) {
        val id = moment.id
        val alert: Alert = findByMomentId(id) ?: return

        val targetDateTime = getTargetDateTime(moment)
        val nextTime = targetDateTime.t0(alert.duration)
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
