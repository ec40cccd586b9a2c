/*
 * Shows one list of three moments and checks that each moment's state picks its own row type and
 * that a plain row reads its day count. The adapter is put in a real RecyclerView on a started
 * activity, the rows are laid out on the main looper, and their view holders are read back.
 */
package com.briverex.ticker.ui.adapter

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home rows as MomentsListAdapter makes them. Needs no store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentsListAdapterTest {

    /** A tall screen, so that all three rows are laid out. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    fun eachRowTakesTheLayoutOfItsMomentsStateAndCountsTheDays() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = MomentsListAdapter()
        list.adapter = adapter
        activity.setContentView(list)
        // The extra minute keeps the target more than three full days away while the test runs,
        // and the row is expected to read 3.
        val target = DateTime.now().plusDays(3).plusMinutes(1)
        // The image's colour is known already, so no palette is read for it (and stored).
        fun moment(state: Moment.() -> Unit) = Moment().apply {
            solarDate = target.toLocalDate()
            time = target.toLocalTime()
            imagePrimaryColor = 0
            state()
        }

        // The three moments differ only in state (plain, expanded, archived), in the same order as
        // the view types expected below.
        adapter.setList(listOf(moment {}, moment { isExpanded = true }, moment { archivedAt = DateTime.now() }))
        // Lets the RecyclerView finish the layout it posted to the main looper before the view
        // holders are looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // findViewHolderForAdapterPosition gives null for a row that was not laid out, which is
        // why the screen is tall.
        val rows = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!! }
        assertEquals(
            listOf(MomentsListAdapter.TYPE_MOMENT, MomentsListAdapter.TYPE_MOMENT_EXPEND, MomentsListAdapter.TYPE_MOMENT_ARCHIVED),
            rows.map { it.itemViewType })
        val days = rows[0].itemView.findViewById<TextView>(com.example.countdown.R.id.tv_days)
        // The expected text is the count between two strings, e.g. only + "3" + the short day
        // unit.
        assertEquals(activity.getString(R.string.only) + "3" + activity.getString(R.string.count_short_unit_day), days.text.toString())
    }
}
