package com.briverex.ticker.ui.lockscreen

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.MyApplication
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.session.SessionManager
import org.joda.time.DateTime
import org.joda.time.LocalDate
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

/** J29, the lock-screen countdown (premium): its service, its receiver's gates and its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockScreenJobTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        Utils.init(context)
    }

    private fun setLockScreen(enabled: Boolean) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("4oBjx2A9", enabled).commit()

    /** J29: with the setting on, the service stays in the foreground and listens for the screen going on. */
    @Test
    fun theServiceListensForTheScreenWhileTheSettingIsOn() {
        setLockScreen(true)
        LockScreenService.start(context)
        val intent = shadowOf(context).nextStartedService

        val service = Robolectric.buildService(LockScreenService::class.java, intent).create().startCommand(0, 1).get()

        assertFalse(shadowOf(service).isStoppedBySelf)
        assertEquals(9996, shadowOf(service).lastForegroundNotificationId)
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
     * J29: at screen-on the lock screen opens over the keyguard for a member only, and shows the
     * active moments as its cards. Needs ObjectBox's native library.
     */
    @Test
    fun theScreenGoingOnOpensTheLockScreenForAMemberOnly() {
        ObjectBoxTestSupport.openStore()
        MyApplication.sp = context.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        MomentRepository.putMoments(listOf(Moment().apply {
            name = "Exam"
            createAt = DateTime.now()
            solarDate = LocalDate.now().plusDays(10)
        }))
        SessionManager.getInstance().setPremium(null)
        LockScreenReceiver().onReceive(context, Intent(Intent.ACTION_SCREEN_ON))
        assertNull(shadowOf(context).nextStartedActivity)

        SessionManager.getInstance().setPremium(Premium().apply { expireAt = DateTime.now().plusDays(30) })
        LockScreenReceiver().onReceive(context, Intent(Intent.ACTION_SCREEN_ON))
        val started = shadowOf(context).nextStartedActivity
        SessionManager.getInstance().setPremium(null)

        assertEquals(LockScreenActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(LockScreenActivity::class.java, started).setup().get()
        assertEquals(listOf("Exam"), screen.viewModel.moments.map { it.name })
    }
}
