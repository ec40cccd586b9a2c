package com.briverex.ticker.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.briverex.ticker.R
import com.briverex.ticker.bean.CountdownFormat
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository

/**
 * Lets the user choose which units the detail page counts in (years, months, weeks, days,
 * hours, minutes, seconds). The choice is saved on the moment, whose live list then redraws the
 * countdown. With no unit ticked the format falls back to days only.
 */
object CountdownFormatDialog {

    /** Builds the dialog for moment; the caller shows it. */
    fun showCountdownFormatDialog(moment: Moment, context: Context): AlertDialog {
        val format = moment.countdownFormat ?: CountdownFormat.getDefault()
        val checked = booleanArrayOf(
            format.isShowYear, format.isShowMonth, format.isShowWeek, format.isShowDay,
            format.isShowHour, format.isShowMinute, format.isShowSecond
        )
        return AlertDialog.Builder(context)
            .setTitle(R.string.countdown_format_title)
            .setMultiChoiceItems(R.array.countdown_format_units, checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                moment.countdownFormat = toFormat(checked)
                MomentRepository.saveMoment(moment)
            }
            .create()
    }

    /** checked is in the dialog's order: year, month, week, day, hour, minute, second. */
    fun toFormat(checked: BooleanArray): CountdownFormat {
        if (checked.none { it }) {
            return CountdownFormat.getDaysOnly()
        }
        return CountdownFormat(checked[0], checked[1], checked[2], checked[3], checked[4], checked[5], checked[6])
    }
}
