/*
 * Shows the SMS-code login screen. The layout binds to a LoginViewModel for the phone, the code
 * and the send-code button. The activity also watches the injected UserModel's user, so a non-null
 * user closes this screen and opens MainActivity.
 */
package com.briverex.ticker.ui.account.login

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ActivityUtils
import com.briverex.ticker.R
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.databinding.CodeLoginBinding
import org.koin.android.ext.android.inject

class CodeLoginActivity : TickerActivity(){

    lateinit var mBinding: CodeLoginBinding

    val viewModel: LoginViewModel by viewModels()

    private val userModel: UserModel by inject()

    private fun onSendCodeClick(view: View) {
        viewModel.sendVerifyCode()
    }

    /**
     * A null user is ignored. Calling finish before starting MainActivity keeps this screen out of
     * the back stack.
     */
    private fun onLoginSuccess(user: User?) {
        if (user!=null){
            finish()
            ActivityUtils.startActivity(MainActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_code_login)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel

        findViewById<View>(R.id.btn_code).setOnClickListener {
            onSendCodeClick(it)
        }

        // Any non-null user posted while this screen is observing triggers onLoginSuccess,
        // whichever screen's request produced it.
        userModel.user.observe(this){
            onLoginSuccess(it)
        }
    }
}
