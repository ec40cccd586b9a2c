package com.chad.library.c.a.z

/**
 * 条目类型由 [d] 决定的实体接口
 */
interface c_2 : com.chad.library.adapter.base.entity.MultiItemEntity {
    /**
     * 为 true 时条目类型为 [d0]，否则为 [c0]
     */
    fun d(): Boolean

    /**
     * This is recomputed on every read, so a change in d() changes the item type.
     */
    override val itemType: Int
        get() = if (d()) d0 else c0

    companion object {
        /** [d] 为 true 时的条目类型  */
        const val d0: Int = -99
        /** [d] 为 false 时的条目类型  */
        const val c0: Int = -100
    }
}
