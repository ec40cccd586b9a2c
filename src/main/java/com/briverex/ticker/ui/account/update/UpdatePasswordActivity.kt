/*
 * Inflates the update-password layout with data binding and gives it the activity-scoped
 * UpdatePasswordViewModel, so the layout's bindings drive the form.
 */
package com.briverex.ticker.ui.account.update

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.databinding.UpdatePasswordBinding

class UpdatePasswordActivity : TickerActivity() {

    lateinit var mBinding: UpdatePasswordBinding
    val viewModel: UpdatePasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_password)
        // Setting the lifecycle owner lets the bound LiveData fields refresh the views whenever
        // they change.
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel
    }
}
