/*
 * Holds one shared loading dialog tied to the current top activity; showLoading creates it lazily
 * and reuses it, and dismissLoading drops it so the next show builds one for whichever activity is
 * then on top.
 */
package com.briverex.ticker.ui.dialog

import com.blankj.utilcode.util.ActivityUtils

object DialogManager {
    var loadingDialog: LoadingDialog2? = null
    fun showLoading() {
        if (ActivityUtils.getTopActivity().isFinishing && ActivityUtils.getTopActivity().isDestroyed) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog2(ActivityUtils.getTopActivity())
        }
        // A dialog that is already showing is dismissed and shown again rather than stacked.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        // The show is skipped if the top activity is finishing or destroyed.
        if (!ActivityUtils.getTopActivity().isFinishing && !ActivityUtils.getTopActivity().isDestroyed) {
            loadingDialog?.show()
        }
    }

    fun dismissLoading() {
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
    }
}
