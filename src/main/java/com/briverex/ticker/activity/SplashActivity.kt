/*
 * Shows a splash ad before the main screen, unless the session is premium, in which case it moves
 * on to the main screen at once. Without premium, onCreate starts the ad, wires the skip text view
 * and posts the activity itself as a Runnable with a 5000 ms delay as a fallback. The ad callbacks
 * then decide the exit: onADPresent cancels the fallback, onADDismissed moves on, and onNoAD moves
 * on right away through run(). The back key is swallowed, so the user can only leave through these
 * paths or the skip view.
 */
package com.briverex.ticker.activity

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.briverex.ticker.R
import com.briverex.ticker.service.core.SessionManager

class SplashActivity : TickerActivity(), SplashADListener, Runnable {

    /**
     * Lazy, so the ad object is only built on the non-premium path, after setContentView, when
     * skip_view can be found.
     */
    private val splashAd: SplashAD by lazy {
        SplashAD(this, findViewById<TextView>(R.id.skip_view), "YOUR_SPLASH_POS_ID", this, 300)
    }
    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread.
     */
    private val handler: Handler = Handler()

    private fun navigateToMain() {
        startActivity(MainActivity::class.java)
        // Finishing keeps the splash screen out of the back stack.
        finish()
    }

    private fun onSkipClicked(view: View) {
        navigateToMain()
    }

    override fun onADClicked() {
        LogUtils.d("广告-->click")
    }

    override fun onADDismissed() {
        LogUtils.d("广告-->AD dismissed")
        navigateToMain()
    }

    override fun onADExposure() {
        LogUtils.d("广告-->AD exp")
    }

    override fun onADLoaded(p0: Long) {
        LogUtils.d("广告-->$p0")

    }

    override fun onADPresent() {
        findViewById<ImageView>(R.id.iv_logo).visibility = View.VISIBLE
        findViewById<TextView>(R.id.skip_view).alpha = 1.0f
        LogUtils.d("广告-->AD present")
        // Once the ad is showing, the 5000 ms fallback is cancelled, so only dismissal or the skip
        // view moves on.
        handler.removeCallbacks(this)
    }

    override fun onADTick(p0: Long) {
        LogUtils.d("广告-->tick$p0")
        // Integer division drops the fraction, so a tick of 4300 shows 4.
        findViewById<TextView>(R.id.skip_view).text = "跳过${(p0 / 1000).toInt()}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Users without ads go straight to the main screen
        if (SessionManager.getInstance().isPremium()) {
            navigateToMain()
        } else {
            splashAd.fetchAndShowIn(findViewById<FrameLayout>(R.id.splash_container))
            findViewById<TextView>(R.id.skip_view).setOnClickListener {
                onSkipClicked(it)
            }
            // If neither onADPresent nor onNoAD arrives within 5000 ms, run() opens the main
            // screen.
            handler.postDelayed(this, 5000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending fallback so run() cannot start the main screen after this activity is
        // destroyed.
        handler.removeCallbacks(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes back presses during the splash.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onNoAD(p0: AdError?) {
        LogUtils.d("No AD")
        // Posted to the handler, so navigation happens in run() on a later pass of the main loop.
        handler.post(this)
    }

    override fun run() {
        navigateToMain()
    }
}
