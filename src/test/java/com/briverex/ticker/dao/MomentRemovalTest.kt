package com.briverex.ticker.dao

import android.app.Application
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.MomentTextBuilder
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J12, archiving, deleting and auto-expiring moments, through MomentManager.deleteMoment as the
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

    /** J12: an archived moment keeps its label; a deleted one is hidden and leaves it. */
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
