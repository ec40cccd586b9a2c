package com.briverex.ticker.ui.account.bind

import com.blankj.utilcode.util.ActivityUtils
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.service.core.status.StatusCode
import org.greenrobot.eventbus.EventBus

/**
 * Callback for the phone-bind request: on success it posts code110 and then closes the top
 * activity.
 */
internal class BindResultCallback internal constructor() : Api.ResultsCallback<Any> {
    override fun onSuccess(listResult: List<Any>?) {
        EventBus.getDefault().post(
            StatusCode(
                StatusCode.getCode110()
            )
        )
        ActivityUtils.getTopActivity().finish()
    }

    /**
     * On failure this callback shows nothing and posts nothing.
     */
    override fun onFailure(resultError: ResultError?) {}
}
