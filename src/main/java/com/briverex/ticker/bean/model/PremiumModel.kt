/*
 * Holds premium data and outer-ad display state for observers. queryRemoteConfig hides the ad for
 * premium sessions or when AdChainConfig gives no link. Otherwise it posts the show flag, link and
 * image taken from AdChainConfig. Every update goes through postValue, so it may run on any
 * thread.
 */
package com.briverex.ticker.bean.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.util.AdChainConfig

class PremiumModel : ViewModel() {


    private val _liveData = MutableLiveData<Premium>()
    val liveData: LiveData<Premium>
        get() = _liveData

    /**
     * Starts as true, so the ad counts as shown until queryRemoteConfig posts a value.
     */
    val showOuterAd = MutableLiveData(true)
    val outerAdLink = MutableLiveData<String?>()
    val outerAdImage = MutableLiveData<String?>()

    fun queryRemoteConfig() {
        // On the paths that hide the ad, outerAdLink and outerAdImage are not posted again, so
        // they keep their earlier values.
        if (SessionManager.getInstance().isPremium()) {
            showOuterAd.postValue(false)
            return
        }
        val outLink = AdChainConfig.getOuterChainUrl()
        LogUtils.i("outer link -->$outLink")
        if (outLink.isNullOrEmpty()) {
            showOuterAd.postValue(false)
        } else {
            val show = AdChainConfig.shouldShowOuterChain()
            LogUtils.i("outer isShow -->$show")
            showOuterAd.postValue(show)
            outerAdLink.postValue(outLink)
            val outImage = AdChainConfig.getOuterChainImage()
            outerAdImage.postValue(outImage)
        }
    }

    fun updatePremium(premium: Premium?) {
        _liveData.postValue(premium)
    }

}
