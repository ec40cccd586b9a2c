package com.briverex.ticker.util

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * Sends single-valued setting changes to the analytics service: the event id is the setting's key
 * and the label is its new value as text.
 */
object EventLogger {
    fun log(context: Context, key: String, value: String) {
        MobclickAgent.onEvent(context, key, value)
    }
}
