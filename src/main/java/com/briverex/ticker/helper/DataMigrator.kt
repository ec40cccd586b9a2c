package com.briverex.ticker.helper

import android.app.Activity
import android.content.Context
import androidx.preference.PreferenceManager
import com.briverex.ticker.util.AdChainConfig
import com.briverex.ticker.util.startup.UmengConfigTask
import com.briverex.ticker.util.task.TaskChain

/**
 * Runs the start steps that wait for the user's consent (pref "the2Kiec" set to false): the Umeng
 * configuration and the remote ad-chain config, which the app start skipped while consent was
 * missing. The home screen calls it when that preference changes.
 */
class DataMigrator(private val context: Context) {

    fun migrate(activity: Activity) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("the2Kiec", true)) {
            return
        }
        val taskChain = TaskChain.createInstance().add(UmengConfigTask())
        taskChain.execute()
        taskChain.await()
        AdChainConfig.init(activity.applicationContext)
    }
}
