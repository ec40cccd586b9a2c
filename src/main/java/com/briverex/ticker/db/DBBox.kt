/*
 * Holds the app's ObjectBox store and hands out one box per entity type. init must run before any
 * box is asked for, since every getter reads the lateinit store.
 */
package com.briverex.ticker.db

import android.app.Application
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.ApproachingTask
import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.bean.DetailSettings
import com.briverex.ticker.bean.ImageSwatch
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.MyObjectBox
import com.briverex.ticker.bean.TimeProgressMiniWidget
import com.briverex.ticker.bean.Widget
import io.objectbox.Box
import io.objectbox.BoxStore

@Suppress("EXPERIMENTAL_API_USAGE")
object DBBox {
    lateinit var boxStore: BoxStore

    /**
     * Builds the store from the generated MyObjectBox model with the application context and
     * replaces any earlier one, so later box lookups use the new store.
     */
    fun init(application: Application): BoxStore {
        boxStore = MyObjectBox.builder()
            .androidContext(application)
            .build()
        return boxStore
    }

    /**
     * 获得一个 Box 对象
     */
    fun <T> getBox(c: Class<T>): Box<T> {
        return boxStore.boxFor(c)
    }


    /**
     * Each of these getters calls boxFor on every access instead of caching, so it follows
     * whichever store init set last.
     */
    val widgetBox: Box<Widget> get() = getBox(Widget::class.java)

    val timeProgressMiniBox: Box<TimeProgressMiniWidget> get() = getBox(TimeProgressMiniWidget::class.java)

    val momentBox: Box<Moment> get() = getBox(Moment::class.java)

    val alertBox: Box<Alert> get() = getBox(Alert::class.java)

    val calendarEventBox: Box<CalendarEvent> get() = getBox(CalendarEvent::class.java)

    val labelBox: Box<Label> get() = getBox(Label::class.java)

    val approachingTaskBox: Box<ApproachingTask> get() = getBox(ApproachingTask::class.java)

    val detailSettingsBox: Box<DetailSettings> get() = getBox(DetailSettings::class.java)

    val imageSwatchBox: Box<ImageSwatch> get() = getBox(ImageSwatch::class.java)

}
