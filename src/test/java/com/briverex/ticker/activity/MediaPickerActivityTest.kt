package com.briverex.ticker.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceFragmentCompat
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.api.NumericAddressShadow
import com.briverex.ticker.api.service.MediaApi
import com.briverex.ticker.ui.account.until
import com.briverex.ticker.ui.anniversary.MomentDetailPreferenceFragment
import com.google.android.material.tabs.TabLayout
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.ServerSocket

/**
 * The background picker the detail page's background button opens, on the backend replacement.
 * What it needs of the app's start (MyApplication.sp, Koin's MediaApi) is set up as MyApplication
 * sets it up, pointed at the test server; the store is not needed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [NumericAddressShadow::class])
class MediaPickerActivityTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ApiTestServer.init(context)
        MyApplication.sp = context.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        stopKoin() // the Koin that an earlier test's app start left running
        startKoin { modules(module { single { ApiTestServer.retrofit(cache = true).create(MediaApi::class.java) } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun open(): MediaPickerActivity {
        val intent = Intent(context, MediaPickerActivity::class.java).putExtra("id", 7L).putExtra("url", "")
        return Robolectric.buildActivity(MediaPickerActivity::class.java, intent).setup().get()
    }

    /** The shown tab's grid, laid out, once it holds more than [count] items. */
    private fun grid(picker: MediaPickerActivity, count: Int): RecyclerView {
        val grid = picker.supportFragmentManager.fragments.single { it.isVisible }.requireView() as RecyclerView
        val end = System.currentTimeMillis() + 15000
        while (grid.adapter!!.itemCount <= count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 4000)
        return grid
    }

    private fun RecyclerView.cover(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.img_cover)

    /** Choose a background: a served picture goes back to the detail page as url and type. */
    @Test
    fun aChosenPictureIsReturnedWithItsType() {
        val picker = open()
        // Position 0 is the tile that picks a picture of one's own; the served ones follow.
        grid(picker, 1).cover(1).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val result = shadowOf(picker).resultIntent
        assertEquals("PICTURE", result.getStringExtra("type"))
        assertTrue(result.getStringExtra("url")!!.startsWith("${ApiTestServer.host}/media/PICTURE-"))
        assertTrue(picker.isFinishing)
    }

    /**
     * A picture of one's own: the gallery's picture goes through uCrop's crop screen, and the
     * cropped file joins the grid. The crop draws the picture, so this test needs Robolectric's
     * native graphics.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGalleryPictureIsCroppedAndJoinsTheGrid() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picker = open()
        val before = grid(picker, 1).adapter!!.itemCount
        grid(picker, 0).cover(0).performClick()
        val gallery = shadowOf(picker).nextStartedActivityForResult.intent
        val photo = File(context.cacheDir, "photo.jpg").apply {
            outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val crop = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(UCropActivity::class.java.name, crop.component!!.className)
        val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        val end = System.currentTimeMillis() + 30000
        val done = cropScreen.findViewById<Toolbar>(com.yalantis.ucrop.R.id.toolbar).menu.findItem(com.yalantis.ucrop.R.id.menu_crop)
        while (shadowOf(cropScreen).resultIntent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Done shows once the picture is loaded; the crop then runs in the background.
            if (done.isVisible) cropScreen.onOptionsItemSelected(done.apply { isVisible = false })
            Thread.sleep(10)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).resultCode)
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).resultIntent)

        assertEquals(before + 1, grid(picker, before).adapter!!.itemCount)
        assertTrue(File(UCrop.getOutput(shadowOf(cropScreen).resultIntent)!!.path!!).length() > 0)
    }

    /**
     * A server that cannot be reached leaves the picker open with its own tile, as a failed answer
     * does. On a phone an exception left on the main thread reaches the default handler, which
     * ends the app; here the handler only records it.
     */
    @Test
    fun anUnreachableServerLeavesThePickerOpen() {
        stopKoin()
        val closed = ServerSocket(0).use { it.localPort }
        startKoin { modules(module { single { ApiTestServer.retrofit().newBuilder().baseUrl("http://127.0.0.1:$closed/v1/").build().create(MediaApi::class.java) } }) }
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val picker = open()
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

            assertEquals(listOf<Throwable>(), crashes)
            assertEquals(1, grid(picker, 0).adapter!!.itemCount)
            assertFalse(picker.isFinishing)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /** A served video as background: it is downloaded and stored as a real video file. */
    @Test
    fun aServedVideoIsStoredAsAVideoFile() {
        val picker = open()
        picker.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        grid(picker, 1).cover(1).performClick()

        val video = File(picker.getDir("app_videos", Context.MODE_PRIVATE), "VIDEO-RATIO_9_16-1.mp4")
        until { video.takeIf { it.exists() && String(it.readBytes()).contains("ftyp") } }
        // An MP4 file opens with its "ftyp" box.
        assertEquals("ftyp", String(video.readBytes().copyOfRange(4, 8)))
    }

    /** A video of one's own is a premium background: a free user gets the premium tip, no result. */
    @Test
    fun aFreeUserCannotPickAVideoOfHisOwn() {
        val picker = open()
        picker.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        grid(picker, 0).cover(0).performClick()

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
        assertFalse(picker.isFinishing)
    }

    /** Detail settings: the picker's third tab holds the detail page's background settings. */
    @Test
    fun theThirdTabHoldsTheDetailSettings() {
        val picker = open()
        picker.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()

        val settings = picker.supportFragmentManager.fragments.single { it.isVisible } as PreferenceFragmentCompat
        assertTrue(settings is MomentDetailPreferenceFragment)
        assertNotNull(settings.findPreference(picker.getString(R.string.key_oled_mode)))
    }
}
