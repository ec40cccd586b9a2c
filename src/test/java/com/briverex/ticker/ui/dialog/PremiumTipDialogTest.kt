/*
 * Robolectric tests for PremiumTipDialog's two buttons. The positive button starts
 * PREMIUM_ACTIVITY. When the tip is given a back-stack dialog, showing the tip hides that dialog,
 * and the negative button brings it back and starts nothing. Each test clicks a button on the
 * latest recorded AlertDialog, then idles the main looper so posted work runs before the checks.
 */
package com.briverex.ticker.ui.dialog

import android.app.Application
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumTipDialogTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * AppCompat's AlertDialog needs an AppCompat theme, so the bare application context is wrapped
     * in one.
     */
    private val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light)

    /**
     * Throws ClassCastException if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun latest() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun upgradeOpensThePremiumScreen() {
        PremiumTipDialog(context).showDialog()
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(PremiumTipDialog.PREMIUM_ACTIVITY, started.component!!.className)
    }

    @Test
    fun cancellingBringsBackTheDialogTheUserCameFrom() {
        val picker = AlertDialog.Builder(context).setMessage("pick").create()
        PremiumTipDialog(context).setBackStackDialog(picker).show()
        // Showing the tip is what hides the picker.
        assertFalse(picker.isShowing)

        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(picker.isShowing)
        // nextStartedActivity takes the next start from the queue, so null here means the cancel
        // started nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
