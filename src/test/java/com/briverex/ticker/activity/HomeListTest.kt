package com.briverex.ticker.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.R
import com.briverex.ticker.StartedApplication
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.ui.account.login.LoginActivity
import com.briverex.ticker.ui.account.profile.ProfileActivity
import com.briverex.ticker.ui.adapter.MomentsListAdapter
import com.briverex.ticker.ui.label.LabelPickerSheet
import com.briverex.ticker.util.helpers.assignUuid
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The home list, the free limit at its "+" button and its label sheet. The app starts behind the signature
 * check (StartedApplication), which needs the ObjectBox store: skipped where it cannot open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class HomeListTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun agreed() {
        // The agreement was accepted at an earlier start, so no consent dialog covers the home.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("the2Kiec", false).commit()
    }

    private fun moment(name: String, inDays: Int, position: Int) = Moment().apply {
        this.name = name
        solarDate = LocalDate.now().plusDays(inDays)
        this.position = position
        createAt = DateTime.now()
        // Saved moments carry a uuid: the home's start removes all but one row of each uuid.
        assignUuid()
    }

    /** Runs the main looper until done: the store's live queries deliver on their own thread. */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun rows(main: MainActivity, count: Int): List<String> {
        val adapter = main.findViewById<RecyclerView>(R.id.recycler_view).adapter as MomentsListAdapter
        waitFor { adapter.data.size >= count }
        return adapter.data.map { it.name }
    }

    /**
     * A new install's cards: the welcome and import cards show their words, their buttons are
     * laid out wide enough to tap, "Got it" hides the welcome card, and "Import" asks for the
     * contacts and hides its card.
     */
    @Test
    fun theCardsShowTheirWordsAndTheirButtonsWork() {
        // utilcode's provider on a phone, which its permission requests start from.
        Utils.init(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val welcome = main.findViewById<View>(R.id.card_welcome)
        val import = main.findViewById<View>(R.id.card_import)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(welcome, import).map { it.visibility })
        val texts = { card: View, ids: List<Int> ->
            card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            card.layout(0, 0, card.measuredWidth, card.measuredHeight)
            ids.map { card.findViewById<TextView>(it) }.onEach { assertTrue(it.width > 0) }.map { it.text.toString() }
        }

        assertEquals(listOf(R.string.welcome_card_title, R.string.welcome_card_subtitle, R.string.welcome_card_text, R.string.welcome_card_ok).map(app::getString),
            texts(welcome, listOf(R.id.title, R.id.subtitle, R.id.supportingText, R.id.ok_button)))
        assertEquals(listOf(R.string.import_card_subtitle, R.string.import_card_text, R.string.import_card_import, R.string.import_card_cancel).map(app::getString),
            texts(import, listOf(R.id.subtitle, R.id.supportingText, R.id.btn_import, R.id.btn_cancel_import)))

        welcome.findViewById<View>(R.id.ok_button).performClick()
        assertEquals(View.GONE, welcome.visibility)
        import.findViewById<View>(R.id.btn_import).performClick()
        assertEquals(View.GONE, import.visibility)
        // utilcode's permission screen asks for the contacts.
        assertEquals("com.blankj.utilcode.util.UtilsTransActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Home lists the active moments in the user's own order; its sort button goes on to nearest first. */
    @Test
    fun homeListsActiveMomentsAndSortsThem() {
        MomentRepository.putMoments(listOf(moment("far", 20, 0), moment("near", 2, 1)))
        MomentRepository.archive(moment("archived", 5, 2).also { MomentRepository.saveMoment(it) })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals(listOf("far", "near"), rows(main, 2))
        main.findViewById<View>(R.id.btn_sort).performClick()
        assertEquals(listOf("near", "far"), rows(main, 2))
    }

    /** Pin: a row's pin button puts its moment first in the user's own order. */
    @Test
    fun aPinnedMomentGoesFirst() {
        MomentRepository.putMoments(listOf(moment("far", 20, 0), moment("near", 2, 1)))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        rows(main, 2)

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.img_top).performClick()

        waitFor { (list.adapter as MomentsListAdapter).data.first().name == "near" }
        assertEquals(listOf("near", "far"), rows(main, 2))
    }

    /** The free limit at "+": with 5 active moments a free user gets the premium tip, not the type choice. */
    @Test
    fun theSixthMomentNeedsPremium() {
        MomentRepository.putMoments((1..5).map { moment("m$it", it, it) })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        main.findViewById<View>(R.id.img_add).performClick()

        val tip = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.tip_premium_moments_limit), tip.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    /** Labels on home: the label sheet offers the stored labels after its six presets. */
    @Test
    fun theLabelSheetOffersTheStoredLabels() {
        LabelDao.put(Label("Trip", 0))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        main.findViewById<View>(R.id.ll_tags).performClick()

        val sheet = ShadowDialog.getLatestDialog() as LabelPickerSheet
        waitFor { sheet.adapter.labels.any { it.name == "Trip" } }
        assertEquals(6, sheet.adapter.labels.indexOfFirst { it.name == "Trip" })
    }

    /** Filter by label: choosing a stored label in the home's label sheet lists only its moments. */
    @Test
    fun aLabelChosenInTheSheetFiltersTheList() {
        val trip = Label("Trip", 0).also { LabelDao.put(it) }
        MomentRepository.putMoments(listOf(moment("flight", 3, 0).apply { labels.add(trip) }, moment("exam", 5, 1)))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("flight", "exam"), rows(main, 2))

        main.findViewById<View>(R.id.ll_tags).performClick()
        val sheet = ShadowDialog.getLatestDialog() as LabelPickerSheet
        waitFor { sheet.adapter.labels.any { it.name == "Trip" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        sheet.rootView.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(6)!!.itemView.performClick()

        val adapter = main.findViewById<RecyclerView>(R.id.recycler_view).adapter as MomentsListAdapter
        waitFor { adapter.data.size == 1 }
        assertEquals(listOf("flight"), adapter.data.map { it.name })
    }

    /** The profile's entry: the home avatar opens the login screen when signed out, the profile when signed in. */
    @Test
    fun theAvatarOpensLoginOrProfile() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SessionManager.setUser(null)
        main.findViewById<View>(R.id.iv_avatar).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        SessionManager.setUser(User())
        main.findViewById<View>(R.id.iv_avatar).performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        SessionManager.setUser(null)
    }
}
