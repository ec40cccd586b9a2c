package com.briverex.ticker.util

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Window and clock set-up of the screens shown in place of the system lock screen: they cover
 * the whole display, behind transparent system bars, and their clock wears the app's font.
 */
object ScreenHelper {

    /**
     * Lays the activity's content out behind the status and navigation bars and makes both bars
     * transparent, so the background picture fills the display as on the system lock screen.
     * Called before setContentView.
     */
    @Suppress("DEPRECATION")
    fun setupWindow(activity: Activity) {
        activity.window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
    }

    /**
     * Shows [clock] in the typeface chosen in the settings ([FontManager]) and switches it with
     * every later font change, until [activity] is destroyed, when the listener is dropped so the
     * manager keeps no destroyed view.
     */
    fun bindClock(activity: ComponentActivity, clock: TextView) {
        val fontManager = FontManager.getInstance()
        fontManager.currentTypeface?.let { clock.typeface = it }
        val listener = object : FontManager.FontListener {
            override fun onTypefaceChanged(typeface: Typeface) {
                clock.typeface = typeface
            }
        }
        fontManager.addListener(listener)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) fontManager.removeListener(listener)
        })
    }
}
