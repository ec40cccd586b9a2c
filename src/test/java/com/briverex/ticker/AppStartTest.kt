package com.briverex.ticker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Insets
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.briverex.ticker.activity.AddActivity
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.activity.SearchActivity
import com.briverex.ticker.activity.SplashActivity
import com.briverex.ticker.ui.account.login.LoginActivity
import com.briverex.ticker.ui.account.until
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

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

    /**
     * The screens within three touches of the start, on a phone of 360 by 740 dp: the consent dialog,
     * home, the moment types, the add screen, the saved moment's page, search, login and settings.
     * Every control that a screen's code listens to must be shown, more than 0 px, inside its window
     * (rows of a scroll view once scrolled to) and the view that a finger on its middle presses; the
     * walk goes on by such touches. Each screen's views are printed and its picture saved in target/walk.
     */
    @Test
    @Config(application = StartedApplication::class, qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theScreensWithinThreeTouchesCanBeUsedOnAPhone() {
        val context = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        touch(usable("consent", ShadowDialog.getLatestDialog().window!!.decorView), R.id.btn_agree)
        val homeRoot = usable("home", home.window.decorView)

        touch(homeRoot, R.id.img_add)
        val types = ShadowDialog.getLatestDialog()
        touch(usable("moment types", types.window!!.decorView), R.id.btn_countdown)
        // The chosen type closes the dialog; the add screen opens at the end of a reveal that runs on
        // a render thread, which native graphics here lacks: it is opened, and the reveal's cover
        // taken away, as that end does.
        assertFalse(types.isShowing)
        val add = Robolectric.buildActivity(AddActivity::class.java,
            Intent(home, AddActivity::class.java).putExtra("type", MomentType.COUNTDOWN.name)).setup().get()
        home.findViewById<ViewGroup>(android.R.id.content).apply { removeViewAt(childCount - 1) }
        add.findViewById<EditText>(R.id.mTvName).setText("Walk")
        touch(usable("add", add.window.decorView), R.id.btn_save)
        assertTrue(add.isFinishing)

        // The list shows the moment and works out its page colour from its picture.
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        until { Unit.takeIf { list.adapter!!.itemCount > 0 && MomentRepository.findActive().single().imagePrimaryColor != -1 } }
        touch(usable("home with a moment", homeRoot), R.id.card_moment)
        val moment = next<MomentActivity>(home).window.decorView
        // The first visit's tutorial covers the page, its circle around the share button: a tap there ends it.
        val share = moment.findViewById<View>(R.id.btn_share)
        val at = IntArray(2).also { share.getLocationInWindow(it) }
        press(moment, at[0] + share.width / 2f, at[1] + share.height / 2f, true)
        usable("moment", moment)
        touch(homeRoot, R.id.btn_search)
        usable("search", next<SearchActivity>(home).window.decorView)
        touch(homeRoot, R.id.iv_avatar)
        usable("login", next<LoginActivity>(home).window.decorView)
        touch(homeRoot, R.id.ll_preferences)
        usable("settings", homeRoot)
    }

    /** The activity that the last touch started, shown. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        // The splash's five-second fallback starts the home once more: passed over.
        val intent = generateSequence { shadowOf(from).nextStartedActivity }
            .first { it.component!!.className != MainActivity::class.java.name }
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
    }

    /** Prints the window's views and saves its picture, then checks each control that code listens to. */
    private fun usable(name: String, root: View): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // A phone tells a window under its see-through status bar the bar's height; Robolectric does not.
        root.dispatchApplyWindowInsets(WindowInsets.Builder()
            .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, statusBar(root), 0, 0)).build())
        relayout(root)
        println("== $name: ${root.width} x ${root.height}")
        print(root, "")
        File("target/walk").mkdirs()
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            .compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream("target/walk/${name.replace(' ', '-')}.png"))
        controls(root).forEach { reach(root, it, false) }
        return root
    }

    private fun print(view: View, indent: String) {
        if (!view.isShown) return
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        println("$indent${view.javaClass.simpleName} $id ${at[0]},${at[1]} ${view.width}x${view.height} " +
            ((view as? TextView)?.text ?: ""))
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), "$indent  ") }
    }

    /**
     * The shown, enabled views that code listens to. A row's swipe menu, which comes in sideways, is left out,
     * and so is a background that listens around the controls that lie on it.
     */
    private fun controls(view: View): List<View> {
        if (!view.isShown) return emptyList()
        val inner = (view as? ViewGroup)?.let { group -> (0 until group.childCount).map { group.getChildAt(it) } }
            .orEmpty().filter { view !is EasySwipeMenuLayout || (it.left >= 0 && it.right <= view.width) }
            .flatMap { controls(it) }
        return if (view.hasOnClickListeners() && view.isEnabled && inner.isEmpty()) listOf(view) else inner
    }

    /** Scrolls the control into view, checks it and presses its middle: released, that is a tap. */
    private fun reach(root: View, control: View, tap: Boolean) {
        control.requestRectangleOnScreen(Rect(0, 0, control.width, control.height), true)
        relayout(root)
        val name = if (control.id > 0) control.resources.getResourceEntryName(control.id) else control.toString()
        val at = IntArray(2).also { control.getLocationInWindow(it) }
        assertTrue("$name is 0 px", control.width > 0 && control.height > 0)
        assertTrue("$name is off the screen or under the status bar", Rect(0, statusBar(root), root.width, root.height)
            .contains(Rect(at[0], at[1], at[0] + control.width, at[1] + control.height)))
        press(root, at[0] + control.width / 2f, at[1] + control.height / 2f, tap) {
            assertTrue("$name is not reached by a touch", control.isPressed)
        }
    }

    /** A finger down on the window at x, y, then, once [down] has looked, lifted (a tap) or drawn away. */
    private fun press(root: View, x: Float, y: Float, tap: Boolean, down: () -> Unit = {}) {
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        down()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, if (tap) MotionEvent.ACTION_UP else MotionEvent.ACTION_CANCEL, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    }

    private fun touch(root: View, id: Int) = reach(root, root.findViewById(id), true)

    /** The height of the see-through status bar over the window's top, if it has one. */
    private fun statusBar(root: View): Int {
        val flags = (root.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0
        return if (flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0 &&
            flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == 0) BarUtils.getStatusBarHeight() else 0
    }

    private fun relayout(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
    }

    /** The texts that the view tree shows, in drawing order. */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
