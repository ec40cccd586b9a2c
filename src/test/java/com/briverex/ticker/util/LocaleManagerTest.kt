/*
 * Checks that wrapWithSavedLanguage builds a context whose locale follows the saved language
 * preference, and that isChinese agrees with it.
 */
package com.briverex.ticker.util

import android.app.Application
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleManagerTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun savedLanguageDecidesTheWrappedContextsLocale() {
        // commit() makes the value readable before the wrap below reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_pref_languages", "zh").commit()
        val zh = LocaleManager.wrapWithSavedLanguage(context)
        assertEquals(Locale.CHINESE, zh.resources.configuration.locales[0])
        assertTrue(LocaleManager.isChinese())

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_pref_languages", "en").commit()
        val en = LocaleManager.wrapWithSavedLanguage(context)
        // For "en" only the language is compared, not a full Locale constant.
        assertEquals("en", en.resources.configuration.locales[0].language)
        assertFalse(LocaleManager.isChinese())
    }
}
