/*
 * Checks that FontSetupTask applies the saved font at start and that FontManager's current
 * typeface reaches FontTextViews.
 */
package com.briverex.ticker.util.startup

import android.app.Activity
import android.app.Application
import androidx.preference.PreferenceManager
import com.briverex.ticker.ui.text.FontTextView
import com.briverex.ticker.util.FontManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FontSetupTaskTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun savedFontIsAppliedAtStartAndASwitchReachesAttachedViews() {
        // The key the start task reads the saved asset path from.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Ab0kiphi", "fonts/orbitron.ttf").commit()
        FontSetupTask().apply { context = this@FontSetupTaskTest.context }.run()
        val manager = FontManager.getInstance()
        val orbitron = manager.loadTypeface("fonts/orbitron.ttf")
        assertNotNull(orbitron)
        // assertSame requires the very same cached Typeface instance, not an equal one.
        assertSame(orbitron, manager.currentTypeface)
        // The system-font entry of the font list is no asset.
        assertNull(manager.loadTypeface("-1"))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FontTextView(activity)
        activity.setContentView(view)
        // A new view takes the current typeface once it is attached.
        assertSame(orbitron, view.typeface)
        val vibes = manager.loadTypeface("fonts/vibes.ttf")
        // Setting currentTypeface must also update views that are already attached.
        manager.currentTypeface = vibes
        assertSame(vibes, view.typeface)
    }
}
