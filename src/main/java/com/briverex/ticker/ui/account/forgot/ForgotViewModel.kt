/*
 * Backs the password-reset form. The layout writes the phone, the code and both passwords into
 * LiveData fields. sendVerifyCode requests an SMS code and starts the button countdown, and submit
 * checks the form before calling UserApi.resetPassword. Each check shows a toast and returns when
 * it fails, so one tap shows at most one message. After a successful reset the top activity is
 * finished.
 */
package com.briverex.ticker.ui.account.forgot

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.ui.account.SignInViewModel
import com.briverex.ticker.ui.account.register.startCountdown

class ForgotViewModel(application: Application) : SignInViewModel(application) {

    // The forgot-password layout reads these under the names given by @get:JvmName.
    @get:JvmName("getVmPhone")
    val phone = MutableLiveData<String>()

    @get:JvmName("getVmCode")
    val verifyCode = MutableLiveData<String>()

    @get:JvmName("getVmPassword")
    val password = MutableLiveData<String>()

    @get:JvmName("getVmPassword2")
    val confirmPassword = MutableLiveData<String>()

    /**
     * Starts as the send-code label; startCountdown later writes into it and into sendCodeEnabled.
     */
    @get:JvmName("getVmBtnText")
    val sendCodeText = MutableLiveData<String>(getApplication<Application>().getString(R.string.send_verify_code))

    @get:JvmName("getVmEnable")
    val sendCodeEnabled = MutableLiveData<Boolean>(true)

    fun sendVerifyCode() {
        // RegexUtils.isMobileExact returns false for null, so an untouched phone field also ends
        // here and no request is sent.
        if (!RegexUtils.isMobileExact(phone.value)) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.phone_error))
            return
        }

        UserApi().getVerifyCode(getApplication(), phone.value, object : Api.ResultsCallback<Any> {
            override fun onSuccess(list: MutableList<Any>?) {
                ToastUtils.showShort("验证码发送成功！")
                // Passes 60 to startCountdown together with the button's text and enabled
                // LiveData, so the layout's button follows whatever that helper writes into them.
                startCountdown(sendCodeText, viewModelScope, sendCodeEnabled, 60)
            }

            override fun onFailure(error: ResultError?) {
            }
        })
    }

    /**
     * Exposed on the JVM as submit(), so Java callers and binding expressions reach it under that
     * name.
     */
    @JvmName("submit")
    fun resetPassword2(){
        if (!RegexUtils.isMobileExact(phone.value)) {
            ToastUtils.showShort(R.string.phone_error.getStringById())
            return
        }

        if (verifyCode.value.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.verify_code_error.getStringById())
            return
        }

        if (password.value.isNullOrEmpty()) {
            ToastUtils.showShort("请输入密码")
            return
        }

        if (confirmPassword.value.isNullOrEmpty()) {
            ToastUtils.showShort("请确认密码")
            return
        }

        // Both values are non-empty by this point, and TextUtils.equals compares their contents;
        // for example, "abc" and "abd" stop here with the mismatch toast.
        if (!TextUtils.equals(password.value, confirmPassword.value)) {
            ToastUtils.showShort("两次密码不一致")
            return
        }

        UserApi().resetPassword(getApplication(),
            phone.value,
            password.value,
            verifyCode.value,
            object : Api.ResultsCallback<User> {
                override fun onSuccess(list: MutableList<User>?) {
                    ToastUtils.showShort("密码重置成功！请使用新密码登录")
                    // Finishes whichever activity is on top when the reply arrives, which is not
                    // necessarily the one that sent the request.
                    ActivityUtils.getTopActivity().finish()
                }

                override fun onFailure(error: ResultError?) {
                    ToastUtils.showShort(error?.message)
                }

            })
    }
}
