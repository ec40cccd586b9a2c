package com.briverex.ticker

import android.content.Intent
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J1, the app start: the program's own start stops at the signature check; behind it the launcher
 * screen (the splash, whose ad stand-in has no ad) goes on to the home screen.
 * Run alone: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    @Config(application = android.app.Application::class)
    fun theProgramsOwnStartStopsAtTheSignatureCheck() {
        // libitime is not in the repository, so the check cannot even read the expected value
        // (UnsatisfiedLinkError, or NoClassDefFoundError once the loading class failed before).
        assertThrows(LinkageError::class.java) { MyApplication().checkSignature() }
    }

    @Test
    @Config(application = StartedApplication::class)
    fun theLauncherGoesOnToTheHomeScreen() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }
}
