/*
 * Checks whether a fixed package name is exempt from Android battery optimizations and, if not,
 * opens a system screen where the user can exempt it. Both opening methods call the check first,
 * so nothing is launched once the exemption exists. Below API 23 the check reports true and the
 * openers do nothing. If the per-app request screen throws, the code falls back to the general
 * battery optimization list.
 */
package com.briverex.ticker.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

import com.blankj.utilcode.util.LogUtils

/**
 * 电池优化帮助类
 * 用于检查和请求电池优化白名单
 */
object BatteryOptimizationHelper {

    /**
     * 打开电池优化设置页面
     * @param activity 当前活动
     */
    fun openBatteryOptimizationSettings(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val intent = Intent()
                // The list screen opens only while not exempt; 100 is the request code the
                // activity's onActivityResult will receive.
                if (!isIgnoringBatteryOptimizations2(activity)) {
                    intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                    activity.startActivityForResult(intent, 100)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(e.message);
            }
        }
    }

    /**
     * 检查应用是否在电池优化白名单中
     * @param activity 当前活动
     * @return 如果应用已加入白名单则返回true，否则返回false
     */
    fun isIgnoringBatteryOptimizations2(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
            // The status is looked up for the literal package name given here, not for the calling
            // context's package.
            return powerManager.isIgnoringBatteryOptimizations("com.example.countdown")
        }
        // Below API 23 there are no battery optimizations, so the package counts as exempt.
        return true
    }

    /**
     * 请求将应用加入电池优化白名单
     * @param activity 当前活动
     */
    fun requestIgnoreBatteryOptimizations(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val intent = Intent()
                if (!isIgnoringBatteryOptimizations2(activity)) {
                    // This action shows a per-package confirmation dialog; the data URI must name
                    // the package in the package:<name> form.
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:com.example.countdown")
                    activity.startActivity(intent)

                }
            } catch (e: Exception) {
                // 如果发生异常，尝试打开电池优化设置页面
                openBatteryOptimizationSettings(activity)
                // The fallback runs before logging, so the list screen opens even though the
                // direct request failed.
                LogUtils.e(e.message);
            }
        }
    }
}
