/*
 * Source-retained IntDef, so lint limits annotated Ints to these four constants; no check survives
 * to runtime.
 */
package com.briverex.ticker.bean.enumeration

import androidx.annotation.IntDef

@IntDef(TimeProgressType.TODAY, TimeProgressType.WEEK, TimeProgressType.MONTH, TimeProgressType.YEAR)
@Retention(AnnotationRetention.SOURCE)
annotation class TimeProgressType {
    companion object {
        const val TODAY = 0
        const val WEEK = 1
        const val MONTH = 2
        const val YEAR = 3
    }
}
