package com.briverex.ticker.ui

import android.content.Context
import android.util.AttributeSet
import com.flaviofaria.kenburnsview.KenBurnsView

/**
 * The detail page's picture background: a Ken Burns pan and zoom that the "animate background"
 * setting can switch off. The library keeps no readable paused state, so it is tracked here.
 */
class MyKenBurnsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : KenBurnsView(context, attrs, defStyle) {

    /** True after [pause] until the next [resume]. */
    var isPaused: Boolean = false
        private set

    override fun pause() {
        super.pause()
        isPaused = true
    }

    override fun resume() {
        super.resume()
        isPaused = false
    }

    /** Moves when enabled, stands still on the current frame when not. */
    fun setAnimation(enabled: Boolean) {
        if (enabled) resume() else pause()
    }
}
