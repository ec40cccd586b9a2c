package com.briverex.ticker.activity

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.MyApplication
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.R
import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.api.service.MomentApi
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.ui.adapter.SearchResultAdapter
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

/**
 * Search moments: the home screen's search button opens SearchActivity, which lists the local,
 * archived and public moments (the server's holidays) under year and month headers and filters
 * them by name. A public one can be cloned into the local moments, an archived one restored or
 * deleted; cloning and restoring keep a free user within 5 active moments. The screen reads the
 * store at once, so these tests need ObjectBox. Its signature check runs beside onCreate, as in
 * ShareMomentActivityTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var activity: SearchActivity

    @Before
    fun setUp() {
        ObjectBoxTestSupport.openStore()
        ApiTestServer.init(app)
        // What the app's start sets up before any screen: TickerActivity's preferences and the
        // Koin module's MomentApi, here on the test server (an earlier test's start may have left
        // its Koin running).
        MyApplication.sp = app.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        stopKoin()
        startKoin { modules(module { single { ApiTestServer.retrofit().create(MomentApi::class.java) } }) }
        // On a device utilcode's own provider does this at start, on the main thread; Robolectric
        // makes no providers, and the screen's first utilcode call is on IO.
        Utils.init(app)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun save(name: String, archived: Boolean = false) = Moment().apply {
        this.name = name
        solarDate = LocalDate.now().plusDays(20)
        uuid = "local-$name"
        if (archived) archivedAt = DateTime.now()
        MomentRepository.saveMoment(this)
    }

    private fun results() = (activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as SearchResultAdapter)
        .data.mapNotNull { it.moment?.name }

    /** Opens the screen and waits for the public moments. */
    private fun open() {
        activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 15000
        while ("国庆节" !in results() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Taps the result named [name] and answers its dialog with [button]; that dialog. */
    private fun tap(name: String, button: Int): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as SearchResultAdapter
        val position = adapter.data.indexOfFirst { it.moment?.name == name }
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /** Search moments and clone a public one. */
    @Test
    fun findsLocalArchivedAndPublicMomentsByNameAndClonesAPublicOne() {
        save("春游")
        save("春节聚会", archived = true)
        save("生日")
        open()
        assertEquals(setOf("春游", "春节聚会", "生日", "元旦", "春节", "劳动节", "中秋节", "国庆节"), results().toSet())

        activity.findViewById<EditText>(R.id.input_search).setText("春")
        assertEquals(setOf("春游", "春节聚会", "春节"), results().toSet())

        tap("春节", DialogInterface.BUTTON_POSITIVE)
        val clone = MomentRepository.findActive().single { it.name == "春节" }
        assertTrue(clone.uuid.isNotEmpty())
        assertEquals(null, clone.deleteAt)
    }

    /** Restore or delete archived moments; a free user's sixth active moment is refused. */
    @Test
    fun archivedOnesAreRestoredOrDeletedAndAFreeUserStopsAtFiveActive() {
        (1..4).forEach { save("本地$it") }
        save("旧聚会", archived = true)
        save("旧旅行", archived = true)
        open()

        tap("旧聚会", DialogInterface.BUTTON_NEUTRAL)
        assertTrue("旧聚会" !in results())
        assertEquals(listOf("旧旅行"), MomentRepository.findArchived().map { it.name })

        tap("旧旅行", DialogInterface.BUTTON_POSITIVE)
        assertEquals(5L, MomentRepository.countActive())
        assertTrue(MomentRepository.findArchived().isEmpty())

        // A sixth active moment needs premium: the clone offers the premium tip and saves nothing.
        val clone = tap("元旦", DialogInterface.BUTTON_POSITIVE)
        assertNotEquals(clone, ShadowDialog.getLatestDialog())
        assertEquals(5L, MomentRepository.countActive())
    }
}
