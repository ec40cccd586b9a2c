/*
 * Wraps a LoadingDialog2 in a DialogFragment, with a showing flag that makes repeated show calls
 * no-ops and lets dismiss run without a state-loss crash. Both show overloads set the flag, and
 * dismissAllowingStateLoss clears it, so a show and dismiss must pair up before the fragment can
 * be shown again. onActivityCreated attaches the fragment view to the dialog itself and restores
 * any saved dialog state.
 */
package com.briverex.ticker.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Loading dialog fragment that ignores repeated show calls while it is already showing.
 */
class LoadingDialog : DialogFragment() {
    private val savedDialogStateKey = "android:savedDialogState"
    /**
     * Set by either show overload and cleared by any dismiss, whether or not the dismiss reached
     * the base class.
     */
    private var showing = false
    fun noop() {
    }

    /**
     * Plain dismiss is routed to the state-loss variant, so it can be called after the activity
     * saved its state.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        // The base dismiss runs only when a show went through and the fragment has a manager; the
        // flag is reset either way.
        if (showing && fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
        showing = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val shownByMe = showsDialog
        // Let the base class skip its own dialog setup; the view is attached to the dialog below.
        if (shownByMe) {
            setShowsDialog(false)
        }
        super.onActivityCreated(savedInstanceState)
        // Restored right after the base call so the fragment still counts as showing a dialog.
        setShowsDialog(true)
        val view = view
        if (view != null) {
            if (view.parent != null) {
                throw IllegalStateException(
                    "DialogFragment can not be attached to a container view"
                )
            }
            dialog?.setContentView(view)
        }
        val activity = activity
        if (activity != null) {
            // The dialog is assumed to exist here, since showsDialog was true.
            dialog!!.setOwnerActivity(activity)
        }
        if (savedInstanceState != null) {
            // Dialog state saved by the base class under this key is restored onto the new dialog.
            val dialogState = savedInstanceState.getBundle(savedDialogStateKey)
            if (dialogState != null) {
                dialog!!.onRestoreInstanceState(dialogState)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return LoadingDialog2(requireContext())
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (showing) {
            return
        }
        showing = true
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (showing) {
            // Returns -1 instead of a back stack id when a show is already pending or visible.
            return -1
        }
        showing = true
        return super.show(transaction, tag)
    }
}
