package com.briverex.ticker.activity

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.api.MomentApi
import com.briverex.ticker.api.NumericAddressShadow
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.list
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.api.service.ICalendarTokenApi
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.service.WechatPayHandler
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.ui.dialog.IcsDialog
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * The premium screen's ICS row, against the backend replacement: members get the feed link of
 * their moments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [NumericAddressShadow::class])
class IcsFeedTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ApiTestServer.init(app)
        Api.setUser(list<User> { UserApi.getInstance().wechatLogin(app, "ics-" + System.nanoTime(), null, it) }.data!![0])
        // What utilcode's provider and MyApplication.onCreate set up behind the signature check.
        Utils.init(app)
        MyApplication.sp = app.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        MyApplication.billProvider = WechatPayHandler()
        stopKoin() // the Koin that an earlier test's app start left running
        startKoin {
            modules(module {
                single { PremiumModel() }
                single { ApiTestServer.retrofit().create(ICalendarTokenApi::class.java) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        SessionManager.getInstance().setPremium(null)
    }

    /** Runs the main looper until [field] holds a link other than [old]. */
    private fun awaitLink(field: EditText, old: String = ""): String {
        val end = System.currentTimeMillis() + 15000
        while (field.text.toString() == old && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return field.text.toString()
    }

    /** ICS feed: a member opens the link from the premium screen, refreshes and copies it; the feed lists their moments. */
    @Test
    fun aMemberGetsRefreshesAndCopiesTheFeedLink() {
        SessionManager.getInstance().setPremium(Premium().apply { expireAt = DateTime.now().plusYears(1) })
        val premiumScreen = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        premiumScreen.findViewById<View>(R.id.layout_ics).performClick()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<IcsDialog>().single()
        val field = dialog.findViewById<EditText>(R.id.input_url)

        val link = awaitLink(field)
        assertTrue(link, link.startsWith(ApiTestServer.host + "/ics/"))
        dialog.findViewById<View>(R.id.btn_refresh).performClick()
        val refreshed = awaitLink(field, link)
        assertNotEquals(link, refreshed)
        dialog.findViewById<View>(R.id.btn_copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(refreshed, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A calendar reads the feed at the copied link: the member's uploaded moments, by name; the
        // link before the refresh is gone.
        list<WebMoment> { MomentApi.getInstance().uploadMoments(app, listOf(WebMoment().apply { uuid = "ics-1"; name = "Exam"; solarDate = LocalDate(2027, 6, 1) }), it) }
        val feed = URL(refreshed).readText()
        assertTrue(feed, feed.contains("DTSTART;VALUE=DATE:20270601\r\nSUMMARY:Exam\r\n"))
        assertEquals(404, (URL(link).openConnection() as HttpURLConnection).responseCode)
    }
}
