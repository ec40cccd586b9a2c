/*
 * Runs the default-label seeding twice on an opened store and checks that exactly three labels
 * result and that insertIfAbsent refuses a name already present.
 */
package com.briverex.ticker.dao

import android.app.Application
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.bean.Label
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Default labels are added once, and a name already taken is not stored again. Needs ObjectBox's
 * native library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelDaoTest {

    @Before
    fun open() {
        ObjectBoxTestSupport.openStore()
    }

    @Test
    fun defaultLabelsAreAddedOnceAndNamesStayUnique() {
        LabelDao.addDefaultLabels(RuntimeEnvironment.getApplication())
        // The second call must add nothing: the count of 3 below holds only if repeated seeding
        // skips names already stored.
        LabelDao.addDefaultLabels(RuntimeEnvironment.getApplication())

        assertEquals(listOf("Holiday", "Study", "Work"), LabelDao.getAll().map { it.name }.sorted())
        // -1 is what insertIfAbsent gives back for a taken name, and the count stays at 3 after
        // it.
        assertEquals(-1L, LabelDao.insertIfAbsent(Label("Work", 0)))
        assertEquals(3L, LabelDao.count())
    }
}
