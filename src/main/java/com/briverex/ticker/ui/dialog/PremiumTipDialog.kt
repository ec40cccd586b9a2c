package com.briverex.ticker.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.briverex.ticker.R

/**
 * Tells a free user that what they asked for needs premium, and offers the premium screen. The
 * message defaults to the free limit of active moments; callers that gate other things pass their
 * own text. A caller may replace the confirm button (e.g. "ignore and continue" before an ad), and
 * may hand over the dialog the user came from, which comes back when this one is cancelled.
 */
open class PremiumTipDialog @JvmOverloads constructor(
    private val context: Context,
    @StringRes private val messageRes: Int = R.string.tip_premium_moments_limit
) {
    private var confirmText: String = context.getString(R.string.tip_premium_upgrade)
    private var onConfirm: () -> Unit = { openPremium() }
    private var backStackDialog: AlertDialog? = null
    private var dialog: AlertDialog? = null

    /**
     * The confirm button gets this text and runs listener instead of opening the premium screen.
     */
    fun setConfirmButton(text: String, listener: () -> Unit): PremiumTipDialog {
        confirmText = text
        onConfirm = listener
        return this
    }

    /** The dialog to show again when this one is cancelled, so the user can change their pick. */
    fun setBackStackDialog(dialog: AlertDialog): PremiumTipDialog {
        backStackDialog = dialog
        return this
    }

    fun show() {
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.tip_premium_title)
            .setMessage(messageRes)
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel) { d: DialogInterface, _ -> d.cancel() }
            .setOnCancelListener { backStackDialog?.show() }
            .show()
    }

    /** The home screen's name for [show]. */
    fun showDialog() = show()

    /** The search screen's name for [show]. */
    fun showTip() = show()

    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Opens the premium screen by its class name: it lives with the screens and this dialog is
     * shown from places that must not depend on them.
     */
    private fun openPremium() {
        val intent = Intent().setClassName(context, PREMIUM_ACTIVITY)
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        const val PREMIUM_ACTIVITY = "com.briverex.ticker.activity.PremiumActivity"
    }
}
