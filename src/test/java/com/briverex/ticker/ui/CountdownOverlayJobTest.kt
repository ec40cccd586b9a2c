package com.briverex.ticker.ui

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.MyApplication
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.R
import com.briverex.ticker.activity.PremiumActivity
import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.AppService
import com.briverex.ticker.service.WechatPayHandler
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.ui.account.AccountScreens
import com.briverex.ticker.ui.account.until
import com.lzf.easyfloat.EasyFloat
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The floating countdown over other apps (premium), as its notification ("tap to show the
 * floating window again") brings it back through AppService. Needs ObjectBox's native library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownOverlayJobTest {
    @get:Rule
    val screens = AccountScreens()

    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        EasyFloat.dismiss("overlap")
        EasyFloat.dismiss("overlap_settings")
        SessionManager.setUser(null)
        // Each test is a new process for the app: the shared manager, which keeps the preferences
        // and the moment of the test that made it, is not handed to the next test.
        CountdownOverlayManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** A tap on the view as a finger gives it: down, then up at once. */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    /** The window shows the moment's countdown for a member only, once drawing over apps is allowed. */
    @Test
    fun theNotificationBringsTheWindowBackForAMemberWithThePermission() {
        ObjectBoxTestSupport.openStore()
        Utils.init(context)
        val trip = Moment().apply {
            name = "Trip"
            createAt = DateTime.now()
            solarDate = LocalDate.now().plusDays(3)
        }
        MomentRepository.putMoments(listOf(trip))
        val notification = CountdownOverlayManager.buildOverlapNotification(context, trip.id)
        val showAgain = shadowOf(notification.contentIntent).savedIntent
        val service = Robolectric.buildService(AppService::class.java, showAgain).create()

        SessionManager.setUser(User())
        service.startCommand(0, 1)
        assertNull(EasyFloat.getFloatView("overlap"))

        SessionManager.setUser(User().apply { isVip = true })
        ShadowSettings.setCanDrawOverlays(false)
        service.startCommand(0, 2)
        assertEquals(context.getString(R.string.please_grant_overlap_permission), ShadowToast.getTextOfLatestToast())
        assertNull(EasyFloat.getFloatView("overlap"))

        ShadowSettings.setCanDrawOverlays(true)
        service.startCommand(0, 3)
        assertEquals("Trip", EasyFloat.getFloatView("overlap")!!.findViewById<TextView>(R.id.tv_title).text.toString())
        CountdownOverlayManager.getOrCreateInstance().stopOverlay()
    }

    /**
     * The floating countdown shows the first moment; double-tapped it lists the moments, and
     * once both are chosen there a tap turns it to the next one. Needs ObjectBox's native library.
     */
    @Test
    fun aTapOnTheWindowShowsTheNextChosenMoment() {
        ObjectBoxTestSupport.openStore()
        Utils.init(context)
        MomentRepository.putMoments(listOf("Trip" to 3, "Exam" to 10).map { (name, days) ->
            Moment().apply {
                this.name = name
                createAt = DateTime.now()
                solarDate = LocalDate.now().plusDays(days)
            }
        })
        SessionManager.setUser(User().apply { isVip = true })
        ShadowSettings.setCanDrawOverlays(true)
        val showAgain = CountdownOverlayManager.buildOverlapNotification(context, MomentRepository.findFirst()!!.id)
        Robolectric.buildService(AppService::class.java, shadowOf(showAgain.contentIntent).savedIntent).create().startCommand(0, 1)
        val window = EasyFloat.getFloatView("overlap")!!
        val title = { window.findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals("Trip", title())

        val container = window.findViewById<View>(R.id.linear_container)
        tap(container)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tap(container)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val settings = EasyFloat.getFloatView("overlap_settings")!!
        val list = settings.findViewById<RecyclerView>(R.id.list_moment)
        (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.bg) }.forEach { it.performClick() }
        settings.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("Trip", title())

        tap(container)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals("Exam", title())
        CountdownOverlayManager.getOrCreateInstance().stopOverlay()
    }

    /**
     * Turned on from the premium screen: a member's tap on its row shows their first moment
     * floating. The membership is bought on the server before the member signs in.
     */
    @Test
    fun aMemberTurnsTheWindowOnFromThePremiumScreen() {
        ObjectBoxTestSupport.openStore()
        MomentRepository.putMoments(listOf(Moment().apply {
            name = "Trip"
            createAt = DateTime.now()
            solarDate = LocalDate.now().plusDays(3)
        }))
        ApiTestServer.server.grantPremium(screens.wechatUser("code-30").id, "YEARLY")
        screens.signIn(screens.wechatUser("code-30"))
        ShadowSettings.setCanDrawOverlays(true)
        MyApplication.billProvider = WechatPayHandler() // as MyApplication.onCreate sets it
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        until { SessionManager.getInstance().isPremium().takeIf { it } }

        premium.findViewById<View>(R.id.layout_overlap_window).performClick()

        assertEquals("Trip", EasyFloat.getFloatView("overlap")!!.findViewById<TextView>(R.id.tv_title).text.toString())
        CountdownOverlayManager.getOrCreateInstance().stopOverlay()
    }
}
