/*
 * Builds a dialog with the transparent theme whose only content is an indeterminate ProgressBar;
 * DialogManager and LoadingDialog both use it as their spinner.
 */
package com.briverex.ticker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import com.briverex.ticker.R

class LoadingDialog2 @JvmOverloads constructor(context: Context) : Dialog(context, R.style.TransparentDialog) {
    init {
        val view = ProgressBar(context)
        view.isIndeterminate = true
        setContentView(view)
    }
}
