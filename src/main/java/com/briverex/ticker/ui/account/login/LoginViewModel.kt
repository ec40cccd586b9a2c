/*
 * Backs the SMS-code login form. sendVerifyCode checks the phone, shows a loading dialog and asks
 * UserApi for a code, starting the send-button countdown on success. login sends the phone and
 * code to UserApi.smsLogin, and the inherited userCallback handles the reply.
 */
package com.briverex.ticker.ui.account.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.ui.account.SignInViewModel
import com.briverex.ticker.ui.account.register.startCountdown
import com.briverex.ticker.ui.dialog.DialogManager

class LoginViewModel(application: Application) : SignInViewModel(application) {

    /**
     * Keeps its default getter, so it is read as getPhone, while the fields below are renamed.
     */
    val phone = MutableLiveData<String>()

    // The login layout binds these under the names given by @get:JvmName.
    @get:JvmName("getCode")
    val verifyCode = MutableLiveData<String>()

    @get:JvmName("getBtnText")
    val sendCodeText = MutableLiveData<String>(getApplication<Application>().getString(R.string.send_verify_code))

    @get:JvmName("getEnable")
    val sendCodeEnabled = MutableLiveData<Boolean>(true)

    fun sendVerifyCode() {
        if (!RegexUtils.isMobileExact(phone.value)) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.phone_error))
            return
        }
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        DialogManager.showLoading()
        UserApi().getVerifyCode(getApplication(), phone.value, object : Api.ResultsCallback<Any> {
            override fun onSuccess(list: MutableList<Any>?) {
                ToastUtils.showShort("验证码发送成功！")
                // Starts the countdown before the dialog closes, using the same 60 and LiveData
                // pair as the reset screen.
                startCountdown(sendCodeText, viewModelScope, sendCodeEnabled, 60)
                DialogManager.dismissLoading()
            }

            override fun onFailure(error: ResultError?) {
                DialogManager.dismissLoading()
            }
        })
    }

    /**
     * Exposed on the JVM as login().
     */
    @JvmName("login")
    fun loginWithSms(){
        // Only checks that a phone was entered; the format check lives in sendVerifyCode, and the
        // code is passed along even if it is null or empty.
        if (phone.value.isNullOrEmpty()) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.phone_error))
            return
        }
        DialogManager.showLoading()
        UserApi().smsLogin(
            getApplication(),      // param1 客户端上下文
            phone.value,             // param2 手机号码
            verifyCode.value,        // param3 验证码
            userCallback)
    }
}
