/*
 * Screen for binding a phone number: it inflates the data-bound layout, hands it
 * AccountBindViewModel as bindHandler and routes the send-code button to sendVerifyCode.
 */
package com.briverex.ticker.ui.account.bind

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.databinding.ActivityBindPhoneBinding

class BindPhoneActivity : TickerActivity() {
    lateinit var mBinding: ActivityBindPhoneBinding
    val viewModel: AccountBindViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone)
        // This is needed so the layout observes the ViewModel's LiveData and refreshes with this
        // activity's lifecycle.
        mBinding.setLifecycleOwner(this)
        mBinding.bindHandler = viewModel
        findViewById<View>(R.id.btn_code).setOnClickListener {
            viewModel.sendVerifyCode()
        }
    }
}
