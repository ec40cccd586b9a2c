/*
 * Validates a password-change form held in LiveData fields and, once every check passes, sends the
 * old and new passwords through UserApi. A loading dialog is shown while the request runs. The
 * nested callback dismisses it on either outcome, toasting the error message on failure and
 * finishing the top activity on success.
 */
package com.briverex.ticker.ui.account.update

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.ui.account.SignInViewModel
import com.briverex.ticker.ui.dialog.DialogManager

class UpdatePasswordViewModel(application: Application) : SignInViewModel(application) {
    //旧密码
    val oldPassword = MutableLiveData<String>()

    //新密码
    val newPassword = MutableLiveData<String>()

    //确认新密码
    val confirmPassword = MutableLiveData<String>()

    //发送验证码文本
    val sendCodeText = MutableLiveData(getApplication<Application>().getString(R.string.send_verify_code))

    //发送验证码是否可用
    val sendCodeEnabled = MutableLiveData(true)

    //修改密码
    fun submit() {
        // Checks run in order and only the first failing one shows a toast, so an empty old
        // password and an empty new password produce just the old-password message.
        when {
            oldPassword.value.isNullOrEmpty() -> ToastUtils.showShort("请输入旧密码")
            newPassword.value.isNullOrEmpty() -> ToastUtils.showShort("请输入新密码")
            confirmPassword.value.isNullOrEmpty() -> ToastUtils.showShort("请确认新密码")
            // Both values are non-empty by this point, so this is a plain text comparison: a new
            // password of abc with a confirmation of abd stops here before any request is sent.
            !TextUtils.equals(newPassword.value, confirmPassword.value) -> ToastUtils.showShort("两次密码不一致")
            else -> {
                DialogManager.showLoading()
                UserApi().updatePassword(
                        getApplication(),
                        oldPassword.value,
                        newPassword.value,
                        UpdatePasswordCallback())
            }
        }
    }

    class UpdatePasswordCallback :
            Api.ResultsCallback<Any> {
        override fun onFailure(error: ResultError?) {
            DialogManager.dismissLoading()
            ToastUtils.showShort(error?.message)
        }

        override fun onSuccess(result: List<Any>?) {
            DialogManager.dismissLoading()
            ActivityUtils.getTopActivity().finish()
        }
    }
}
