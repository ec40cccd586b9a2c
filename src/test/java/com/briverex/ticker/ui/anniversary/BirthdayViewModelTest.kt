/*
 * Checks that BirthdayViewModel's menu tint follows the moment colour: the first colour set must
 * give white, the second black.
 */
package com.briverex.ticker.ui.anniversary

import android.app.Application
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BirthdayViewModelTest {

    @Test
    fun menuIconsContrastWithTheMomentColour() {
        val model = BirthdayViewModel()
        model.setColor(Color.parseColor("#1A237E"))
        assertEquals(Color.WHITE, model.getTintColor())
        model.setColor(Color.parseColor("#FFF59D"))
        assertEquals(Color.BLACK, model.getTintColor())
    }
}
