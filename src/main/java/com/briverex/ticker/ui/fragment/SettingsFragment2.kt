package com.briverex.ticker.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.briverex.ticker.R
import com.briverex.ticker.activity.CommonFragmentActivity
import com.briverex.ticker.activity.PremiumActivity
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.activity.WebActivity
import com.briverex.ticker.activity.WidgetSettingsActivity
import com.briverex.ticker.ui.dialog.InputNumberDialog
import com.briverex.ticker.util.ShareIntentHelper

/**
 * The home screen's second tab: the entries to everything that is not the list itself. Premium,
 * import by share code, widgets, the typeface, settings, about and help each open their screen or
 * dialog; sharing and rating the app go through ShareIntentHelper.
 */
class SettingsFragment2 : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    companion object {
        /** The EXTRA_TYPE values CommonFragmentActivity switches on. */
        const val TYPE_ABOUT = 2
        const val TYPE_SETTINGS = 3
        const val TYPE_FONTS = 4

        fun newInstance(): SettingsFragment2 = SettingsFragment2()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_main, rootKey)
        for (i in 0 until preferenceScreen.preferenceCount) {
            preferenceScreen.getPreference(i).onPreferenceClickListener = this
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val activity = requireActivity() as TickerActivity
        when (preference.key) {
            "premium" -> startActivity(Intent(activity, PremiumActivity::class.java))
            "import_code" -> InputNumberDialog(activity).show()
            "widgets" -> startActivity(Intent(activity, WidgetSettingsActivity::class.java))
            "fonts" -> CommonFragmentActivity.start(activity, TYPE_FONTS)
            "settings" -> CommonFragmentActivity.start(activity, TYPE_SETTINGS)
            "about" -> CommonFragmentActivity.start(activity, TYPE_ABOUT)
            "help" -> WebActivity.start(activity, preference.title.toString(), getString(R.string.url_help))
            "share_app" -> ShareIntentHelper.shareAppImage(activity)
            "rate_app" -> ShareIntentHelper.rateApp(activity)
            else -> return false
        }
        return true
    }
}
