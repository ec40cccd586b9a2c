/*
 * Assigns ThemeColors.C0 once at startup, from a fixed color resource or a stored color int.
 */
package com.briverex.ticker.util.startup

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.briverex.ticker.R
import com.briverex.ticker.service.core.ThemeColors
import com.briverex.ticker.util.helpers.isNightMode
import com.briverex.ticker.util.launcher.task.StartupTask

/**
 * 应用启动时自动根据主题设置颜色。
 * 如果是夜间模式，使用固定的颜色；
 * 否则使用保存的颜色（未保存时使用默认的颜色）。
 */
class ThemeColorTask : StartupTask() {
    override fun run() {
        // Night mode wins, so a saved color is ignored at night but still read on the next
        // day-mode launch.
        if (context.isNightMode()) {
            ThemeColors.C0 = ContextCompat.getColor(context, R.color.black_space_shuttle_2)
        } else {
            // getInt falls back to black_space_shuttle only when no color has been saved under
            // this key.
            ThemeColors.C0 = PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt("Eij3neis6ma9",
                            ContextCompat.getColor(context, R.color.black_space_shuttle))
        }
    }

    override fun needWait(): Boolean = true
}
