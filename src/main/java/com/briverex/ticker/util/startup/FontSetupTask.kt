/*
 * Startup task that restores the chosen global font: FontManager.init2 has to run before
 * getInstance, and then the font path saved in preferences, or fonts/futura_book.ttf when none is
 * saved, is loaded and made current.
 */
package com.briverex.ticker.util.startup

import androidx.preference.PreferenceManager
import com.briverex.ticker.util.FontManager
import com.briverex.ticker.util.launcher.task.StartupTask

class FontSetupTask : StartupTask() {
    override fun run() {
        val p = PreferenceManager.getDefaultSharedPreferences(context)
        // Init fontManager (A singleton class used to switch font globally)
        FontManager.init2(context)
        // Init font automatically
        val fontFileName =
            p.getString("Ab0kiphi", "fonts/futura_book.ttf")
        FontManager.getInstance().setCurrentTypeface(
            FontManager.getInstance().loadTypeface(fontFileName!!)
        )
    }

    override fun needWait(): Boolean = true
}
