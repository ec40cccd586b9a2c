package com.briverex.ticker.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.briverex.ticker.R
import org.joda.time.Duration

/**
 * Picks a custom alert time before the moment: an amount (1 to 99) and a unit (minutes, hours,
 * days or weeks). The listener gets the duration and the text the add screen shows for it, e.g.
 * "15 minutes before".
 */
class UnitPickerDialog(private val context: Context, private val listener: OnDurationSelectedListener) {

    interface OnDurationSelectedListener {
        fun onDurationSelected(duration: Duration, content: String)
    }

    private val units: Array<String> = context.resources.getStringArray(R.array.unit_picker_units)

    private val amountPicker = NumberPicker(context).apply {
        minValue = 1
        maxValue = 99
        value = 15
    }

    private val unitPicker = NumberPicker(context).apply {
        minValue = 0
        maxValue = units.size - 1
        displayedValues = units
    }

    private val dialog: AlertDialog by lazy {
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(amountPicker)
            addView(unitPicker)
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.unit_picker_title)
            .setView(layout)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val amount = amountPicker.value
                val unit = unitPicker.value
                listener.onDurationSelected(toDuration(amount, unit),
                    context.getString(R.string.unit_picker_before, amount, units[unit]))
            }
            .create()
    }

    fun show() {
        dialog.show()
    }

    companion object {
        /** unit is the index in the unit list: 0 minutes, 1 hours, 2 days, 3 weeks. */
        fun toDuration(amount: Int, unit: Int): Duration = when (unit) {
            0 -> Duration.standardMinutes(amount.toLong())
            1 -> Duration.standardHours(amount.toLong())
            2 -> Duration.standardDays(amount.toLong())
            else -> Duration.standardDays(amount * 7L)
        }
    }
}
