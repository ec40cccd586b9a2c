/*
 * Reads and writes approaching tasks in their ObjectBox box, which is fetched from DBBox on each
 * call; exists is just a lookup by id.
 */
package com.briverex.ticker.dao

import com.briverex.ticker.bean.ApproachingTask
import com.briverex.ticker.bean.ApproachingTask_
import com.briverex.ticker.db.DBBox

object ApproachingTaskDao {
    fun exists(id: Long): Boolean {
        return findById(id) != null
    }

    fun findById(id: Long): ApproachingTask? {
        return DBBox.approachingTaskBox.get(id)
    }

    fun getAll(): List<ApproachingTask> =
        DBBox.approachingTaskBox.query().build().find()

    fun getIgnored(): List<ApproachingTask> {
        val builder = DBBox.approachingTaskBox.query()
        // Only tasks whose ignore flag is true are returned.
        builder.equal(ApproachingTask_.ignore, true)
        return builder.build().find()
    }

    fun put(task: ApproachingTask): Long {
        return DBBox.approachingTaskBox.put(task)
    }

    /**
     * removeById deletes by key without loading the task, while delete removes by the task
     * object's id.
     */
    fun removeById(id: Long) {
        DBBox.approachingTaskBox.remove(id)
    }

    fun delete(task: ApproachingTask) {
        DBBox.approachingTaskBox.remove(task)
    }

    fun removeAll() {
        DBBox.approachingTaskBox.removeAll()
    }
}
