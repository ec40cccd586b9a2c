package com.briverex.ticker.ui.account.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.ui.account.SignInViewModel
import com.briverex.ticker.ui.dialog.DialogManager

/**
 * Login form state. phone and password stay null until the view writes them, so every check below
 * treats null and empty alike.
 */
class LoginViewModel2(application: Application) : SignInViewModel(application) {

    private val phone = MutableLiveData<String>()
    private val password = MutableLiveData<String>()

    private fun isPasswordFilled(password: String?): Boolean = !password.isNullOrEmpty()

    private fun isPhoneFilled(phone: String?): Boolean = !phone.isNullOrEmpty()

    fun getPassword() = password

    //Transformations.map是一种映射视图，它不会修改，而只是新建了一个 LiveData 实例，
    //因此，一般用来隐藏底层实现，仅对外提供 LiveData 类型的视图
    private val passwordValid = Transformations.map(password, ::isPasswordFilled)

    @JvmName("getPasswordEnable")
    fun getPasswordValid() = passwordValid

    fun getPhone() = phone

    private val phoneValid = Transformations.map(phone, ::isPhoneFilled)

    @JvmName("getPhoneEnable")
    fun getPhoneValid() = phoneValid

    /**
     * Checks the raw values, not phoneValid/passwordValid, because the mapped LiveData only
     * computes while observed. The loading dialog shows only after both checks pass. The login
     * layout's button calls it as login().
     */
    @JvmName("login")
    fun login2() {
        if (phone.value.isNullOrEmpty()) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.phone_error))
            return
        }

        if (password.value.isNullOrEmpty()) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.password_error))
            return
        }

        DialogManager.showLoading()
        UserApi().login(getApplication(), phone.value, password.value, userCallback)
    }

}
