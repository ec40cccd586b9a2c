package com.briverex.ticker.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.StartedApplication
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.AlertDao
import com.briverex.ticker.dao.AlertScheduler
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.databinding.DialogMomentTypeBinding
import com.briverex.ticker.service.core.SessionManager
import com.briverex.ticker.ui.dialog.MomentTypeDialog
import com.briverex.ticker.ui.dialog.TemplatePickerDialog
import com.briverex.ticker.ui.label.TagPickerDialog
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Minutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Adding a moment, with its free limit, and making a label on the add screen. The app
 * starts behind the signature check (StartedApplication), which needs the ObjectBox store: skipped
 * where it cannot open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class AddMomentTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun unpaid() {
        SessionManager.getInstance().setPremium(null)
    }

    /** The add screen for a new moment of the type, with its data binding run and the name typed. */
    private fun addScreen(type: MomentType, name: String): AddActivity {
        val intent = Intent(app, AddActivity::class.java).putExtra("type", type.name)
        return addScreen(intent, name)
    }

    private fun addScreen(intent: Intent, name: String): AddActivity {
        val add = Robolectric.buildActivity(AddActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        add.findViewById<EditText>(R.id.mTvName).setText(name)
        return add
    }

    private fun fiveActiveMoments() = MomentRepository.putMoments((1..5).map { i ->
        Moment().apply {
            this.name = "m$i"
            solarDate = LocalDate.now().plusDays(i)
            createAt = DateTime.now()
        }
    })

    /** "+" on home, the birthday type, a name, save: the birthday is stored, repeating yearly. */
    @Test
    fun aBirthdayAddedFromHomeIsStored() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("the2Kiec", false).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.img_add).performClick()
        (ShadowDialog.getLatestDialog() as MomentTypeDialog).dataBinding.btnBirthday.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val add = addScreen(shadowOf(main).nextStartedActivity, "Mum")

        add.findViewById<View>(R.id.btn_save).performClick()

        val saved = MomentRepository.findActive().single()
        assertEquals("Mum", saved.name)
        assertEquals(MomentType.BIRTHDAY, saved.type)
        assertEquals(Moment.PERIOD_YEAR, saved.periodType)
        assertTrue(add.isFinishing)
        // With no picture chosen, a template picture, which the server gives as a picture.
        assertTrue(app.resources.getStringArray(R.array.template_images).contains(saved.image))
        assertNotNull(ImageIO.read(URL(saved.image)))
    }

    /**
     * The other types from home's "+": countdown, counting, anniversary and time progress (which
     * needs its start date) are each stored as their type.
     */
    @Test
    fun eachOtherTypeAddedFromHomeIsStored() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("the2Kiec", false).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val types = listOf<Pair<MomentType, DialogMomentTypeBinding.() -> View>>(MomentType.COUNTDOWN to { btnCountdown },
            MomentType.COUNT to { btnCount }, MomentType.ANNIVERSARY to { btnAnniversary }, MomentType.TIME_PROGRESS to { btnTimeProgress })

        types.forEach { (type, button) ->
            main.findViewById<View>(R.id.img_add).performClick()
            (ShadowDialog.getLatestDialog() as MomentTypeDialog).dataBinding.button().performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val add = addScreen(shadowOf(main).nextStartedActivity, type.name)
            if (type == MomentType.TIME_PROGRESS) {
                add.findViewById<View>(R.id.layout_start_time).performClick()
                (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            add.findViewById<View>(R.id.btn_save).performClick()
            assertTrue(type.name, add.isFinishing)
        }

        val saved = MomentRepository.findActive()
        assertEquals(types.associate { (type, _) -> type.name to type }, saved.associate { it.name to it.type })
        assertEquals(LocalDate.now(), saved.single { it.type == MomentType.TIME_PROGRESS }.startDate)
    }

    /**
     * A label picked in the tag picker, a picture picked among the templates and a
     * 30-minute alert chosen on the add screen are saved with the new moment.
     */
    @Test
    fun theLabelPictureAndAlertChosenAreSavedWithTheMoment() {
        LabelDao.put(Label("Trip", 0))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val add = addScreen(MomentType.COUNTDOWN, "Flight")

        add.findViewById<View>(R.id.rlt_add_tag).performClick()
        val tags = ShadowDialog.getLatestDialog() as TagPickerDialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tags.findViewById<RecyclerView>(R.id.recycler_view)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tags.findViewById<View>(R.id.btn_edit_label)!!.performClick()

        add.findViewById<View>(R.id.mRippleImage).performClick()
        val pictures = ShadowDialog.getLatestDialog() as TemplatePickerDialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        pictures.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val picked = pictures.templateImages[2]
        // The pick reached the add screen, which closes the picker (a moment without a picture gets a random template).
        assertFalse(pictures.isShowing)

        add.findViewById<View>(R.id.layout_alert).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        add.findViewById<View>(R.id.btn_save).performClick()

        val saved = MomentRepository.findActive().single()
        assertEquals(listOf("Trip"), saved.labels.map { it.name })
        assertEquals(picked, saved.image)
        assertEquals(Minutes.minutes(30).toStandardDuration(), AlertDao.findByMomentId(saved.id)!!.duration)
    }

    /**
     * Editing: a saved label unticked in the tag picker and another ticked leave the
     * moment with the new label only (the picker's rows are other instances than the moment's).
     */
    @Test
    fun aLabelUntickedOnEditIsRemovedFromTheMoment() {
        val holiday = Label("Holiday", 0).also { LabelDao.put(it) }
        LabelDao.put(Label("Study", 0))
        val moment = Moment().apply { name = "Trip"; solarDate = LocalDate.now().plusDays(3); createAt = DateTime.now() }
        MomentRepository.saveMoment(moment.apply { labels.add(holiday) })
        val edit = addScreen(Intent(app, AddActivity::class.java).putExtra("id", moment.id), "Trip")

        edit.findViewById<View>(R.id.rlt_add_tag).performClick()
        val tags = ShadowDialog.getLatestDialog() as TagPickerDialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val rows = tags.findViewById<RecyclerView>(R.id.recycler_view)!!
        listOf("Holiday", "Study").forEach { name ->
            rows.findViewHolderForAdapterPosition(tags.adapter.labels.indexOfFirst { it.name == name } + 1)!!.itemView.performClick()
        }
        tags.findViewById<View>(R.id.btn_edit_label)!!.performClick()
        edit.findViewById<View>(R.id.btn_save).performClick()

        assertEquals(listOf("Study"), MomentRepository.findById(moment.id)!!.labels.map { it.name })
    }

    /** Editing: a save keeps the moment's one alert, and choosing no alert removes it. */
    @Test
    fun anAlertIsKeptOnAnEditAndRemovedWhenNoneIsChosen() {
        val trip = Moment().apply { name = "Trip"; solarDate = LocalDate.now().plusDays(3); createAt = DateTime.now() }
        MomentRepository.saveMoment(trip)
        AlertScheduler.schedule(Alert(Minutes.minutes(30).toStandardDuration(), "30").apply { moment.target = trip })
        fun edit() = addScreen(Intent(app, AddActivity::class.java).putExtra("id", trip.id), "Trip")

        edit().findViewById<View>(R.id.btn_save).performClick()
        assertEquals(Minutes.minutes(30).toStandardDuration(), AlertScheduler.getAll().single().duration)

        val noAlert = edit()
        noAlert.findViewById<View>(R.id.layout_alert).performClick()
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        choices.performItemClick(null, choices.count - 1, 0)
        noAlert.findViewById<View>(R.id.btn_save).performClick()
        assertNull(AlertDao.findByMomentId(trip.id))
    }

    /** The free limit on save: a sixth moment is refused without premium and stored with it. */
    @Test
    fun aSixthMomentIsStoredOnlyForPremium() {
        fiveActiveMoments()
        val refused = addScreen(MomentType.COUNTDOWN, "Trip")
        refused.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(5L, MomentRepository.countActive())
        assertFalse(refused.isFinishing)

        SessionManager.getInstance().setPremium(Premium().apply { expireAt = DateTime.now().plusDays(30) })
        val paid = addScreen(MomentType.COUNTDOWN, "Trip")
        paid.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(6L, MomentRepository.countActive())
    }

    /** Editing: at the free limit a moment already stored is still saved, under its own id. */
    @Test
    fun anEditIsSavedAtTheLimit() {
        fiveActiveMoments()
        val first = MomentRepository.findActive().first()
        val edit = addScreen(Intent(app, AddActivity::class.java).putExtra("id", first.id), "Renamed")

        edit.findViewById<View>(R.id.btn_save).performClick()

        assertEquals("Renamed", MomentRepository.findById(first.id)!!.name)
        assertEquals(5L, MomentRepository.countActive())
    }

    /** With no labels yet, the label row asks for one; once saved, the tag picker lists it. */
    @Test
    fun theFirstLabelIsMadeOnTheAddScreenAndOffered() {
        val add = addScreen(MomentType.COUNTDOWN, "Trip")

        add.findViewById<View>(R.id.rlt_add_tag).performClick()
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        edit.findViewById<EditText>(R.id.editTagName)!!.setText(" Holiday ")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Holiday"), LabelDao.getAll().map { it.name })
        val picker = ShadowDialog.getLatestDialog() as TagPickerDialog
        assertTrue(picker.isShowing)
        assertEquals(listOf("Holiday"), picker.adapter.labels.map { it.name })
    }
}
