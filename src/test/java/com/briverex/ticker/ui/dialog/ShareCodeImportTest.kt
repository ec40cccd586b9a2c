package com.briverex.ticker.ui.dialog

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.briverex.ticker.MyApplication
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.api.MomentApi
import com.briverex.ticker.api.list
import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.ui.fragment.SettingsFragment2
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast

/**
 * Import moments by share code: the code typed into InputNumberDialog, which the home
 * screen's second tab opens, fetches the moments shared under it from the server and lists them
 * in MomentSelectDialog; OK saves the ticked ones as new local moments, within the free limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareCodeImportTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var input: AlertDialog

    @Before
    fun setUp() {
        ApiTestServer.init(app)
        // Set by the app's start before any screen opens (TickerActivity reads it).
        MyApplication.sp = app.getSharedPreferences("countdown", Context.MODE_PRIVATE)
    }

    private fun share(vararg names: String): String = list<String> { done ->
        MomentApi.getInstance().shareMoments(app, names.map { WebMoment().apply { uuid = it; name = it; solarDate = LocalDate.now() } }, done)
    }.data!![0]

    /** Opens the import entry of the settings tab, types [code] and confirms. */
    private fun enter(code: String) {
        val activity = Robolectric.buildActivity(TickerActivity::class.java).setup().get()
        val settings = SettingsFragment2.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        settings.onPreferenceClick(settings.findPreference("import_code")!!)
        input = ShadowDialog.getLatestDialog() as AlertDialog
        input.findViewById<EditText>(R.id.et_number)!!.setText(code)
        input.findViewById<View>(R.id.input_confirm)!!.performClick()
    }

    /** Runs the main looper until the server's answer has been handled. */
    private fun awaitAnswer(answered: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!answered() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("no answer", answered())
    }

    private fun selectDialog(): AlertDialog {
        awaitAnswer { ShadowDialog.getLatestDialog() !== input }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Import by share code: the code's moments are offered, all ticked; needs no store. */
    @Test
    fun theCodeListsTheSharedMomentsAllTicked() {
        enter(share("毕业", "婚礼"))
        val select = selectDialog()
        val list = select.listView
        assertEquals(listOf("毕业", "婚礼"), (0 until list.count).map { list.adapter.getItem(it).toString() })
        assertEquals(2, list.checkedItemCount)
        assertTrue(!input.isShowing)
    }

    /** A code under 4 characters is refused before any request; one the server does not know is told. */
    @Test
    fun aShortOrUnknownCodeKeepsTheInputOpen() {
        enter("123")
        assertEquals(app.getString(R.string.at_lease_four_digits), ShadowToast.getTextOfLatestToast())
        assertTrue(input.findViewById<View>(R.id.input_confirm)!!.isEnabled)

        enter("x" + share("毕业"))
        awaitAnswer { ShadowToast.getTextOfLatestToast() != app.getString(R.string.at_lease_four_digits) }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertTrue(ShadowDialog.getLatestDialog() === input && input.isShowing)
        assertTrue(input.findViewById<View>(R.id.input_confirm)!!.isEnabled)
    }

    /** The import saves copies of the ticked moments (needs the store). */
    @Test
    fun okImportsTheTickedMomentsAsNewOnesWithinTheFreeLimit() {
        ObjectBoxTestSupport.openStore()
        enter(share("毕业", "婚礼", "生日"))
        var select = selectDialog()
        select.listView.performItemClick(select.listView, 2, 2)
        select.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("婚礼", "毕业"), MomentRepository.findActive().map { it.name }.sorted())
        assertTrue(MomentRepository.findActive().all { it.uuid != "毕业" && it.uuid != "婚礼" })

        // 2 + 4 goes over the 5 a free user may keep: the premium tip shows and nothing is saved.
        enter(share("a", "b", "c", "d"))
        select = selectDialog()
        select.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() !== select)
        assertEquals(2L, MomentRepository.countActive())
    }
}
