/*
 * Shows the main login screen and routes its buttons. Register, forgot-password and SMS login each
 * open their own activity, close finishes the top activity, and the WeChat icon starts a WeChat
 * login. Like the SMS screen, it observes the injected UserModel's user; once a non-null user
 * appears, it finishes itself and opens MainActivity.
 */
package com.briverex.ticker.ui.account.login

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ActivityUtils
import com.example.countdown.wxapi.WxApi
import com.briverex.ticker.R
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.databinding.ActivityLoginBinding
import com.briverex.ticker.ui.account.forgot.ForgotActivity
import com.briverex.ticker.ui.account.register.RegisterActivity
import org.koin.android.ext.android.inject

class LoginActivity : TickerActivity(){

    lateinit var mBinding: ActivityLoginBinding

    val viewModel: LoginViewModel2 by viewModels()

    private val userModel: UserModel by inject()

    private fun onRegisterClick(view: View) {
        ActivityUtils.startActivity(RegisterActivity::class.java)
    }

    private fun onForgotClick(view: View) {
        ActivityUtils.startActivity(ForgotActivity::class.java)
    }

    /**
     * Finishes the top activity, which is this one while it is in front.
     */
    private fun onCloseClick(view: View) {
        ActivityUtils.getTopActivity().finish()
    }

    private fun onWeChatClick(view: View) {
        loginWithWeChat()
    }

    private fun onSmsClick(view: View) {
        ActivityUtils.startActivity(CodeLoginActivity::class.java)
    }

    /**
     * Ignores null. It finishes first, so pressing back from MainActivity does not return here.
     */
    private fun onLoginSuccess(user: User?) {
        if (user!=null){
            finish()
            ActivityUtils.startActivity(MainActivity::class.java)
        }
    }

    /**
     * Checks for an installed WeChat app first; otherwise a toast explains why nothing happens.
     * After sending the request it shows the loading indicator, and nothing in this class
     * dismisses it.
     */
    private fun loginWithWeChat() {
        if (WxApi.isWeChatInstalled(this)) {
            WxApi.sendLoginRequest()
            showLoading()
        } else {
            Toast.makeText(this, R.string.wechat_doesnt_installed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel

        mBinding.btnRegister.setOnClickListener{
            onRegisterClick(it)
        }

        findViewById<View>(R.id.btn_forgot).setOnClickListener {
            onForgotClick(it)
        }

        mBinding.ivClose.setOnClickListener{
            onCloseClick(it)
        }

        findViewById<ImageView>(R.id.iv_wechat).setOnClickListener {
            onWeChatClick(it)
        }

        findViewById<ImageView>(R.id.iv_sms).setOnClickListener {
            onSmsClick(it)
        }

        // Uses this activity as the lifecycle owner, so updates arrive only while it is at least
        // started, and observation stops when it is destroyed.
        userModel.user.observe(this){
            onLoginSuccess(it)
        }
    }
}
