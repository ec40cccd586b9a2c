package com.briverex.ticker.dao

import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Alert_
import com.briverex.ticker.bean.Moment_
import com.briverex.ticker.db.DBBox
import io.objectbox.Box

object AlertDao {
    /**
     * Asked of DBBox on each use, as the queries below and the other DAOs do, so it is always the
     * box of the store that is open now.
     */
    private val alertBox: Box<Alert>
        get() = DBBox.alertBox

    val all: List<Alert>
        get() = alertBox.all

    fun findByMomentId(momentId: Long?): Alert? {
        // ObjectBox ids start at 1, so a null id or one below 1 returns null without running a
        // query.
        if (momentId != null && momentId >= 1) {
            val builder = DBBox.alertBox.query()
            builder.link(Alert_.moment).equal(Moment_.id, momentId)
            return builder.build().findFirst()
        }
        return null
    }

    fun findByMomentUuid(uuid: String): Alert? {
        val builder = DBBox.alertBox.query()
        builder.link(Alert_.moment).equal(Moment_.uuid, uuid)
        return builder.build().findFirst()
    }

    fun put(alert: Alert): Long {
        return alertBox.put(alert)
    }

    fun remove(alert: Alert): Boolean {
        return alertBox.remove(alert)
    }

    fun removeAll() {
        alertBox.removeAll()
    }

    fun countByMomentId(momentId: Long): Long {
        // This uses the same guard as findByMomentId: ids below 1 count as zero alerts.
        if (momentId < 1) {
            return 0
        } else {
            val builder = DBBox.alertBox.query()
            builder.link(Alert_.moment).equal(Moment_.id, momentId)
            return builder.build().count()
        }
    }
}
