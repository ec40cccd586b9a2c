package com.briverex.ticker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.ProgressBar
import com.briverex.ticker.R

/**
 * A bare indeterminate spinner on the transparent dialog style.
 */
class LoadingDialog2 @JvmOverloads constructor(context: Context) : Dialog(context, R.style.TransparentDialog) {
    init {
        val view = ProgressBar(context)
        view.isIndeterminate = true
        setContentView(view)
    }

    /**
     * The listener setters pass any dismiss, show or cancel listener on to the base dialog.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(listener)
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(listener)
    }
}
