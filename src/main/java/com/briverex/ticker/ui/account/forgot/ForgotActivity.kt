/*
 * Shows the password-reset screen. The layout is data-bound to a ForgotViewModel, which holds the
 * form fields and the send-code button state. The send-code button is wired here to that view
 * model's sendVerifyCode.
 */
package com.briverex.ticker.ui.account.forgot

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.databinding.ActivityForgotBinding

class ForgotActivity : TickerActivity(){

    lateinit var mBinding: ActivityForgotBinding

    val viewModel: ForgotViewModel by viewModels()

    private fun onSendCodeClick(view: View) {
        viewModel.sendVerifyCode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot)
        // Lets the layout observe the view model's LiveData and redraw when it changes.
        mBinding.lifecycleOwner = this
        mBinding.vm = viewModel

        findViewById<View>(R.id.btn_code).setOnClickListener {
            onSendCodeClick(it)
        }
    }
}
