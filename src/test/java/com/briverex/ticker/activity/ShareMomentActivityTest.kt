package com.briverex.ticker.activity

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.MyApplication
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.list
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.ui.fragment.SettingsFragment2
import com.google.android.material.tabs.TabLayout
import com.umeng.socialize.ShareAction
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.io.File

/**
 * Share a moment: the detail page's share button opens ShareMomentActivity with the moment's
 * id. On the image tab a target gets the card saved as a picture; on the web page tab, once the
 * server has given the moment's web copy an id, a target gets the link to that page. Share the
 * app: the settings tab's entry (and, for free users, the shortcut toggle, which unlocks on a
 * share) opens the share board with the app's picture. The Umeng share stand-in records each
 * request and answers that the target app is not installed.
 *
 * The share screen's own signature check runs beside onCreate, in a coroutine on IO: here it
 * stops with a LinkageError (libitime is absent) before it compares anything, and the screen goes
 * on as it does on a phone once the check has passed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareMomentActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ApiTestServer.init(app)
        // Set by the app's start before any screen opens (TickerActivity reads it).
        MyApplication.sp = app.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        // On a device utilcode's own provider does this at start, on the main thread; Robolectric
        // makes no providers, and the screen's first utilcode call is on IO.
        Utils.init(app)
        ShareAction.RECORDED.clear()
    }

    private fun open(moment: Moment): ShareMomentActivity {
        ObjectBoxTestSupport.openStore()
        MomentRepository.saveMoment(moment)
        val intent = Intent(app, ShareMomentActivity::class.java).putExtra("id", moment.id)
        return Robolectric.buildActivity(ShareMomentActivity::class.java, intent).setup().get()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }

    private fun clickTarget(activity: ShareMomentActivity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val position = activity.getShareAdapter().data.indexOfFirst { it.title == name }
        activity.findViewById<RecyclerView>(R.id.list_share).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Share a moment as an image (and the mini program tab's way back to it). */
    @Test
    fun anImageTargetGetsTheCardSavedAsAPicture() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open(Moment().apply { name = "毕业"; note = "六月"; solarDate = LocalDate.now().plusDays(10) })
        // The mini program tab hands the card to WeChat (not installed here) and goes back to the
        // image tab, whose save button stays there once.
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(2)!!.select()
        assertEquals(0, tabs.selectedTabPosition)
        assertEquals(1, activity.getShareAdapter().data.count { it === activity.getSaveButtonItem() })

        clickTarget(activity, app.getString(R.string.share_wx))

        val shared = ShareAction.RECORDED.single()
        assertTrue(shared, shared.startsWith("share WEIXIN media=image(") && shared.endsWith("subject=" + app.getString(R.string.app_name)))
        val file = File(shared.substringAfter("image(").substringBefore(")"))
        val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name))
        assertEquals(album, file.parentFile)
        assertTrue(file.length() > 0)
    }

    /** Share a moment as a web page: the link takes the page's answer as text. */
    @Test
    fun aWebTargetGetsTheLinkOfTheMomentsPageOnTheServer() {
        Api.setUser(list<User> { UserApi.getInstance().wechatLogin(app, "web-" + System.nanoTime(), null, it) }.data!![0])
        val activity = open(Moment().apply { name = "婚礼"; solarDate = LocalDate.now().plusDays(30) })
        val pages = activity.findViewById<ViewPager2>(R.id.view_pager).adapter as ShareMomentActivity.SharePagerAdapter
        idleUntil { pages.webFragment.requireArguments().getString("url")!!.isNotEmpty() }
        val id = pages.webFragment.requireArguments().getString("url")!!.substringAfterLast("/")
        val page = OkHttpClient().newCall(Request.Builder().url("${Api.HOST}/share/$id").build()).execute()
        assertTrue(page.body!!.string().contains("婚礼"))

        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        clickTarget(activity, app.getString(R.string.share_wx))
        // The page answers which of its templates is selected.
        val webView = pages.webFragment.requireView().findViewById<WebView>(R.id.mWebView)
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("2")

        val shared = ShareAction.RECORDED.single()
        assertTrue(shared, shared.startsWith("share WEIXIN media=web(" + app.getString(R.string.url_share_event, id, "2") + ", title="))
        assertTrue(shared, shared.contains("thumb=image(bitmap "))
        // The stand-in's "not installed" answer closes the screen, as a finished share does.
        assertTrue(activity.isFinishing)
    }

    /** Share the app; needs no store. */
    @Test
    fun sharingTheAppOpensTheBoardWithTheAppsPicture() {
        val activity = Robolectric.buildActivity(TickerActivity::class.java).setup().get()
        val settings = SettingsFragment2.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        settings.onPreferenceClick(settings.findPreference("share_app")!!)

        val board = ShareAction.RECORDED.single()
        assertTrue(board, board.startsWith("open [WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, EMAIL, SMS] media=image(bitmap "))
        assertTrue(board, board.contains(" text=iTime "))
    }
}
