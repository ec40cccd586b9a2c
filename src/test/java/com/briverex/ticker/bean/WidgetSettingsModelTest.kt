package com.briverex.ticker.bean

import android.app.Application
import android.os.Looper
import com.briverex.ticker.bean.model.WidgetSettingsModel
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The widget settings screen redraws its preview from WidgetSettingsModel: a widget handed to it,
 * and later a change of that widget's bound moment, both reach the observer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetSettingsModelTest {

    @Test
    fun observerSeesTheWidgetAndItsLaterChanges() {
        val model = WidgetSettingsModel()
        val seen = mutableListOf<String>()
        model.liveData.observeForever { seen.add(it.realMoment.name) }

        val widget = Widget()
        model.updateWidget(widget)
        shadowOf(Looper.getMainLooper()).idle()
        val moment = Moment()
        moment.name = "Exam"
        widget.setMoment(moment)

        // an unbound widget shows a placeholder named after the current year
        assertEquals(listOf(DateTime.now().year.toString(), "Exam"), seen)
    }
}
