package com.briverex.ticker.util

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Preferences the home list reads from the default preferences.
 */
object PrefKeys {

    /** How the first birthday row is highlighted; see [getHighlightBirthday]. */
    const val KEY_HIGHLIGHT_BIRTHDAY = "key_highlight_birthday"

    /**
     * "yo9equeDa" lets the row's info block breathe, "AhNg8ohn" its days text; null (never set)
     * or any other value leaves the row still.
     */
    fun getHighlightBirthday(context: Context): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_HIGHLIGHT_BIRTHDAY, null)
}
