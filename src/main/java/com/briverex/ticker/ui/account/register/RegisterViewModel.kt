package com.briverex.ticker.ui.account.register

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.q0
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.ui.account.SignInViewModel
import com.briverex.ticker.ui.dialog.DialogManager

class RegisterViewModel(application: Application) : SignInViewModel(application) {
    private val phone = MutableLiveData<String>()
    private val verifyCode = MutableLiveData<String>()
    private val password = MutableLiveData<String>()
    private val confirmPassword = MutableLiveData<String>()

    /**
     * Label and enabled flag of the send-code button, driven by startCountdown.
     */
    private val sendButtonText = MutableLiveData<String>(getApplication<Application>().getString(R.string.send_verify_code))
    private val buttonEnabled = MutableLiveData<Boolean>(true)

    /**
     * Nothing is sent when q0.n returns false for the phone value.
     */
    fun sendVerifyCode() {
        if (!q0.n(phone.value)) {
            ToastUtils.E(getApplication<Application>().getString(R.string.phone_error))
            return
        }


        UserApi().getVerifyCode(getApplication(), phone.value, object : Api.ResultsCallback<Any>() {
            override fun onFailure(error: ResultError?) {
                if (error != null) ToastUtils.E(error.message)
                DialogManager.dismissLoading()
            }

            override fun onSuccess(result: MutableList<Any>?) {
                ToastUtils.E("验证码发送成功！")
                // The 60-second countdown starts only after the server accepts the request, so a
                // failed send leaves the button enabled.
                startCountdown(sendButtonText, viewModelScope, buttonEnabled, 60)
            }
        })
    }

    fun getSendButtonText() = sendButtonText

    fun getVerifyCode() = verifyCode

    fun getButtonEnabled() = buttonEnabled

    fun getPassword() = password
    fun getConfirmPassword() = confirmPassword

    fun getPhone() = phone
    /**
     * Checks run in this order and stop at the first failure with its own toast. The loading
     * dialog shows only once every check passes.
     */
    fun register2() {
        if (!q0.n(phone.value)) {
            ToastUtils.E(getApplication<Application>().getString(R.string.phone_error))
            return
        }

        if (verifyCode.value.isNullOrEmpty()) {
            ToastUtils.E(getApplication<Application>().getString(R.string.verify_code_error))
            return
        }

        if (password.value.isNullOrEmpty()) {
            ToastUtils.E("请输入密码")
            return
        }

        if (confirmPassword.value.isNullOrEmpty()) {
            ToastUtils.E("请确认密码")
            return
        }

        // Both values are non-empty here, so this compares real input.
        if (!TextUtils.equals(password.value, confirmPassword.value)) {
            ToastUtils.E("两次密码不一致")
            return
        }

        DialogManager.showLoading()

        UserApi().register(getApplication(), phone.value, password.value, verifyCode.value,
            object : Api.ResultsCallback<User>() {
                override fun onFailure(error: ResultError?) {
                    if (error != null) ToastUtils.E(error.message)
                    DialogManager.dismissLoading()
                }

                override fun onSuccess(result: MutableList<User>?) {
                    if (result.isNullOrEmpty()) return

                    // Only the first returned user is signed in.
                    signIn(result[0])
                    DialogManager.dismissLoading()

                }
            })
    }
}
