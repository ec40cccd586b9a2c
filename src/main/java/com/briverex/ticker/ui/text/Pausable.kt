package com.briverex.ticker.ui.text

/**
 * A view or adapter whose ticking can be stopped and started again. Lists pause the rows that
 * leave the window and resume those that come back, so only on-screen countdowns keep running.
 */
interface Pausable {
    /** Stops the ticking; nothing is redrawn until [onResume]. */
    fun onPause()

    /** Starts the ticking again, redrawing at once. */
    fun onResume()
}
