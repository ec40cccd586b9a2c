package com.briverex.ticker.ui.account.bind

import com.blankj.utilcode.util.ActivityUtils
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.ui.dialog.DialogManager
import org.greenrobot.eventbus.EventBus

/**
 * Callback for the phone-bind request: on success it posts code110 and then closes the top
 * activity. Either way it ends the loading dialog that AccountBindViewModel showed.
 */
internal class BindResultCallback internal constructor() : Api.ResultsCallback<Any> {
    override fun onSuccess(listResult: List<Any>?) {
        DialogManager.dismissLoading()
        EventBus.getDefault().post(
            StatusCode(
                StatusCode.getCode110()
            )
        )
        ActivityUtils.getTopActivity().finish()
    }

    /**
     * On failure this callback shows nothing and posts nothing; the app's error handler shows the
     * server's message.
     */
    override fun onFailure(resultError: ResultError?) {
        DialogManager.dismissLoading()
    }
}
