/*
 * Drives the app's callback clients and Retrofit services against TickerServer, each test logged
 * in as a fresh WeChat user. setUp must call ApiTestServer.init before the login, because init
 * points Api at the server and clears the user and the recorded errors. The login's user then
 * becomes Api's user for the later calls. Callback calls become plain values through list and one,
 * which spin the main looper until the answer arrives, and Retrofit suspend calls run under
 * runBlocking.
 */
package com.briverex.ticker.api

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.briverex.ticker.R
import com.briverex.ticker.StartedApplication
import com.briverex.ticker.api.oss.OssFile
import com.briverex.ticker.api.result.PremiumPlan
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.api.result.PublicMoment
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.api.result.enums.MediaRatio
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.api.service.ICalendarTokenApi
import com.briverex.ticker.api.service.MediaApi
import com.briverex.ticker.server.TickerServer
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.util.startup.ApiSetupTask
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.UnknownHostException
import com.briverex.ticker.api.service.MomentApi as MomentService

/**
 * Share codes, web shares, public moments, media, premium, ICS tokens and image uploads through
 * the app's clients against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [NumericAddressShadow::class])
class ShareApiTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var user: User

    @Before
    fun setUp() {
        ApiTestServer.init(context)
        // Appending System.nanoTime means no two tests log in with the same code, and data!![0]
        // fails at once if the login answered with an error.
        user = list<User> { UserApi.getInstance().wechatLogin(context, "share-" + System.nanoTime(), null, it) }.data!![0]
        Api.setUser(user)
    }

    @Test
    fun shareCodeImportsTheSharedMomentsAndAWrongCodeFails() {
        val api = MomentApi.getInstance()
        val moment = WebMoment().apply { uuid = "s1"; name = "毕业" }
        // The share code comes back as a one-element list. Prefixing it with "x" gives a code the
        // server must reject with NOT_FOUND.
        val code = list<String> { api.shareMoments(context, listOf(moment), it) }.data!![0]
        assertEquals(listOf("毕业"), list<WebMoment> { api.getShareMoments(context, code, it) }.data!!.map { it.name })
        assertEquals(TickerServer.NOT_FOUND, list<WebMoment> { api.getShareMoments(context, "x$code", it) }.error!!.code)
    }

    @Test
    fun webShareGivesAnIdWhosePageShowsTheMoment() {
        // Only an id comes back, and the page is fetched from HOST/share/id with a bare
        // OkHttpClient, which has none of Api's interceptors.
        val id = one<String> { MomentApi.getInstance().shareMoment(context, WebMoment().apply { name = "婚礼" }, it) }.data!!
        val page = OkHttpClient().newCall(Request.Builder().url("${Api.HOST}/share/$id").build()).execute()
        assertTrue(page.body!!.string().contains("婚礼"))
    }

    @Test
    fun publicMomentsAndMediaAndIcsTokens() {
        // The same public moments are read through both clients, and their names must match in
        // order.
        val legacy = list<PublicMoment> { MomentApi.getInstance().getPublicMoments(context, it) }.data!!
        val retrofit = runBlocking { ApiTestServer.retrofit().create(MomentService::class.java).getPublicMoments() }.data
        assertEquals(legacy.map { it.name }, retrofit.map { it.name })
        assertTrue(legacy.any { it.dateType == com.briverex.ticker.api.result.enums.DateType.LUNAR })

        // cache = true builds the Retrofit on Api.cacheRetrofitClient. Every item must match the
        // requested type and ratio, which an empty list also passes.
        val media = runBlocking { ApiTestServer.retrofit(cache = true).create(MediaApi::class.java).getMedia(MediaType.VIDEO, MediaRatio.RATIO_9_16) }.data
        assertTrue(media.all { it.type == MediaType.VIDEO && it.ratio == MediaRatio.RATIO_9_16 })

        val ics = ApiTestServer.retrofit().create(ICalendarTokenApi::class.java)
        // getToken must be stable across calls, while refreshToken must give a new token.
        val token = runBlocking { ics.getToken() }.data[0]
        assertEquals(token, runBlocking { ics.getToken() }.data[0])
        assertNotEquals(token, runBlocking { ics.refreshToken() }.data[0])
    }

    @Test
    fun premiumPlansAreListedAndPremiumStaysUnpaidUntilTestCodeGrantsIt() {
        // A new user has no premium data. grantPremium sets it on the server for that user's id,
        // after which the expiry must lie ahead.
        val plans = list<PremiumPlan> { UserApi.getInstance().getPremiumPlan(context, it) }.data!!
        assertEquals(3, plans.size)
        assertNull(one<Premium> { UserApi.getInstance().getPremiumInfo(context, it) }.data)
        ApiTestServer.server.grantPremium(user.id, "YEARLY")
        val premium = one<Premium> { UserApi.getInstance().getPremiumInfo(context, it) }.data!!
        assertTrue(premium.expireAt.isAfterNow)
    }

    @Test
    fun avatarUploadsToTheOssStandInAndCanBeFetched() {
        val bytes = byteArrayOf(1, 2, 3, 4)
        val file = File(context.cacheDir, "avatar.png").apply { writeBytes(bytes) }
        val uploaded = one<OssFile> { OssApi.getInstance().uploadOssFile(context, OssFile().apply { this.file = file }, OssApi.OSS_ACTION_AVATAR, it) }
        // The error's message is passed as the assertion message, so a failed upload shows why.
        assertNull(uploaded.error?.message, uploaded.error)
        val fetched = OkHttpClient().newCall(Request.Builder().url(uploaded.data!!.url).build()).execute()
        assertArrayEquals(bytes, fetched.body!!.bytes())
    }

    @Test
    fun anUnreachableOrUnknownServerReachesTheErrorHandler() {
        // The port was free a moment ago, so the request should be refused. execute still returns
        // a body that parses to code 1001, and the handler must get the same code.
        val port = ServerSocket(0).use { it.localPort }
        val response = Api.okHttpClient.newCall(Request.Builder().url("http://127.0.0.1:$port/v1/moments").build()).execute()
        assertEquals(1001, Api.parseResult(response.body!!.string(), WebMoment::class.java).code)
        assertEquals(1001, ApiTestServer.errors.last().code)

        // A host that does not resolve (the lookup fails here without asking any DNS server).
        val offline = Api.okHttpClient.newBuilder().dns(object : Dns {
            override fun lookup(hostname: String): List<InetAddress> = throw UnknownHostException(hostname)
        }).build()
        // The response is closed unread, and only the code the handler received is checked.
        offline.newCall(Request.Builder().url("http://server.invalid/v1/moments").build()).execute().close()
        assertEquals(ResultError.UNKNOWN_HOST, ApiTestServer.errors.last().code)
    }

    /**
     * The app's own error handler, which its start's ApiSetupTask installs behind the signature check: a
     * token the server no longer knows (1003) signs this device's user out and says why.
     */
    @Test
    @Config(application = StartedApplication::class)
    fun anExpiredTokenReachesTheAppsHandlerWhichSignsOut() {
        SessionManager.saveUser(context, User().apply { id = user.id; accessToken = "expired" })
        // setUp put the tests' recorder in its place: the start's task installs the app's again.
        ApiSetupTask().also { it.context = context }.run()

        // The request carries the "expired" token just saved. Idling the looper runs anything the
        // handler posted to the main thread before the checks.
        Api.okHttpClient.newCall(Request.Builder().url("${ApiTestServer.host}/v1/moments").build()).execute().close()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(SessionManager.hasUser())
        assertEquals("", Api.getAccessToken())
        // utilcode's ToastUtils shows its text in a view of its own.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(context.getString(R.string.user_info_expired), toast.text.toString())
    }
}
