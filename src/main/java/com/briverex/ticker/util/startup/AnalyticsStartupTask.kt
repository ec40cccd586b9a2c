/*
 * Startup task that brings up ad and attribution reporting in a fixed order: GDTADManager first,
 * then GDTAction with the channel read from AnalyticsConfig, which logs a START_APP action right
 * away. Only when AnalyticsReporter.isDouyinChannel holds does it also configure and start AppLog,
 * tagging it with the signed-in user's id if there is one. needWait returns true.
 */
package com.briverex.ticker.util.startup

import android.util.Log
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.qq.e.comm.managers.GDTADManager
import com.qq.gdt.action.GDTAction
import com.umeng.analytics.AnalyticsConfig
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.launcher.task.StartupTask

//分析与统计任务
class AnalyticsStartupTask : StartupTask() {
    override fun run() {
        //腾讯广告初始化
        val gdtAdManager = GDTADManager.getInstance()
        gdtAdManager.initWith(context, "YOUR_GDT_APP_ID")
        //归因初始化
        val channel = AnalyticsConfig.getChannel(context)
        GDTAction.init(context, "YOUR_GDT_USER_ACTION_SET_ID", "YOUR_GDT_APP_SECRET_KEY", channel)
        GDTAction.logAction("START_APP")
        if (AnalyticsReporter.isDouyinChannel(context)) {
            val config = InitConfig("YOUR_DATARANGERS_APP_ID", channel)
            config.setUriConfig(0)
            // Routes AppLog's own log output to Logcat under the DataRangers tag.
            config.setLogger { category, throwable -> Log.d("DataRangers", category, throwable) }
            config.setEnablePlay(false)
            config.setAbEnable(false)
            config.setAppName("itime")
            config.setAutoStart(true)
            AppLog.init(context, config)
            //已登录时上报用户ID
            if (SessionManager.getUser() != null) {
                AppLog.setUserUniqueID(SessionManager.getUser()?.id.toString())
            }
        }
    }

    override fun needWait(): Boolean = true
}
