/*
 * Runs a one-second countdown in the given coroutine scope and shows it through LiveData.
 * enableLiveData is set false when the flow starts and true when it completes. When it completes,
 * the text becomes the re_send string.
 */
package com.briverex.ticker.ui.account.register

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.briverex.ticker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

fun startCountdown(
    liveData: MutableLiveData<String>,
    scope: CoroutineScope,
    enableLiveData: MutableLiveData<Boolean>?,
    duration: Int) {

    scope.launch {
        flow {
            // The loop counts down inclusively. With duration 60 it emits "60" through "0", which
            // is 61 values about a second apart, before onCompletion runs.
            for (second in duration downTo  0) {
                delay(1000)
                emit("$second")
            }
        }.flowOn(Dispatchers.Main)
            .onStart {
                enableLiveData?.postValue(false)
            }
            .onCompletion {
                // onCompletion also runs if the scope is cancelled, so the enable flag and the
                // resend text are restored then too.
                enableLiveData?.postValue(true)
                liveData.postValue(ActivityUtils.getTopActivity().getString(R.string.re_send))
            }

            .collect {
                liveData.postValue(String.format(ActivityUtils.getTopActivity().getString(R.string.count_down_btn), it))
            }
    }
}
