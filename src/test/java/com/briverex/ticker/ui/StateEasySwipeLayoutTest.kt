/*
 * Checks that the swipe layout tells its listener of a menu state only when the state changes:
 * opening right twice is reported once, and a reset is reported as CLOSE.
 */
package com.briverex.ticker.ui

import android.app.Application
import android.view.ContextThemeWrapper
import com.guanaj.easyswipemenulibrary.State
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateEasySwipeLayoutTest {

    @Test
    fun eachRealChangeOfTheMenuIsReportedOnce() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val layout = StateEasySwipeLayout(context)
        val reported = mutableListOf<State>()
        layout.setOnStateChangeListener { reported.add(it) }

        layout.handlerSwipeMenu(State.RIGHTOPEN)
        // A second RIGHTOPEN while already open adds nothing to the list.
        layout.handlerSwipeMenu(State.RIGHTOPEN)
        layout.resetStatus()

        assertEquals(listOf(State.RIGHTOPEN, State.CLOSE), reported)
    }
}
