/*
 * Reports whether the current configuration is in night mode, for a Context or an attached
 * Fragment, whose requireContext throws otherwise, and sets the app-wide AppCompat night mode.
 */
package com.briverex.ticker.util.helpers

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment

// Theme/Appearance helpers
fun Context.isNightMode(): Boolean {
    // Masking uiMode keeps its other flags from affecting the comparison.
    return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

fun Fragment.isFragmentNightMode(): Boolean = requireContext().isNightMode()

fun setDefaultNightMode(mode: Int) {
    AppCompatDelegate.setDefaultNightMode(mode)
}
