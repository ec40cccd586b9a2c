package com.briverex.ticker

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app start: the program's own start stops at the signature check; behind it the launcher
 * screen (the splash, whose ad stand-in has no ad) goes on to the home screen, with the backend
 * replacement running: its texts are printed and a screenshot saved (target/app-start-home.png).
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLauncherGoesOnToTheHomeScreen() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = home.window.decorView
        val texts = visibleTexts(root)
        println("Home screen shows: " + texts.joinToString(" | "))
        assertTrue(texts.contains(home.getString(R.string.main_tab_home)))
        val png = File("target/app-start-home.png")
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            .also { root.draw(Canvas(it)) }
            .compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream(png))
        println("Screenshot: ${png.absolutePath}")
    }

    /** The texts that the view tree shows, in drawing order. */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
