/*
 * Holds the registration form's phone, code and two password fields as LiveData the layout binds.
 * sendVerifyCode checks the phone, turns the enable flag off and requests a code. On success it
 * starts a 60-step countdown that drives the send-button text and enable flag. On failure it turns
 * the flag back on. The submit path validates the fields in a fixed order, shows loading and calls
 * register. It passes the first returned User to setUser.
 */
package com.briverex.ticker.ui.account.register

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.RegexUtils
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
     * This starts as the send_verify_code text. The countdown replaces it with count_down_btn text
     * and, when it finishes, with re_send.
     */
    private val sendButtonText = MutableLiveData<String>(getApplication<Application>().getString(R.string.send_verify_code))
    private val buttonEnabled = MutableLiveData<Boolean>(true)

    /**
     * Nothing is sent when RegexUtils.isMobileExact returns false for the phone value.
     */
    fun sendVerifyCode() {
        if (!RegexUtils.isMobileExact(phone.value)) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.phone_error))
            return
        }


        // The flag stays off while the request is pending. onFailure turns it back on; otherwise
        // the countdown's onCompletion does.
        buttonEnabled.value = false
        UserApi().getVerifyCode(getApplication(), phone.value, object : Api.ResultsCallback<Any> {
            override fun onFailure(error: ResultError?) {
                // A null error shows no toast, but the dialog is still dismissed and the flag
                // restored.
                if (error != null) ToastUtils.showShort(error.message)
                DialogManager.dismissLoading()
                buttonEnabled.value = true
            }

            override fun onSuccess(result: MutableList<Any>?) {
                ToastUtils.showShort("验证码发送成功！")
                // With 60, the text counts from 60 down to 0 over about 61 seconds. Then the flag
                // becomes true again.
                startCountdown(sendButtonText, viewModelScope, buttonEnabled, 60)
            }
        })
    }

    // The register layout binds these getters under the names given by @JvmName.
    @JvmName("getBtnText")
    fun getSendButtonText() = sendButtonText

    @JvmName("getCode")
    fun getVerifyCode() = verifyCode

    @JvmName("getEnable")
    fun getButtonEnabled() = buttonEnabled

    fun getPassword() = password
    @JvmName("getPassword2")
    fun getConfirmPassword() = confirmPassword

    fun getPhone() = phone
    /**
     * The checks run in order, and only the first failure is reported. For example, a valid phone
     * with an empty code shows verify_code_error even if both passwords are also empty.
     */
    @JvmName("submit")
    fun register2() {
        if (!RegexUtils.isMobileExact(phone.value)) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.phone_error))
            return
        }

        if (verifyCode.value.isNullOrEmpty()) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.verify_code_error))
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

        // The two passwords must match exactly as strings, so any difference in spacing or case
        // counts as a mismatch.
        if (!TextUtils.equals(password.value, confirmPassword.value)) {
            ToastUtils.showShort("两次密码不一致")
            return
        }

        DialogManager.showLoading()

        UserApi().register(getApplication(), phone.value, password.value, verifyCode.value,
            object : Api.ResultsCallback<User> {
                override fun onFailure(error: ResultError?) {
                    if (error != null) ToastUtils.showShort(error.message)
                    DialogManager.dismissLoading()
                }

                override fun onSuccess(result: MutableList<User>?) {
                    // A success with a null or empty list only closes the loading dialog, and no
                    // user is stored.
                    if (result.isNullOrEmpty()) {
                        DialogManager.dismissLoading()
                        return
                    }

                    // Only the first User in the list is passed to setUser; any others are
                    // ignored.
                    setUser(result[0])
                    DialogManager.dismissLoading()

                }
            })
    }
}
