/*
 * Thin query and write helpers over the ObjectBox Widget box, used to count, look up, filter by
 * type code and remove widget rows.
 */
package com.briverex.ticker.dao

import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.Widget_
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.db.DBBox

/**
 * 负责Widget的数据库查询、保存和删除
 */
object WidgetRepository {


    // --- Widget CRUD ---
    fun countWidgets(): Long = DBBox.widgetBox.count()

    fun hasWidgets(): Boolean = countWidgets() > 0L

    fun existsById(id: Long): Boolean =
        DBBox.widgetBox.query().equal(Widget_.id, id).build().count() > 0

    /**
     * Matches widgets whose stored type code equals any value in the array; findMiniAndNormal runs
     * this same query for the MINI and NORMAL codes.
     */
    fun findByTypes(type: IntArray): List<Widget> =
        DBBox.widgetBox.query()
            .`in`(Widget_.type, type)
            .build().find()

    /**
     * The Int id is widened to Long before the box lookup, so both overloads reach the same row.
     */
    fun findById(widgetId: Int): Widget? =
        DBBox.widgetBox.get(widgetId.toLong())

    fun findById(widgetId: Long): Widget? =
        DBBox.widgetBox.get(widgetId)

    fun findAll(): List<Widget> = DBBox.widgetBox.all

    fun findMiniAndNormal(): List<Widget> {
        val tybe = intArrayOf(
            WidgetType.intValueOf(WidgetType.MINI),
            WidgetType.intValueOf(WidgetType.NORMAL)
        )
        return DBBox.widgetBox.query()
            .`in`(Widget_.type, tybe)
            .build().find()
    }

    /**
     * Throws if any widget has a null id, because of !!.
     */
    fun findAllIds(): List<Int> = findAll().map { it.id!!.toInt() }

    fun saveWidget(widget: Widget): Long = DBBox.widgetBox.put(widget)

    fun removeById(id: Long) {
        DBBox.widgetBox.remove(id)
    }

    fun removeWidget(widget: Widget) {
        DBBox.widgetBox.remove(widget)
    }

    fun removeAll() = DBBox.widgetBox.removeAll()

}
