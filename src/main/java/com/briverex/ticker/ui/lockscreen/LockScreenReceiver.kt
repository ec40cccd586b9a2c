/*
 * Reacts to the screen broadcasts it receives by opening LockScreenActivity, but only when at
 * least one moment is active, the membership is premium and the phone reports no call. If any
 * check fails, it returns without launching. The launch goes through a one-shot, immutable
 * PendingIntent.
 */
package com.briverex.ticker.ui.lockscreen

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.AppUtils
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.SessionManager

class LockScreenReceiver : BroadcastReceiver() {

    private fun launchLockScreen(context: Context) {
        val pendingIntent: PendingIntent
        val intent = Intent(context, LockScreenActivity::class.java)
        intent.setPackage(AppUtils.getAppPackageName())
        // NEW_TASK is needed because a receiver context has no task. SINGLE_TOP and
        // REORDER_TO_FRONT reuse a running instance, and EXCLUDE_FROM_RECENTS keeps the page out
        // of the recents list.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION or
                    Intent.FLAG_FROM_BACKGROUND
        )
        pendingIntent =
            PendingIntent.getActivity(
                context,
                809,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        LogUtils.d("pendingIntent.send() ${System.currentTimeMillis()}")
        pendingIntent.send()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Returns when the repository counts zero active moments.
        val momentCount = MomentRepository.countActive()
        if (momentCount == 0L)
            return

        // non-premium users
        if (!SessionManager.membership.isPremium())
            return

        // only launch when no call is in progress
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Ringing and off-hook states both fall through, so the page opens only while the call
        // state is idle.
        val state = telephonyManager.callState
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                launchLockScreen(context)
            }
        }


    }
}
