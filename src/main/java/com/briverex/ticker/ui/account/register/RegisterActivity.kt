/*
 * Shows the registration screen and binds RegisterViewModel to its layout. The verify-code button
 * is wired by hand to sendVerifyCode.
 */
package com.briverex.ticker.ui.account.register

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.databinding.ActivityRegisterBinding

class RegisterActivity : TickerActivity() {

    val viewModel by viewModels<RegisterViewModel>()
    lateinit var mBinding: ActivityRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_register)
        // Without a lifecycle owner, the binding would not observe the view model's LiveData, so
        // the countdown text and enable state would not update.
        mBinding.lifecycleOwner = this
        mBinding.registerModel = viewModel
        findViewById<View>(R.id.btn_code).setOnClickListener({ viewModel.sendVerifyCode() })
    }
}
