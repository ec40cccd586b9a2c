/*
 * Saves small sets of moments with putMoments and checks MomentRepository's queries. These cover
 * which moments count as active, archived, deleted or awaiting upload, the newest-first order with
 * nextMoment's wrap-around, and the split into upcoming and past. Every createAt and solarDate is
 * set relative to now, so the results do not depend on the day the tests run.
 */
package com.briverex.ticker.dao

import android.app.Application
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.bean.Moment
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules of MomentRepository that the home list, the free limit, the overlay and the widgets
 * rest on. Needs ObjectBox's native library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentRepositoryTest {

    @Before
    fun open() {
        ObjectBoxTestSupport.openStore()
    }

    /**
     * Fewer days ago means newer. The default target, ten days ahead, keeps a moment upcoming
     * unless a test passes a negative value.
     */
    private fun moment(name: String, createdDaysAgo: Int, targetInDays: Int = 10) = Moment().apply {
        this.name = name
        createAt = DateTime.now().minusDays(createdDaysAgo)
        solarDate = LocalDate.now().plusDays(targetInDays)
    }

    @Test
    fun archivedAndDeletedMomentsLeaveTheActiveCount() {
        val kept = moment("kept", 3)
        val archived = moment("archived", 2)
        val deleted = moment("deleted", 1)
        MomentRepository.putMoments(listOf(kept, archived, deleted))

        MomentRepository.archive(archived)
        MomentRepository.softDelete(deleted)

        assertEquals(1, MomentRepository.countActive())
        assertEquals(listOf("archived"), MomentRepository.findArchived().map { it.name })
        assertEquals(listOf("deleted"), MomentRepository.findDeleted().map { it.name })
        // Only the archived and soft-deleted moments are expected here, not kept. The names are
        // sorted because this query's order is not what is checked.
        assertEquals(listOf("archived", "deleted"), MomentRepository.findNeedUpdate().map { it.name }.sorted())
    }

    @Test
    fun activeMomentsComeNewestFirstAndNextWrapsAround() {
        val old = moment("old", 3)
        val mid = moment("mid", 2)
        val new = moment("new", 1)
        MomentRepository.putMoments(listOf(old, mid, new))

        assertEquals(listOf("new", "mid", "old"), MomentRepository.findActive().map { it.name })
        assertEquals("mid", MomentRepository.nextMoment(new)!!.name)
        // old is last in the newest-first list, so its next wraps round to the first, new. A null
        // argument also starts at the first.
        assertEquals("new", MomentRepository.nextMoment(old)!!.name)
        assertEquals("new", MomentRepository.nextMoment(null)!!.name)
    }

    @Test
    fun upcomingAndPastFollowTheTargetDate() {
        MomentRepository.putMoments(listOf(moment("soon", 1, 10), moment("gone", 1, -10)))

        assertEquals(listOf("soon"), MomentRepository.findUpcoming().map { it.name })
        assertEquals(listOf("gone"), MomentRepository.findPast().map { it.name })
    }
}
