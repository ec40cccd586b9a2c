/*
 * Holds the phone-binding form as LiveData for two-way data binding and drives two requests.
 * sendVerifyCode asks the server for a verification code and, on success, calls startCountdown
 * with 60. submit validates the whole form before calling bindPhone. Validation stops at the first
 * failing field with a toast, so no request is sent for an invalid form.
 */
package com.briverex.ticker.ui.account.bind

import android.app.Application
import android.text.TextUtils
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

class AccountBindViewModel(application: Application) : SignInViewModel(application) {
    val phone = MutableLiveData<String>()
    // The bind layout reads these under the names given by @get:JvmName.
    @get:JvmName("getCode")
    val verifyCode = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    @get:JvmName("getPassword2")
    val confirmPassword = MutableLiveData<String>()
    @get:JvmName("getBtnText")
    val sendCodeText = MutableLiveData(application.getString(R.string.send_verify_code))
    @get:JvmName("getEnable")
    val codeEnabled = MutableLiveData(true)

    fun sendVerifyCode() {
        // Without a phone number that passes RegexUtils.isMobileExact, no request is sent.
        if (!RegexUtils.isMobileExact(phone.value)) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.phone_error))
            return
        }

        UserApi().getVerifyCode(getApplication<Application>(),
            phone.value,
            object : Api.ResultsCallback<Any> {
                override fun onFailure(resultError: ResultError?) {
                    // A null error shows no toast, but the dialog is still dismissed.
                    resultError?.let {
                        ToastUtils.showShort(it.message)
                    }
                    DialogManager.dismissLoading()
                }

                override fun onSuccess(listResult: List<Any>?) {
                    ToastUtils.showShort("验证码发送成功！")
                    // This runs in viewModelScope, so it is cancelled when the ViewModel is
                    // cleared, and it receives the button-text and enabled LiveData.
                    startCountdown(sendCodeText, viewModelScope, codeEnabled, 60)
                }
            })

    }

    /**
     * Exposed to the layout as submit. Checks run in the order phone, code, password,
     * confirmation, then equality. For example, password "abc" with confirmation "abd" passes the
     * empty checks but fails the match, so no loading dialog or request appears.
     */
    @JvmName("submit")
    fun bindPhone2() {
        if (!RegexUtils.isMobileExact(phone.value)) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.phone_error))
            return
        }

        if (verifyCode.value.isNullOrEmpty()) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.verify_code_error))
            return
        }

        if (password.value.isNullOrEmpty()) {
            ToastUtils.showLong(R.string.enter_password)
            return
        }

        if (confirmPassword.value.isNullOrEmpty()) {
            ToastUtils.showLong(R.string.enter_phone)
            return
        }

        if (!TextUtils.equals(password.value, confirmPassword.value)) {
            ToastUtils.showShort("两次密码不一致")
            return
        }

        // BindResultCallback dismisses this loading dialog on both success and failure.
        DialogManager.showLoading()
        UserApi().bindPhone(getApplication<Application>(),
            phone.value,
            password.value,
            verifyCode.value,
            BindResultCallback())
    }
}
