/*
 * Registers share-platform credentials and file provider authorities with PlatformConfig, then
 * initialises UMConfigure for a phone device, turns its logging off and sets MobclickAgent to
 * automatic page collection.
 */
package com.briverex.ticker.util.startup

import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.briverex.ticker.util.launcher.task.StartupTask

class UmengConfigTask : StartupTask() {
    override fun run() {
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID",
            "YOUR_WECHAT_APP_SECRET")
        // Both share platforms use the same FileProvider authority, which has to match a provider
        // declared for the app.
        PlatformConfig.setWXFileProvider("com.example.countdown.fileprovider")
        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID",
            "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider("com.example.countdown.fileprovider")
        UMConfigure.init(context,"YOUR_UMENG_APP_KEY","",UMConfigure.DEVICE_TYPE_PHONE,"")
        UMConfigure.setLogEnabled(false)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }
}
