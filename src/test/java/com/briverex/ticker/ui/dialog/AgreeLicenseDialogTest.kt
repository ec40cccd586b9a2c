/*
 * Runs the user agreement dialog on the home screen and checks what each answer does. Agreeing
 * stores false under "the2Kiec", after which DataMigrator registers Umeng's WeChat config and a
 * later home screen asks nothing. Declining closes the home screen and stores nothing, so the next
 * start asks again. The dialog is also shown on its own to check that back does not close it, that
 * its two links open the web page with their URLs, and that only its buttons answer the callback.
 */
package com.briverex.ticker.ui.dialog

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.MyApplication
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.activity.WebActivity
import com.briverex.ticker.helper.DataMigrator
import com.briverex.ticker.ui.fragment.HomeFragment
import com.briverex.ticker.util.task.TaskChain
import com.umeng.socialize.PlatformConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The user agreement asked at first start: consent (pref "the2Kiec" cleared) lets Umeng and
 * the ads start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgreeLicenseDialogTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The consent flag lives in the default preferences, apart from MyApplication.sp.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun setUp() {
        // What utilcode's provider and MyApplication.onCreate set up behind the signature check.
        Utils.init(app)
        MyApplication.sp = app.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        TaskChain.init(app)
        // CONFIGS is static, so a registration left by an earlier test would break the emptiness
        // check before consent.
        PlatformConfig.CONFIGS.clear()
    }

    private fun openHome(): TickerActivity {
        val home = Robolectric.buildActivity(TickerActivity::class.java).setup().get()
        // commitNow attaches the home fragment right away; the idle then runs what it posted,
        // which shows the agreement dialog.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /** Accept the user agreement: the home screen asks once, and agreeing lets Umeng start. */
    @Test
    fun theHomeScreenAsksOnceAndAgreeingLetsUmengStart() {
        ObjectBoxTestSupport.openStore()
        val home = openHome()
        // What MainActivity runs when the preference changes: nothing yet, without consent.
        DataMigrator(home).migrate(home)
        // Without consent, migrate registers no Umeng platform.
        assertTrue(PlatformConfig.CONFIGS.isEmpty())

        val dialog = ShadowDialog.getLatestDialog() as AgreeLicenseDialog
        dialog.findViewById<View>(R.id.btn_agree).performClick()
        assertFalse(dialog.isShowing)
        // The default is true, so a missing key would fail here: agreeing must store false.
        assertFalse(prefs.getBoolean("the2Kiec", true))
        DataMigrator(home).migrate(home)
        // Once consent is stored, the same migrate call registers the WeChat file provider.
        assertEquals("com.example.countdown.fileprovider", PlatformConfig.CONFIGS["weixin.fileProvider"])

        // Forgets the first dialog, so a null latest dialog proves the second home screen showed
        // none.
        ShadowDialog.reset()
        openHome()
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** Declining the agreement: the home screen closes, no consent is kept, and the next start asks again. */
    @Test
    fun decliningClosesTheHomeScreenAndIsAskedAgain() {
        ObjectBoxTestSupport.openStore()
        val home = openHome()
        (ShadowDialog.getLatestDialog() as AgreeLicenseDialog).findViewById<View>(R.id.btn_disagree).performClick()
        assertTrue(home.isFinishing)
        // Declining leaves the key absent, not false, which is why contains is checked.
        assertFalse(prefs.contains("the2Kiec"))

        ShadowDialog.reset()
        openHome()
        // With no stored answer, a new home screen shows the dialog again.
        assertTrue((ShadowDialog.getLatestDialog() as AgreeLicenseDialog).isShowing)
    }

    @Test
    fun theDialogIsLeftOnlyByItsButtonsAndLinksToBothTexts() {
        val activity = Robolectric.buildActivity(TickerActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        val dialog = AgreeLicenseDialog(activity, object : AgreeLicenseDialog.AgreeCallback {
            override fun onAgreed(agreed: Boolean) {
                answers.add(agreed)
            }
        })
        dialog.show()
        // Back is ignored: the dialog can be left only through its buttons.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.tv_user_policy).performClick()
        // nextStartedActivity takes the started intent off the queue, so the privacy link's intent
        // is the next one read.
        assertEquals(app.getString(R.string.url_agreement), shadowOf(app).nextStartedActivity.getStringExtra(WebActivity.urlKey))
        dialog.findViewById<View>(R.id.tv_privacy).performClick()
        assertEquals(app.getString(R.string.url_privacy), shadowOf(app).nextStartedActivity.getStringExtra(WebActivity.urlKey))
        dialog.findViewById<View>(R.id.btn_disagree).performClick()
        // Only the decline button reached the callback; back and both links reported nothing.
        assertEquals(listOf(false), answers)
        assertFalse(dialog.isShowing)
    }
}
