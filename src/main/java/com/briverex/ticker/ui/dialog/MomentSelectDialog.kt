package com.briverex.ticker.ui.dialog

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentManager
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.util.helpers.assignUuid

/**
 * Shows the moments found under a share code, all ticked, and saves the ticked ones as new local
 * moments. A free user may not go over 5 active moments: then the premium tip shows instead, and
 * this dialog comes back when it is cancelled.
 */
class MomentSelectDialog(private val context: Context, private val moments: List<Moment>) {

    fun showDialog() {
        val checked = BooleanArray(moments.size) { true }
        val names = moments.map { it.name }.toTypedArray()
        lateinit var dialog: AlertDialog
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.select_moments_to_import)
            .setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val picked = moments.filterIndexed { index, _ -> checked[index] }
                if (!SessionManager.getInstance().isPremium() &&
                    MomentRepository.countActive() + picked.size > 5
                ) {
                    PremiumTipDialog(context).setBackStackDialog(dialog).show()
                    return@setPositiveButton
                }
                picked.forEachIndexed { index, moment -> importMoment(moment, index) }
                Toast.makeText(context, context.getString(R.string.moments_imported, picked.size),
                    Toast.LENGTH_SHORT).show()
            }
            .create()
        dialog.show()
    }

    /**
     * A shared moment is someone else's: the copy gets its own uuid and id, as a cloned public
     * moment does. Ids come from the time, offset by index so a batch saved in one millisecond
     * still gets distinct ids.
     */
    private fun importMoment(moment: Moment, index: Int) {
        moment.assignUuid()
        moment.id = System.currentTimeMillis() + index
        moment.deleteAt = null
        MomentManager.saveMoment(moment)
    }
}
