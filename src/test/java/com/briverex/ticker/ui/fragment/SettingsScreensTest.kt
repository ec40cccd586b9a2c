package com.briverex.ticker.ui.fragment

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.activity.CommonFragmentActivity
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.activity.WebActivity
import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.service.worker.RefreshWorker
import com.briverex.ticker.util.FontManager
import com.briverex.ticker.util.LocaleManager
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ad.UtilsTransActivity
import com.briverex.ticker.util.helpers.isNightMode
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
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
import java.net.URL
import java.util.Locale

/**
 * The screens CommonFragmentActivity hosts, opened from the home screen's settings tab
 * (SettingsFragment2): settings, the numerals typeface, about and its web pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreensTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * What the start gives these screens on a phone: utilcode's and WorkManager's providers (which
     * Robolectric does not start), and what MyApplication.onCreate sets behind the signature check.
     */
    @Before
    fun setUp() {
        Utils.init(app)
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        MyApplication.sp = app.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        FontManager.init2(app)
    }

    @After
    fun tearDown() = SessionManager.getInstance().setPremium(null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The home screen's settings tab that [openFromSettingsTab] opened last. */
    private lateinit var tab: SettingsFragment2

    /** Taps [key] on the settings tab as the home screen hosts it, and opens the screen it starts. */
    private inline fun <reified T : Fragment> openFromSettingsTab(key: String): T {
        val home = Robolectric.buildActivity(TickerActivity::class.java).setup().get()
        tab = SettingsFragment2.newInstance()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.findPreference<Preference>(key)!!.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CommonFragmentActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(CommonFragmentActivity::class.java, started).setup().get()
        idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Picks entry [index] of a list preference through its dialog, as a tap does. */
    private fun choose(settings: SettingsFragment, key: Int, index: Int) {
        settings.findPreference<ListPreference>(settings.getString(key))!!.performClick()
        idle()
        val list = latestDialog().listView
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        idle()
    }

    /** Settings: rounding days up and folding notifications reach what reads them. */
    @Test
    fun settingsChangeRoundingAndFolding() {
        val settings = openFromSettingsTab<SettingsFragment>("settings")
        settings.findPreference<Preference>(settings.getString(R.string.key_round_days))!!.performClick()
        settings.findPreference<Preference>(settings.getString(R.string.key_fold_notification))!!.performClick()
        idle()

        assertFalse(prefs.getBoolean("xou4EiCh", true))
        assertFalse(MomentTextBuilder.compactMode)
        // NotificationWorker reads this key to fold its notifications.
        assertFalse(prefs.getBoolean("zai3euNgeish", true))
        val refresh = WorkManager.getInstance(app).getWorkInfosForUniqueWork(RefreshWorker::class.java.name).get()
        assertEquals(1, refresh.size)
    }

    /** Language: 中文 applies and reopens the home screen, which, with the settings, then shows Chinese words. */
    @Test
    fun aNewLanguageAppliesAndReopensTheHomeScreen() {
        val settings = openFromSettingsTab<SettingsFragment>("settings")
        choose(settings, R.string.key_pref_languages, 1)
        assertEquals(Locale.CHINESE, LocaleManager.currentLocale)
        assertEquals("zh", prefs.getString("key_pref_languages", "0"))
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        val reopened = openFromSettingsTab<SettingsFragment>("settings")
        assertEquals("时刻", tab.getString(R.string.main_tab_home))
        assertEquals("设置", tab.findPreference<Preference>("settings")!!.title)
        assertEquals("语言", reopened.findPreference<Preference>(reopened.getString(R.string.key_pref_languages))!!.title)
    }

    /**
     * AppCompat recreates every screen it knows of when the night mode changes. The screens earlier tests
     * left open in this sandbox cannot be (their windows' pending layouts went with the looper they
     * ran on), so AppCompat forgets them, and with them this test's own: the recreate is not run here.
     */
    private fun forgetOpenScreens() = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }

    /** Night mode: the choice is kept, applies app-wide and to the home screen the app reopens. */
    @Test
    fun nightModeIsKeptAndApplies() {
        val settings = openFromSettingsTab<SettingsFragment>("settings")
        forgetOpenScreens()
        try {
            choose(settings, R.string.key_pref_ui_mode, 2)
            assertEquals("2", prefs.getString("key_pref_ui_mode", null))
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            val home = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, home.component!!.className)
            assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            // A screen opened now comes up dark.
            val screen = Robolectric.buildActivity(TickerActivity::class.java).setup()
            assertTrue(screen.get().isNightMode())
            screen.destroy()
        } finally {
            forgetOpenScreens()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    private fun tapFont(fonts: FontFragment, position: Int) {
        val list = fonts.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Change the numerals typeface: a free font applies at once and is remembered. */
    @Test
    fun aFreeFontAppliesAtOnce() {
        val fonts = openFromSettingsTab<FontFragment>("fonts")
        tapFont(fonts, 6)

        assertEquals("fonts/orbitron.ttf", prefs.getString("Ab0kiphi", null))
        assertNotNull(FontManager.getInstance().currentTypeface)
        assertSame(FontManager.getInstance().loadTypeface("fonts/orbitron.ttf"), FontManager.getInstance().currentTypeface)
    }

    @Test
    fun aLockedFontWaitsForAnAdUnlessPremium() {
        val fonts = openFromSettingsTab<FontFragment>("fonts")
        tapFont(fonts, 7)
        // The tip first; going on leads to the ad screen, whose stand-in closes unwatched.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(UtilsTransActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(null, prefs.getString("Ab0kiphi", null))

        SessionManager.getInstance().setPremium(Premium().apply { expireAt = DateTime.now().plusDays(1) })
        tapFont(fonts, 7)
        assertEquals("fonts/digital_7_mono.ttf", prefs.getString("Ab0kiphi", null))
    }

    /** About: the licence row opens the licence page, which can go to the browser, and closes. */
    @Test
    fun aboutOpensTheLicencePage() {
        val about = openFromSettingsTab<AboutFragment>("about")
        val rows = about.requireView().findViewById<LinearLayout>(R.id.about_items)
        rows.getChildAt(3).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals(app.getString(R.string.url_license), page.getStringExtra(WebActivity.urlKey))

        val controller = Robolectric.buildActivity(WebActivity::class.java, page).setup()
        val web = controller.get()
        assertEquals(app.getString(R.string.url_license), shadowOf(web.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl)
        shadowOf(web).clickMenuItem(R.id.menu_open_in_browser)
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(app.getString(R.string.url_license), browser.dataString)
        controller.destroy()
    }

    /** The app's web pages: one opened without an address shows help, whose text the server gives. */
    @Test
    fun aWebPageWithoutAnAddressShowsHelp() {
        ApiTestServer.init(app)
        val web = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.url_help), web.pageUrl)
        assertEquals(app.getString(R.string.help_and_feedback), web.pageTitle)
        val help = URL(shadowOf(web.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl).readText()
        assertTrue(help, help.contains("<h1>Help and feedback</h1>"))
        // The other pages that the app opens are served as well.
        listOf(R.string.url_agreement, R.string.url_privacy, R.string.url_license, R.string.url_alert_guide)
            .forEach { assertTrue(URL(app.getString(it)).readText().contains("<h1>")) }
    }
}
