/*
 * Shared base for sign-in screens: userCallback turns a user-list response into a signed-in
 * session through setUser, which records analytics, broadcasts the user on EventBus and then
 * requests premium info. Every branch of userCallback dismisses the loading dialog, and the
 * premium request's success branch dismisses it as well.
 */
package com.briverex.ticker.ui.account

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.ui.dialog.DialogManager
import org.greenrobot.eventbus.EventBus

abstract class SignInViewModel(application: Application) : AndroidViewModel(application) {

    var userCallback: Api.ResultsCallback<User> = object : Api.ResultsCallback<User> {
        override fun onFailure(resultError: ResultError) {
            Toast.makeText(getApplication(), resultError.message, Toast.LENGTH_SHORT).show()
            DialogManager.dismissLoading()
        }

        override fun onSuccess(listResult: List<User>) {
            // An empty list counts as no user, so only the dialog is closed and nothing is posted.
            if (listResult.isEmpty()) {
                DialogManager.dismissLoading()
                return
            }
            // Only the first user in the list is used.
            val result = listResult[0]
            setUser(result)
            DialogManager.dismissLoading()
        }
    }

    /**
     * Lets subclasses resolve a string resource ID through the application context, for an ID such
     * as R.string.phone_error.
     */
    fun Int.getStringById(): String {
        return getApplication<Application>().getString(this)
    }

    fun setUser(user: User) {
        MobclickAgent.onEvent(getApplication(), "USER_SIGN_IN")
        MobclickAgent.onProfileSignIn("WeChat", user.id.toString())
        // Code101 carries the User and is posted before premium info is requested, so subscribers
        // see the user even if that request fails.
        EventBus.getDefault().post(StatusCode(StatusCode.getCode101(), user))
        UserApi.getInstance().getPremiumInfo(
            getApplication<Application>(),
            object : Api.ResultCallback<Premium> {

                override fun onSuccess(entity: Premium?) {
                    if (entity != null) {
                        // Premium results are tagged with billService "wechat" before being posted
                        // under code103, and a null result posts nothing.
                        entity.billService = "wechat"
                        EventBus.getDefault().post(StatusCode(StatusCode.getCode103(), entity))
                    }
                    DialogManager.dismissLoading()
                }

                override fun onFailure(resultError: ResultError) {
                    Toast.makeText(
                        getApplication<Application>(),
                        resultError.message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // On failure the message is shown and the top activity is closed.
                    ActivityUtils.getTopActivity().finish()
                }
            })
    }
}
