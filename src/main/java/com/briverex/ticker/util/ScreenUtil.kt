package com.briverex.ticker.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.PowerManager
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

/**
 * Screen sizes and unit conversions, from the system display metrics, so callers without a
 * Context (widget providers, binding classes) can use them.
 */
object ScreenUtil {

    private val metrics get() = Resources.getSystem().displayMetrics

    /** Width of the screen in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = metrics.widthPixels

    /** [getScreenWidth] as a property, the form some callers read. */
    @get:JvmName("screenWidthPx")
    val screenWidth: Int
        get() = getScreenWidth()

    /** Height of the screen in pixels. */
    @JvmStatic
    fun getScreenHeight(): Int = metrics.heightPixels

    /** Density-independent pixels to whole pixels. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    /** Same as [dpToPx]; the name widget code uses. */
    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    /** Pixels back to whole density-independent pixels (a text size read from a view, say). */
    @JvmStatic
    fun pxToDp(px: Float): Int = (px / metrics.density).roundToInt()

    /** Scaled pixels (text sizes) to pixels. */
    @JvmStatic
    fun spToPx(sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics)

    /** true shows the view, false removes it from the layout. */
    @JvmStatic
    fun boolToVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

    /**
     * Wakes the screen for an alert shown from the background and keeps it on for a minute, so the
     * alert can be seen on a sleeping phone.
     */
    @JvmStatic
    fun acquireWakeLock(activity: Activity) {
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        @Suppress("DEPRECATION")
        powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "ticker:alert"
        ).acquire(60 * 1000L)
    }
}
