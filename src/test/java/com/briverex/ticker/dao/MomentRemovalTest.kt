package com.briverex.ticker.dao

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.db.WidgetService
import com.briverex.ticker.util.MomentTextBuilder
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Archiving, deleting and auto-expiring moments, through MomentManager.deleteMoment as the
 * home rows' swipe buttons and the rows' texts reach it. Needs ObjectBox's native library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentRemovalTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun open() {
        ObjectBoxTestSupport.openStore()
    }

    private fun stored(name: String, inDays: Int, label: Label? = null) = Moment().apply {
        this.name = name
        solarDate = LocalDate.now().plusDays(inDays)
        createAt = DateTime.now()
        MomentRepository.saveMoment(this)
        if (label != null) {
            label.moments.add(this)
            LabelDao.put(label)
        }
    }

    /** An archived moment keeps its label; a deleted one is hidden and leaves it. */
    @Test
    fun archivingKeepsTheLabelAndDeletingLeavesIt() {
        val work = Label("Work", 0)
        val archived = stored("archived", 3, work)
        val deleted = stored("deleted", 4, work)

        MomentManager.deleteMoment(app, archived, true)
        MomentManager.deleteMoment(app, deleted)

        assertEquals(listOf("archived"), MomentRepository.findArchived().map { it.name })
        assertEquals(listOf("deleted"), MomentRepository.findDeleted().map { it.name })
        assertEquals(0L, MomentRepository.countActive())
        assertEquals(listOf("archived"), LabelDao.getAll().single().moments.map { it.name })
    }

    /**
     * Deleting one moment takes its own notification only, goes up as deleted, and a widget
     * that showed it moves on to an active moment.
     */
    @Test
    fun deletingOneMomentLeavesTheOthersNotificationAndMovesItsWidget() {
        val gone = stored("gone", 3)
        val due = DateTime.now().plusMinutes(30)
        val kept = stored("kept", 0).apply { solarDate = due.toLocalDate(); time = due.toLocalTime(); MomentRepository.saveMoment(this) }
        val manager = app.getSystemService(NotificationManager::class.java)
        listOf(gone, kept).forEach {
            manager.notify(it.id.toInt(), Notification.Builder(app, "moments").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        }
        WidgetService.put(Widget().apply { id = 7L; setMoment(gone) })

        MomentManager.deleteMoment(app, gone)

        assertNull(shadowOf(manager).getNotification(gone.id.toInt()))
        assertNotNull(shadowOf(manager).getNotification(kept.id.toInt()))
        assertTrue(MomentRepository.findById(gone.id)!!.needUpdate)
        assertEquals("kept", WidgetService.get(7)!!.moment.target.name)
    }

    /** Archiving or deleting a moment removes its alert, so its reminder no longer comes. */
    @Test
    fun archivingOrDeletingAMomentRemovesItsAlert() {
        val moments = listOf(stored("archived", 3), stored("deleted", 4))
        moments.forEach { AlertScheduler.schedule(Alert(Duration.ZERO, "at the time").apply { moment.target = it }) }

        MomentManager.deleteMoment(app, moments[0], true)
        MomentManager.deleteMoment(app, moments[1])

        assertEquals(emptyList<Alert>(), AlertScheduler.getAll())
    }

    /** A past one-off moment is archived (expiry action 1) or removed (2) once its text is built. */
    @Test
    fun anExpiredMomentGoesAsItsExpiryActionSays() {
        val toArchive = stored("toArchive", -2).apply { expiryAction = 1 }
        val toRemove = stored("toRemove", -2).apply { expiryAction = 2 }
        val kept = stored("kept", -2)

        listOf(toArchive, toRemove, kept).forEach { MomentTextBuilder(app).setMoment(it).buildText() }

        assertEquals(listOf("toArchive"), MomentRepository.findArchived().map { it.name })
        assertEquals(listOf("toRemove"), MomentRepository.findDeleted().map { it.name })
        assertEquals(listOf("kept"), MomentRepository.findActive().map { it.name })
    }
}
