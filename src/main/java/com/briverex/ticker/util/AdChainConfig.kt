/*
 * Decides whether an outer-chain ad is shown and opens it, combining values from Umeng remote
 * config with a locally stored time of the last click. init must run first: it loads defaults from
 * an XML resource, starts remote config, turns on auto-update and registers ConfigListener, which
 * activates each fetched config so the getters read the new values. shouldShowOuterChain reads
 * lastShowAdDate and openOuterChain writes it, so a click hides the ad for the next three days.
 */
package com.briverex.ticker.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.umeng.cconfig.RemoteConfigSettings
import com.umeng.cconfig.UMRemoteConfig
import com.umeng.cconfig.listener.OnConfigStatusChangedListener
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import org.joda.time.LocalDateTime
import java.util.Date

/**
 * Ad chain configuration - manages external ad display settings
 */
object AdChainConfig {
    const val KEY_SHOW_OUTER_CHAIN = "ad_show_outer_chain"
    const val KEY_OUTER_CHAIN_URL = "ad_outer_chain_url"
    const val KEY_OUTER_CHAIN_IMAGE = "ad_outer_chain_image"
    const val IMAGES_FOLDER = "images"

    /**
     * Persisted last-click time in epoch milliseconds; -1 means the ad has never been opened, and
     * shouldShowOuterChain then applies no cooldown.
     */
    private val showAdDatePref = PreferenceDelegate("show_outer_ad_date", -1L)
    private var lastShowAdDate by showAdDatePref

    /**
     * Initialize remote config
     */
    fun init(context: Context) {
        val umRemoteConfig = UMRemoteConfig.getInstance()
        // Defaults are set before init, so getConfigValue has the XML values to return until a
        // fetched config is activated.
        umRemoteConfig.setDefaults(R.xml.cloud_config_parms)
        umRemoteConfig.init(context)
        initRemoteConfig()
    }

    private fun initRemoteConfig() {
        val setting = RemoteConfigSettings.Builder()
            .setAutoUpdateModeEnabled(true)  // Auto-update config
            .build()
        UMRemoteConfig.getInstance().setConfigSettings(setting)
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(ConfigListener())
    }

    fun getOuterChainImage(): String? {
        return UMRemoteConfig.getInstance().getConfigValue(KEY_OUTER_CHAIN_IMAGE)
    }

    fun getOuterChainUrl(): String? {
        return UMRemoteConfig.getInstance().getConfigValue(KEY_OUTER_CHAIN_URL)
    }

    /**
     * Determine whether to show external ad, from the remote flag and the time it was last opened
     */
    fun shouldShowOuterChain(): Boolean {
        val lastShowDate = LocalDateTime(lastShowAdDate)
        val now = LocalDateTime.now()
        // Only a value reading "true", case ignored, turns the flag on; a missing or different
        // value gives false.
        val chain = UMRemoteConfig.getInstance().getConfigValue(KEY_SHOW_OUTER_CHAIN).toBoolean()
        return if (lastShowAdDate == -1L) {
            chain
        } else {
            // Example: last open on the 10th at 12:00; on the 12th at 12:00 this is the 9th at
            // 12:00, still before, so false; from the 13th at 12:00 on it is no longer before and
            // the remote flag is returned.
            val date = now.minusDays(3)
            // Stays hidden while now.minusDays(3) is still before the last open time. After that, the
            // remote flag decides again.
            if (date < lastShowDate) {
                false
            } else {
                chain
            }
        }
    }

    /**
     * Click handler for external ad
     */
    fun openOuterChain(url: String?) {
        if (url == null) return
        // The time is stored before the view intent starts, so the cooldown counts from this
        // click; a null url returns earlier and records nothing.
        lastShowAdDate = Date().time
        Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
            ActivityUtils.startActivity(this)
        }
        AnalyticsReporter.reportOutLinkAdClick()
    }

    /**
     * Listener for remote config updates
     */
    class ConfigListener : OnConfigStatusChangedListener {
        override fun onFetchComplete() {
            // The getters only see fetched values after activation, which then leads to
            // onActiveComplete.
            UMRemoteConfig.getInstance().activeFetchConfig()
            LogUtils.d("updateRemoteConfig", "onFetchComplete")
        }

        override fun onActiveComplete() {
            LogUtils.d("updateRemoteConfig", "new config actived")
            LogUtils.d("updateRemoteConfig", shouldShowOuterChain().toString())
            LogUtils.d("updateRemoteConfig", getOuterChainImage().toString())
            LogUtils.d("updateRemoteConfig", getOuterChainUrl().toString())
        }
    }
}
