/*
 * Int codes for component UI styles, kept as constants on a source-retained annotation; the mini
 * styles use 11 and 12, apart from 0 to 2.
 */
package com.briverex.ticker.bean.util

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 组件 UI 样式
 */
@Suppress("ANNOTATION_CLASS_WITHOUT_SINGLE_TARGET")
@Retention(AnnotationRetention.SOURCE)
annotation class LayoutType {
    companion object {
        const val NORMAL = 0
        const val BLUR = 1

        @Deprecated(message = "不再使用")
        const val BANNER = 2
        const val MINI = 11
        const val MINI_TRANSPARENT = 12
    }

}
