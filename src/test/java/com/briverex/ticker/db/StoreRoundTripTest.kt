/*
 * Saves a moment with a new label, then an alert and a widget pointing at it, each through its own
 * service or DAO. Everything is read back by the moment's uuid or the widget's id. A second test
 * checks that DetailSettingsRepository keeps a single settings row across a read, a write and
 * another read.
 */
package com.briverex.ticker.db

import android.app.Application
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.dao.AlertDao
import com.briverex.ticker.db.repository.DetailSettingsRepository
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A moment with a label, an alert and a widget bound to it is saved through the app's own services
 * and read back from a store opened as the app opens it. Needs ObjectBox's native library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreRoundTripTest {

    @Before
    fun open() {
        ObjectBoxTestSupport.openStore()
    }

    @Test
    fun momentWithLabelAlertAndWidgetReadsBack() {
        val moment = Moment()
        moment.name = "Exam"
        moment.uuid = "u-1"
        moment.solarDate = LocalDate(2030, 6, 7)
        // The label is new and unsaved. The assertions below expect MomentService.put to store it
        // with the moment and to fill the label's link back to it.
        moment.labels.add(Label("Study", 0))
        MomentService.put(moment)

        val alert = Alert(Duration.standardHours(1), "an hour before")
        alert.moment.target = moment
        AlertDao.put(alert)

        val widget = Widget()
        widget.id = 7L
        widget.setMoment(moment)
        WidgetService.put(widget)

        val read = MomentService.get("u-1")
        assertEquals("Exam", read.name)
        assertEquals(LocalDate(2030, 6, 7), read.solarDate)
        // updateAt is never set in this test, so this checks that it comes back non-null after the
        // save.
        assertTrue(read.updateAt != null)
        assertEquals(listOf("Study"), read.labels.map { it.name })
        assertEquals(listOf("Exam"), read.labels[0].moments.map { it.name })
        assertEquals(Duration.standardHours(1), AlertDao.findByMomentUuid("u-1")!!.duration)
        assertEquals("Exam", WidgetService.get(7).realMoment.name)
    }

    @Test
    fun detailSettingsAreOneRowCreatedOnFirstRead() {
        val first = DetailSettingsRepository.findFirst()
        first.isOledMode = true
        DetailSettingsRepository.put(first)

        assertTrue(DetailSettingsRepository.findFirst().isOledMode)
        // Two findFirst calls with a put between them must leave one row, so the second read
        // returned the row the first one made rather than adding another.
        assertEquals(1, DetailSettingsRepository.box.count())
    }
}
