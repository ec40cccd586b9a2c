/*
 * Starts LockScreenService at launch only if the stored lock-screen flag is true; the flag
 * defaults to false, so nothing starts until it is switched on.
 */
package com.briverex.ticker.util.startup

import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.ui.lockscreen.LockScreenService
import com.briverex.ticker.util.launcher.task.StartupTask

class LockScreenTask : StartupTask() {

    override fun run() {
        val lockScreenEnabled: Boolean by PreferenceDelegate(
            "4oBjx2A9",
            false
        )
        if (lockScreenEnabled)
            LockScreenService.start(context)
    }
}
