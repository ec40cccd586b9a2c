package com.briverex.ticker.ui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import com.briverex.ticker.R

/**
 * A dialog for one input: a coloured header with an icon, the subclass's own view, a progress
 * bar for the request the input starts, and confirm/cancel buttons. Confirm does not close the
 * dialog, so a subclass can keep it open after a failed request and close it with
 * [dismissDialog] on success; cancel runs its listener and closes.
 */
open class BaseInputDialog(protected val context: Context) {

    private val root: View = LayoutInflater.from(context).inflate(R.layout.dialog_base_input, null)
    private val header: FrameLayout = root.findViewById(R.id.input_header)
    private val icon: ImageView = root.findViewById(R.id.input_icon)
    private val content: FrameLayout = root.findViewById(R.id.input_content)
    private val progress: ProgressBar = root.findViewById(R.id.input_progress)
    private val btnConfirm: Button = root.findViewById(R.id.input_confirm)
    private val btnCancel: Button = root.findViewById(R.id.input_cancel)
    private val dialog: AlertDialog = AlertDialog.Builder(context).setView(root).create()

    private var onCancel: ((View?) -> Unit)? = null

    init {
        btnCancel.setOnClickListener {
            onCancel?.invoke(it)
            dismissDialog()
        }
    }

    fun setCustomView(view: View) {
        content.removeAllViews()
        content.addView(view)
    }

    /** The header and the confirm button take this colour. */
    fun setThemeColor(@ColorInt color: Int) {
        header.setBackgroundColor(color)
        btnConfirm.setTextColor(color)
        progress.indeterminateTintList = ColorStateList.valueOf(color)
    }

    fun setIcon(@DrawableRes res: Int) {
        icon.setImageResource(res)
    }

    fun setOnConfirmClickListener(listener: (View?) -> Unit) {
        btnConfirm.setOnClickListener { listener(it) }
    }

    /** Runs before the dialog closes on cancel; null only closes it. */
    fun setOnCancelClickListener(listener: ((View?) -> Unit)?) {
        onCancel = listener
    }

    /** Shows the progress bar and blocks a second confirm until [hideProgress]. */
    fun showProgress() {
        progress.visibility = View.VISIBLE
        btnConfirm.isEnabled = false
    }

    fun hideProgress() {
        progress.visibility = View.GONE
        btnConfirm.isEnabled = true
    }

    fun show() {
        dialog.show()
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun dismissDialog() {
        dialog.dismiss()
    }
}
