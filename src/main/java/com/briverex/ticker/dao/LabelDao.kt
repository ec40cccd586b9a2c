/*
 * Manages labels: it seeds three default ones, checks for and finds labels by id or name, and
 * lists those tied to a moment. Names act as a uniqueness key only through insertIfAbsent, which
 * addDefaultLabels uses, so seeding twice adds nothing; put saves without that check.
 */
package com.briverex.ticker.dao

import android.content.Context
import com.briverex.ticker.R
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Label_
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.DBBox

object LabelDao {
    fun count(): Long =
        DBBox.labelBox.count()

    fun addDefaultLabels(context: Context) {
        val studyLabel = Label()
        studyLabel.name = context.getString(R.string.tag_study)
        val workLabel = Label()
        workLabel.name = context.getString(R.string.tag_work)
        val holidayLabel = Label()
        holidayLabel.name = context.getString(R.string.tag_holiday)
        insertIfAbsent(studyLabel)
        insertIfAbsent(workLabel)
        insertIfAbsent(holidayLabel)
    }

    fun existsById(id: Long?): Boolean {
        val builder = DBBox.labelBox.query()
        // The id must be non-null, because a null throws here.
        builder.equal(Label_.id, id!!)
        return builder.build().count() > 0L
    }

    fun existsByName(name: String?): Boolean {
        return DBBox.labelBox.query().equal(Label_.name, name).build().count() > 0
    }

    fun getAll(): List<Label> {
        return DBBox.labelBox.query().build().find()
    }

    fun getByMomentId(momentId: Long): List<Label> {
        // The filter runs in memory on every label, loading each one's moments relation to look
        // for the id.
        return DBBox.labelBox.query().filter { label -> hasMoment(momentId, label) }.build().find()
    }

    private fun hasMoment(momentId: Long, label: Label): Boolean {
        val moments: List<Moment> = label.moments
        return moments.map(Moment::getId).contains(momentId)
    }

    fun findByName(name: String?): Label? {
        // ObjectBox's findUnique gives null for no match and throws when more than one label has
        // the name.
        return DBBox.labelBox.query().equal(Label_.name, name).build().findUnique()
    }

    fun findById(id: Long): Label? {
        return DBBox.labelBox[id]
    }

    fun insertIfAbsent(label: Label): Long {
        // Returns -1 when a label with that name exists, otherwise the id of the newly stored
        // label.
        return if (existsByName(label.name)) {
            -1
        } else DBBox.labelBox.put(label)
    }

    fun removeById(id: Long) {
        DBBox.labelBox.remove(id)
    }

    fun delete(label: Label) {
        DBBox.labelBox.remove(label)
    }

    fun removeAll() {
        DBBox.labelBox.removeAll()
    }

    fun put(label: Label): Long {
        return DBBox.labelBox.put(label)
    }
}
