package com.briverex.ticker.util.ad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stand-in for the ad network's transparent rewarded-video screen. No ad network is linked, so it
 * shows nothing: it closes at once and reports nothing, since no ad was watched. Callers unlock
 * what waits behind the ad only when it closes, so with this stand-in nothing is unlocked.
 */
class UtilsTransActivity : Activity() {

    /**
     * Hears when the ad screen goes away. Callers override only what they need.
     */
    open class AdCloseCallback {
        /** The ad screen has closed. */
        open fun onADClose() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is dropped unheard: no ad ran, so there is no close to report.
        callbacks.remove(intent.getIntExtra(EXTRA_CALLBACK_ID, -1))
        finish()
    }

    companion object {
        private const val EXTRA_CALLBACK_ID = "callbackId"
        private const val EXTRA_PLACEMENT = "placement"

        /** Callbacks cannot travel in an Intent, so they wait here under an id until the screen opens. */
        private val callbacks = ConcurrentHashMap<Int, AdCloseCallback>()
        private val nextId = AtomicInteger()

        /**
         * Opens the ad screen over [activity] for the ad [placement] (null for the default one) and
         * would tell [callback] when a watched ad closes (never, in this stand-in).
         */
        @JvmStatic
        fun show(activity: Activity, placement: String?, callback: AdCloseCallback?) {
            val intent = Intent(activity, UtilsTransActivity::class.java)
                .putExtra(EXTRA_PLACEMENT, placement)
            if (callback != null) {
                val id = nextId.incrementAndGet()
                callbacks[id] = callback
                intent.putExtra(EXTRA_CALLBACK_ID, id)
            }
            activity.startActivity(intent)
        }
    }
}
