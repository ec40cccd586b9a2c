/*
 * Wraps the ObjectBox box of Moment entities in named reads and writes. A moment's state is
 * carried by two timestamps: deleteAt marks a soft delete and archivedAt an archive, and a moment
 * is active only while both are null, which most queries test for. Writes through saveMoment stamp
 * updateAt, while the batch puts leave it untouched; softDelete, archive and markSynced all go
 * through saveMoment. The needUpdate flag marks moments whose changes still wait to be synced, and
 * the find and count helpers select by state, type, flags or target time.
 */
package com.briverex.ticker.dao

import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Moment_
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.util.helpers.getTargetDateTime
import org.joda.time.DateTime

/**
 * 事件数据访问层
 * 封装Moment实体的数据库操作，提供语义化的数据访问方法
 *
 */
object MomentRepository {

    /**
     * A target exactly equal to now is neither upcoming nor past, so such a moment shows in
     * neither findUpcoming nor findPast.
     */
    private fun isUpcoming(now: DateTime, moment: Moment) =
        moment.getTargetDateTime() > now

    private fun isPast(now: DateTime, moment: Moment) = moment.getTargetDateTime() < now

    //region 增删改操作
    /**
     * 保存或更新事件
     * @param moment 事件实体
     * @param markUpdate 是否刷新更新时间
     * @return 事件ID
     */
    fun saveMoment(moment: Moment, markUpdate: Boolean = true): Long {
        // With markUpdate false the stored updateAt is kept as is; put returns the id, which
        // ObjectBox also assigns to a new entity.
        if (markUpdate) {
            moment.updateAt = DateTime()
        }
        return DBBox.momentBox.put(moment)
    }

    /** [saveMoment] with its update time refreshed. */
    fun save(moment: Moment): Long = saveMoment(moment)

    /** [saveMoment] with its update time refreshed. */
    fun put(moment: Moment): Long = saveMoment(moment)

    /**
     * 批量保存事件
     * @param moment 事件列表
     */
    fun saveMoments(moment: List<Moment>) {
        // Unlike saveMoment, the batch put leaves updateAt unchanged on every moment.
        DBBox.momentBox.put(moment)
    }

    /**
     * 删除事件
     * @param moment 事件实体
     */
    fun removeMoment(moment: Moment) {
        DBBox.momentBox.remove(moment)
    }

    /**
     * 根据UUID删除事件
     * @param uuid Moment.uuid
     */
    fun removeByUuid(uuid: String) {
        val m = findByUuid(uuid)
        if (m != null) removeMoment(m)
    }

    /**
     * 批量删除事件
     * @param moments 事件列表
     */
    fun removeMomentList(moments: List<Moment>) {
        DBBox.momentBox.remove(moments)
    }

    /**
     * Moments
     * 全部清除
     */
    fun clearMoments() {
        // Alerts are removed first, while the moments they belong to still exist.
        AlertScheduler.removeAll()
        DBBox.momentBox.removeAll()
    }

    fun removeDuplicates() {
        // For each active moment, every stored row with the same uuid is fetched, whatever its
        // state, and all but the first one returned are removed; with three rows sharing a uuid,
        // indices 1 and 2 are removed and only list[0] stays.
        for (m in findActive()) {
            val list = DBBox.momentBox.query().equal(Moment_.uuid, m.uuid).build().find()
            if (list.size > 1) {
                for (i in 1..<list.size) {
                    DBBox.momentBox.remove(list[i])
                }
            }
        }
    }

    /**
     * 批量保存事件
     * @param moment 事件列表
     */
    fun putMoments(moment: List<Moment>) {
        DBBox.momentBox.put(moment)
    }

    /**
     * 标记事件已同步
     * @param uuid Moment.uuid
     */
    fun markSynced(uuid: String) {
        // An unknown uuid returns without writing; otherwise saveMoment also refreshes updateAt.
        val m = findByUuid(uuid) ?: return
        m.needUpdate = false
        saveMoment(m)
    }

    /** 软删除 */
    fun softDelete(moment: Moment) {
        // The moment stays in the box with deleteAt set, so it drops out of every active query but
        // still appears in findDeleted and, with needUpdate true, in findNeedUpdate.
        val now = DateTime()
        moment.deleteAt = now
        moment.updateAt = now
        moment.needUpdate = true
        saveMoment(moment)
    }

    fun removeMoments(moments: List<Moment>) {
        DBBox.momentBox.remove(moments)
    }

    /** 归档 */
    fun archive(moment: Moment) {
        // deleteAt is left alone, so an archived moment is counted by countArchived and
        // findArchived only while it is not also soft-deleted.
        moment.archivedAt = DateTime()
        moment.needUpdate = true
        saveMoment(moment)
    }

    //endregion

    //region 查询操作

    /** 活跃事件数（未删除、未归档） */
    fun countActive(): Long =
        DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .build().count()

    /** 已归档事件数 */
    fun countArchived(): Long =
        DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .notNull(Moment_.archivedAt)
            .build().count()

    /** 按类型计数 */
    fun countByType(type: MomentType): Long =
        DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.type, type.name)
            .build().count()

    /** 快捷方式数量 */
    fun countShortcuts(): Long =
        DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.showShortcut, true)
            .build().count()

    /** 检查是否存在通知 */
    fun hasNotifications(): Boolean =
        DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.showNotification, true)
            .orderDesc(Moment_.updateAt)
            .build().count() > 0


    /**
     * 检查指定ID的事件是否存在
     * @param id 事件ID
     * @return true如果事件存在，否则false
     */
    fun existsById(id: Long): Boolean =
        if (id < 1) false
        else DBBox.momentBox.query().equal(Moment_.id, id).build().count() > 0


    /**
     * 检查指定UUID的事件是否存在
     * @param uuid 事件UUID
     * @return true如果事件存在，否则false
     */
    fun existsByUuid(uuid: String): Boolean =
        DBBox.momentBox.query().equal(Moment_.uuid, uuid).build().count() > 0

    /**
     * The id must match a moment that is neither deleted nor archived; unlike existsById, an id
     * below 1 is not rejected up front and simply matches no stored row.
     */
    fun existsActiveById(id: Long): Boolean =
        DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .and()
            .equal(Moment_.id, id)
            .build().count() > 0

    /**
     * No state filter: deleted and archived anniversaries and birthdays are returned as well.
     */
    fun findAnniversaryAndBirthdays(): MutableList<Moment> {
        return DBBox.momentBox
            .query()
            .`in`(
                Moment_.type, arrayOf(
                    MomentType.ANNIVERSARY.name,
                    MomentType.BIRTHDAY.name
                )
            )
            .build()
            .find()
    }

    /**
     * 根据类型查找事件
     * @param type 事件类型
     * @return 匹配指定类型的事件列表
     */
    fun findActiveByType(type: MomentType): List<Moment> {
        return DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.type, type.name)
            .build().find()
    }

    /**
     * 获取即将发生的事件（目标日期晚于当前日期）
     * @return 未来事件列表
     */
    fun findUpcoming(): List<Moment> {
        // now is taken once, so every moment in one call is compared against the same instant.
        val now = DateTime.now() // 当前日期时间

        // State is filtered by the query. The time test runs on each loaded object through
        // getTargetDateTime.
        return DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .filter {  isUpcoming(now, it) }
            .orderDesc(Moment_.createAt)
            .build().find()
    }

    /**
     * 获取已经发生的事件（目标日期早于当前日期）
     * @return 过去事件列表
     */
    fun findPast(): List<Moment> {
        val now = DateTime.now() // 当前日期时间

        return DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .filter {  isPast(now, it) }
            .orderDesc(Moment_.createAt)
            .build().find()
    }

    /**
     * No order is set, so which active moment comes back is whatever the query returns first; null
     * when none is active.
     */
    fun findFirstActive(): Moment? =
        DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .build()
            .findFirst()

    /** [findFirstActive]: the first moment neither deleted nor archived, or null. */
    fun findFirst(): Moment? = findFirstActive()


    /**
     * 查找已同步（无需更新）的事件
     *
     * @return 已同步的事件列表
     */
    fun findSynced(): MutableList<Moment> {
        // Matches on needUpdate alone, so deleted and archived moments are included.
        return DBBox.momentBox.query()
            .equal(Moment_.needUpdate, false)
            .build()
            .find()
    }


    /**
     * 根据ID查询事件
     * @param id 事件ID
     * @return 匹配的事件实体，不存在则返回null
     */
    fun findById(id: Long): Moment? =
        if (0L == id) null
        else DBBox.momentBox.get(id)

    /** [findById]. */
    fun get(id: Long): Moment? = findById(id)

    /** [findById]. */
    fun getById(id: Long): Moment? = findById(id)


    /**
     * 根据UUID查询事件
     * @param uuid 事件UUID
     * @return 匹配的事件实体，不存在则返回null
     */
    fun findByUuid(uuid: String): Moment? =
        DBBox.momentBox.query().equal(Moment_.uuid, uuid).build().findFirst()


    /**
     * 查询所有事件
     * @return 事件列表
     */
    fun findAll(): List<Moment> {
        // Every stored moment, including deleted and archived ones.
        return DBBox.momentBox.all
    }

    /** 归档列表 */
    fun findArchived(): List<Moment> =
        DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .notNull(Moment_.archivedAt)
            .build().find()

    /** 已删除列表 */
    fun findDeleted(): List<Moment> =
        DBBox.momentBox.query()
            .notNull(Moment_.deleteAt)
            .build().find()

    /**
     * 根据ID查询事件（排除已删除）
     */
    fun findActiveById(id: Long): Moment? =
        DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.id, id)
            .build().findFirst()

    /**
     * 获取所有有效事件（未删除、未归档），按创建时间倒序排列
     */
    fun findActive(): MutableList<Moment> =
        DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .orderDesc(Moment_.createAt)
            .build()
            .find()

    /** 需要同步到云端 */
    fun findNeedUpdate(): List<Moment> =
        DBBox.momentBox.query()
            .equal(Moment_.needUpdate, true)
            .build().find()


    /**
     * 查找需要显示通知的有效事件，按更新时间倒序排列
     *
     * @return 需要显示通知的事件列表（按更新时间倒序）
     */
    fun findNotifiable(): MutableList<Moment> {
        // Active moments with showNotification set, most recently updated first.
        return DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.showNotification, true)
            .orderDesc(Moment_.updateAt)
            .build()
            .find()
    }

    /** 显示快捷方式的有效事件（按更新时间倒序） */
    fun findShortcutMoments(): List<Moment> =
        DBBox.momentBox.query()
            .equal(Moment_.showShortcut, true)
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .orderDesc(Moment_.updateAt)
            .build().find()

    /** 循环下一个 */
    fun nextMoment(currentMoment: Moment?): Moment? {
        // Cycles through findActive order, newest createAt first, matching the current moment by
        // equals.
        val moments = findActive()
        // An empty active list returns null even when currentMoment is given.
        if (moments.isEmpty()) return null
        return if (currentMoment == null) {
            moments[0]
        } else {
            // With three moments and the current one at index 2, (2 + 1) % 3 = 0 wraps to the
            // first; a current moment not in the list gives indexOf -1, which also lands on index
            // 0.
            val idx = moments.indexOf(currentMoment)
            moments[(idx + 1) % moments.size]
        }
    }
    //endregion
}
