package com.briverex.ticker.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import com.briverex.ticker.R
import com.briverex.ticker.databinding.DialogDateCalculatorBinding
import com.briverex.ticker.util.helpers.formatLunarOrSolar
import org.joda.time.LocalDate

/**
 * The add screen's date calculator (a long press on the date row): it counts a number of days
 * back or forward from the moment's date. Each side shows the date it gives while the days are
 * typed, e.g. 10 days after 1 March is 11 March; its select button hands that date, with the
 * moment's date type, to the listener and closes the dialog.
 */
class DateCalculatorDialog(private val context: Context) {

    fun interface OnDatePickedListener {
        fun onDatePicked(solarDate: LocalDate, dateType: Int)
    }

    /** The date counted from; set before [display]. */
    var solarDate: LocalDate = LocalDate()

    /**
     * 0 solar, 1 lunar. A day count is the same on both calendars, so the type only chooses how
     * the dates are shown and is handed back unchanged.
     */
    var dateType: Int = 0

    private var listener: OnDatePickedListener? = null

    private val binding = DialogDateCalculatorBinding.inflate(LayoutInflater.from(context))

    private val dialog: AlertDialog by lazy {
        AlertDialog.Builder(context)
            .setTitle(R.string.date_calculator)
            .setView(binding.root)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    init {
        binding.minusDaysEdit.doAfterTextChanged { showResults() }
        binding.plusDaysEdit.doAfterTextChanged { showResults() }
        binding.minusSelectButton.setOnClickListener {
            pick(solarDate.minusDays(days(binding.minusDaysEdit)))
        }
        binding.plusSelectButton.setOnClickListener {
            pick(solarDate.plusDays(days(binding.plusDaysEdit)))
        }
    }

    fun setOnDatePickedListener(listener: OnDatePickedListener): DateCalculatorDialog {
        this.listener = listener
        return this
    }

    /** Shows the dialog from [solarDate], with both day counts cleared. */
    fun display() {
        binding.calculation = solarDate
        binding.minusDaysEdit.setText("")
        binding.plusDaysEdit.setText("")
        binding.executePendingBindings()
        showResults()
        dialog.show()
    }

    /** An empty field counts as 0 days, so its side shows the starting date itself. */
    private fun days(edit: EditText): Int = edit.text.toString().toIntOrNull() ?: 0

    private fun showResults() {
        binding.minusDayText.text =
            solarDate.minusDays(days(binding.minusDaysEdit)).formatLunarOrSolar(dateType)
        binding.plusDayText.text =
            solarDate.plusDays(days(binding.plusDaysEdit)).formatLunarOrSolar(dateType)
    }

    private fun pick(date: LocalDate) {
        listener?.onDatePicked(date, dateType)
        dialog.dismiss()
    }
}
