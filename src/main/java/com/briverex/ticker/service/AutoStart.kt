/*
 * On device boot, it reschedules the periodic refresh and then starts the app service, while every
 * other broadcast action is ignored.
 */
package com.briverex.ticker.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.briverex.ticker.util.ReminderScheduler
import com.briverex.ticker.util.ShareIntentHelper

class AutoStart : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {

            Log.d("iTime", "On boot completed")
            ReminderScheduler.schedulePeriodicRefresh(context)

            ShareIntentHelper.startAppService(context)
        }
    }
}
