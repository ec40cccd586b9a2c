package com.briverex.ticker.ui.lockscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository

/**
 * Holds the lock screen's cards. liveMoments gives the active moments once, when the screen
 * opens (the receiver starts a new lock screen on every screen-on); moments is the stack as
 * shown, filtered and reordered by the activity.
 */
class LockScreenViewModel : ViewModel() {

    val moments = mutableListOf<Moment>()

    val liveMoments: LiveData<MutableList<Moment>> =
        MutableLiveData(MomentRepository.findActive())
}
