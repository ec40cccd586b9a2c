/*
 * Uploads moments, labels and alerts through the app's clients and reads them back from
 * TickerServer, logged in as a fresh WeChat user per test. Moments go through MomentApi's
 * callbacks, awaited with list. Labels and alerts are prebuilt OkHttp requests run on
 * Api.okHttpClient and read back by a raw GET parsed with Api.parseResult. Each moment carries the
 * same fixed date, so any shift after a round trip shows directly.
 */
package com.briverex.ticker.api

import android.app.Application
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.result.WebLabel
import com.briverex.ticker.api.result.WebMoment
import com.briverex.ticker.api.result.WebMomentAlert
import okhttp3.Request
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Sync of moments, labels and alerts through the app's clients against the backend replacement:
 * what one upload sends, a later download gets back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncApiTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ApiTestServer.init(context)
        Api.setUser(list<User> { UserApi.getInstance().wechatLogin(context, "sync-" + System.nanoTime(), null, it) }.data!![0])
    }

    /**
     * Every moment gets 10 February 2024, the date the round-trip checks compare against.
     */
    private fun moment(uuid: String, name: String) = WebMoment().apply {
        this.uuid = uuid
        this.name = name
        solarDate = LocalDate(2024, 2, 10)
    }

    @Test
    fun uploadedMomentsComeBackAndDeletedOnesGo() {
        val api = MomentApi.getInstance()
        // The server must give each uploaded moment an id, and the download returns both in upload
        // order.
        val saved = list<WebMoment> { api.uploadMoments(context, listOf(moment("u1", "生日"), moment("u2", "春节")), it) }.data!!
        assertTrue(saved.all { it.id != null })
        val downloaded = list<WebMoment> { api.getMoments(context, it) }.data!!
        assertEquals(listOf("生日", "春节"), downloaded.map { it.name })
        assertEquals(LocalDate(2024, 2, 10), downloaded[0].solarDate)

        // The delete's own answer is not checked. The next download must leave only u2.
        list<WebMoment> { api.deleteMoments(context, listOf(downloaded[0]), it) }
        assertEquals(listOf("u2"), list<WebMoment> { api.getMoments(context, it) }.data!!.map { it.uuid })
    }

    /** On a phone whose zone lies east of Shanghai, a moment's date comes back the same day. */
    @Test
    fun aMomentsDateComesBackTheSameDayEastOfShanghai() {
        // The old default zone is restored in finally, so Tokyo does not leak into later tests
        // even when an assertion fails.
        val zone = DateTimeZone.getDefault()
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tokyo"))
        try {
            val api = MomentApi.getInstance()
            list<WebMoment> { api.uploadMoments(context, listOf(moment("u4", "旅行")), it) }
            // Tokyo is one hour ahead of Shanghai, and the downloaded date must still be 10
            // February.
            assertEquals(LocalDate(2024, 2, 10), list<WebMoment> { api.getMoments(context, it) }.data!!.single().solarDate)
        } finally {
            DateTimeZone.setDefault(zone)
        }
    }

    @Test
    fun labelsAndAlertsRoundTripAsTheSyncWorkersSendThem() {
        val label = WebLabel().apply { name = "家人"; moments = setOf(moment("u3", "纪念日")) }
        // getUpdateLabelsRequest only builds the request, so it is executed and closed here before
        // the GET on LabelApi.URL reads the labels back.
        Api.okHttpClient.newCall(LabelApi.getUpdateLabelsRequest(listOf(label))).execute().close()
        val labels = Api.parseResult(get(LabelApi.URL), WebLabel::class.java).data
        assertEquals("家人", labels[0].name)
        assertEquals("u3", labels[0].moments.single().uuid)

        val alert = WebMomentAlert().apply { momentUuid = "u3"; content = "提醒"; duration = Duration.standardMinutes(30) }
        Api.okHttpClient.newCall(MomentAlertApi.getInstance().updateAlerts(arrayListOf(alert))).execute().close()
        val alerts = Api.parseResult(get(MomentAlertApi.URL_ALERT), WebMomentAlert::class.java).data
        // The 30-minute duration must survive the trip both ways.
        assertEquals(Duration.standardMinutes(30), alerts.single().duration)
    }

    /**
     * Runs a synchronous GET through Api.okHttpClient and returns the body as text.
     */
    private fun get(url: String): String =
        Api.okHttpClient.newCall(Request.Builder().url(url).get().build()).execute().body!!.string()
}
