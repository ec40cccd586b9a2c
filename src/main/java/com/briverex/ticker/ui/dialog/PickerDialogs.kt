package com.briverex.ticker.ui.dialog

import android.content.Context
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.briverex.ticker.R
import java.util.Calendar

/**
 * The date and time pickers of the add screen. Dates can be picked from 1900 to 2100, in the
 * solar or (with lunar on) the Chinese calendar; the picker reports which one the user ended in.
 */
object PickerDialogs {

    private const val FIRST_YEAR = 1900
    private const val LAST_YEAR = 2100

    /**
     * A year-month-day picker starting on date. isEnd tells the moment's own date (the day it
     * counts to or from) from the start of a time progress, which only changes the title.
     */
    fun createLunarPicker(
        context: Context,
        date: Calendar,
        listener: OnTimeSelectListener,
        lunar: Boolean = false,
        isEnd: Boolean = true
    ): TimePickerView {
        val start = Calendar.getInstance().apply { set(FIRST_YEAR, Calendar.JANUARY, 1) }
        val end = Calendar.getInstance().apply { set(LAST_YEAR, Calendar.DECEMBER, 31) }
        return TimePickerBuilder(context, listener)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setDate(date)
            .setRangDate(start, end)
            .setLunarCalendar(lunar)
            .setTitleText(context.getString(if (isEnd) R.string.picker_target_date else R.string.picker_start_date))
            .build()
    }

    /** An hour-minute picker starting at the current time. */
    fun createTimePicker(context: Context, listener: OnTimeSelectListener): TimePickerView {
        return TimePickerBuilder(context, listener)
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setDate(Calendar.getInstance())
            .setTitleText(context.getString(R.string.picker_time))
            .build()
    }
}
