/*
 * Fills a new DeviceInfo with a value read from the default shared preferences, the analytics
 * channel, a fixed OS code, hardware identifiers, build fields and the screen size. Each call
 * reads everything afresh and returns a new object; nothing is cached or written back.
 */
package com.briverex.ticker.util

import android.content.Context
import android.os.Build
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.DeviceUtils
import com.umeng.analytics.AnalyticsConfig
import com.briverex.ticker.api.result.DeviceInfo

/**
 * 设备信息收集工具类
 */
object DeviceInfoCollector {

    /**
     * 收集设备信息
     */
    fun collectDeviceInfo(context: Context): DeviceInfo {
        val deviceInfo = DeviceInfo()
        
        // 先尝试从 SharedPreferences 获取之前保存的信息
        deviceInfo.oaid = PreferenceManager.getDefaultSharedPreferences(context).getString("ub1xaiS8pee7", "")
        // The channel comes from the analytics library's configuration for this context.
        deviceInfo.channel = AnalyticsConfig.getChannel(context)
        deviceInfo.os = "0" // 0 = Android

        // 获取基础设备信息
        deviceInfo.mac = DeviceUtils.getMacAddress()
        deviceInfo.androidId = DeviceUtils.getAndroidID()
        deviceInfo.model = Build.MODEL
        deviceInfo.manufacturer = DeviceUtils.getManufacturer()
        deviceInfo.product = Build.PRODUCT
        deviceInfo.device = Build.DEVICE

        // 获取屏幕尺寸信息
        deviceInfo.width = ScreenUtil.getScreenWidth()
        deviceInfo.height = ScreenUtil.getScreenHeight()

        // A new object is returned on each call and the caller owns it.
        return deviceInfo
    }
}
