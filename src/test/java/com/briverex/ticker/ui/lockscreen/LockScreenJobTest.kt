/*
 * Runs the lock-screen countdown through its service, its receiver and the activity that receiver
 * opens. The preference written by setLockScreen decides whether LockScreenService stays in the
 * foreground or stops itself. The premium state held by SessionManager decides whether a screen
 * event starts LockScreenActivity. The moments put through MomentRepository are what that
 * activity's view model lists. The last test follows the whole path: a tap on the premium screen,
 * the started service, a screen-off broadcast and the activity it brings up.
 */
package com.briverex.ticker.ui.lockscreen

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.MyApplication
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.R
import com.briverex.ticker.activity.PremiumActivity
import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.WechatPayHandler
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.ui.account.AccountScreens
import com.briverex.ticker.ui.account.until
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The lock-screen countdown (premium): its service, its receiver's gates and its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockScreenJobTest {
    /**
     * Used only by the last test, to register and sign in a user whose id the test server then
     * grants premium.
     */
    @get:Rule
    val screens = AccountScreens()

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric holds at
     * that moment.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Runs before every test, so Utils holds the application before any service or activity is
        // built.
        Utils.init(context)
    }

    /**
     * commit() writes at once and returns whether it succeeded, so the setting is in place before
     * the service reads it.
     */
    private fun setLockScreen(enabled: Boolean) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("4oBjx2A9", enabled).commit()

    /** With the setting on, the service stays in the foreground and listens for the screen going on. */
    @Test
    fun theServiceListensForTheScreenWhileTheSettingIsOn() {
        setLockScreen(true)
        // The start is only recorded under Robolectric; nextStartedService hands back the intent
        // so the test can build the service from it.
        LockScreenService.start(context)
        val intent = shadowOf(context).nextStartedService

        // startCommand(0, 1) delivers one first start (no flags, start id 1), which is when the
        // service checks the setting.
        val service = Robolectric.buildService(LockScreenService::class.java, intent).create().startCommand(0, 1).get()

        assertFalse(shadowOf(service).isStoppedBySelf)
        assertEquals(9996, shadowOf(service).lastForegroundNotificationId)
        // The receiver must be registered at run time with a filter that includes
        // ACTION_SCREEN_ON; any other registration does not satisfy this.
        assertTrue(shadowOf(context).registeredReceivers.any {
            it.broadcastReceiver is LockScreenReceiver && it.intentFilter.hasAction(Intent.ACTION_SCREEN_ON)
        })
    }

    /** The setting off: the service stops itself at its first command. */
    @Test
    fun theServiceStopsItselfWhenTheSettingIsOff() {
        setLockScreen(false)
        val service = Robolectric.buildService(LockScreenService::class.java).create().startCommand(0, 1).get()

        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /**
     * At screen-on the lock screen opens over the keyguard for a member only, and shows the
     * active moments as its cards. Needs ObjectBox's native library.
     */
    @Test
    fun theScreenGoingOnOpensTheLockScreenForAMemberOnly() {
        // Application is the plain platform class here, so the store and MyApplication.sp are set
        // up by hand.
        ObjectBoxTestSupport.openStore()
        MyApplication.sp = context.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        MomentRepository.putMoments(listOf(Moment().apply {
            name = "Exam"
            createAt = DateTime.now()
            solarDate = LocalDate.now().plusDays(10)
        }))
        // With no premium the receiver starts nothing, so the next started activity is null.
        SessionManager.getInstance().setPremium(null)
        LockScreenReceiver().onReceive(context, Intent(Intent.ACTION_SCREEN_ON))
        assertNull(shadowOf(context).nextStartedActivity)

        // A premium that expires 30 days from now makes the session a member for the second
        // broadcast.
        SessionManager.getInstance().setPremium(Premium().apply { expireAt = DateTime.now().plusDays(30) })
        LockScreenReceiver().onReceive(context, Intent(Intent.ACTION_SCREEN_ON))
        val started = shadowOf(context).nextStartedActivity
        // Cleared before the assertions, so the premium state is reset even when one of them
        // fails.
        SessionManager.getInstance().setPremium(null)

        assertEquals(LockScreenActivity::class.java.name, started.component!!.className)
        // The recorded intent is replayed, so the activity gets exactly what the receiver sent.
        val screen = Robolectric.buildActivity(LockScreenActivity::class.java, started).setup().get()
        assertEquals(listOf("Exam"), screen.viewModel.moments.map { it.name })
    }

    /**
     * Turned on from the premium screen: a member's tap on its row starts the service, and the next
     * screen-off shows the lock screen with their moments. Needs ObjectBox's native library.
     */
    @Test
    fun aMemberTurnsTheLockScreenOnFromThePremiumScreen() {
        ObjectBoxTestSupport.openStore()
        MomentRepository.putMoments(listOf(Moment().apply {
            name = "Exam"
            createAt = DateTime.now()
            solarDate = LocalDate.now().plusDays(10)
        }))
        val user = screens.signIn(screens.register("13700000029", "pw"))
        ApiTestServer.server.grantPremium(user.id, "YEARLY")
        MyApplication.billProvider = WechatPayHandler() // as MyApplication.onCreate sets it
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // takeIf turns false into null, so the wait goes on until the premium screen has marked
        // the session premium.
        until { SessionManager.getInstance().isPremium().takeIf { it } }

        premium.findViewById<View>(R.id.layout_lock_screen).performClick()
        val intent = shadowOf(context).nextStartedService
        assertEquals(LockScreenService::class.java.name, intent?.component?.className)
        val service = Robolectric.buildService(LockScreenService::class.java, intent).create().startCommand(0, 1).get()
        assertFalse(shadowOf(service).isStoppedBySelf)
        // sendBroadcast only queues delivery. Idling the main looper runs the receiver the service
        // registered before the started activity is read.
        context.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(context).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(LockScreenActivity::class.java, started).setup().get()
        assertEquals(listOf("Exam"), screen.viewModel.moments.map { it.name })
    }
}
