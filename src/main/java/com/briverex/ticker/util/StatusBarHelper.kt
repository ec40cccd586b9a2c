package com.briverex.ticker.util

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.BarUtils

/**
 * Status bar of the full-screen pages that show a picture edge to edge (the alert and the lock
 * screen).
 */
object StatusBarHelper {

    /** Makes the status bar see-through, so the page draws behind it. */
    fun setup(activity: Activity) {
        BarUtils.transparentStatusBar(activity)
    }

    /**
     * Moves the page's top view (its clock) down by the status bar height, so it is not
     * drawn under the bar, and keeps the bar's icons white over the picture.
     */
    fun applyTimeStyle(activity: Activity, view: View) {
        BarUtils.setStatusBarLightMode(activity, false)
        BarUtils.addMarginTopEqualStatusBarHeight(view)
    }
}
