/*
 * Keeps one global settings record: findFirst hands back the first stored one, creating and saving
 * an empty one when none exist.
 */
package com.briverex.ticker.db.repository

import com.briverex.ticker.bean.DetailSettings
import com.briverex.ticker.db.DBBox

/**
 * 全局设置 的存储仓库。
 * 全局设置 仅有一个，便于全局使用。因此访问的时候应调用 findFirst 仅获取其中的 first 第一个对象
 */
object DetailSettingsRepository {

    /**
     * Read once when the object is first used, so DBBox.init must have run by then.
     */
    val box = DBBox.detailSettingsBox

    /**
     * 核心方法: 从全局设置表中获取全局设置，若获取到的对象为空则创建一个空对象。
     */
    fun findFirst(): DetailSettings {
        val all = box.all
        if (all.isEmpty()) {
            val detailSettings = DetailSettings()
            box.put(detailSettings)
            return detailSettings
        }
        return all.first()
    }

    fun put(settings: DetailSettings) {
        box.put(settings)
    }

}
