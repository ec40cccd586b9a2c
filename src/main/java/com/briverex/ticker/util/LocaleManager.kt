/*
 * Resolves the display locale from the saved language preference and wraps a Context in a
 * configuration that uses it. The chosen locale is stored in currentLocale, so isChinese only
 * reflects the most recent wrap call.
 */
package com.briverex.ticker.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

object LocaleManager {

    /**
     * Stays Chinese until the first wrap call replaces it.
     */
    var currentLocale: Locale = Locale.CHINESE

    private fun readLanguageLocale(context: Context): Locale {
        val lang = PreferenceManager.getDefaultSharedPreferences(context).getString("key_pref_languages", "0")
        return when {
            lang == "zh" -> Locale.CHINESE
            (lang == "0") && Locale.getDefault().language.startsWith("zh") -> Locale.SIMPLIFIED_CHINESE
            else -> Locale.ENGLISH
        }
    }

    @SuppressLint("WrongConstant")
    private fun createLocalizedContext(context: Context, language: String): Context {
        val resources = context.resources
        // English is set first, so any value other than "zh", or "0" under a zh system default,
        // falls back to English.
        currentLocale = Locale.ENGLISH
        when {
            language == "zh" ->  currentLocale = Locale.CHINESE
            (language == "0") && Locale.getDefault().language.startsWith("zh") -> currentLocale = Locale.SIMPLIFIED_CHINESE
        }

        val configuration = Configuration(resources.configuration)
        configuration.setLocale(currentLocale)
        return context.createConfigurationContext(configuration)
    }

    fun getLanguageCode(c: Context): String {
        // Only "zh" or "en" comes back: a saved "0" under a zh default resolves to
        // SIMPLIFIED_CHINESE, whose language is also "zh".
        return readLanguageLocale(c).language
    }

    fun isChinese(): Boolean {
        return currentLocale.language.startsWith("zh")
    }

    fun wrapWithSavedLanguage(c: Context): Context {
        return wrapWithLanguage(c, getLanguageCode(c))
    }

    fun wrapWithLanguage(c: Context, language: String): Context {
        return createLocalizedContext(c, language)
    }
}
