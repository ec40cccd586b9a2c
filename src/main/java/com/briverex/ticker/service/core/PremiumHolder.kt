/*
 * Cache contract for a nullable Premium value, with a boolean membership check beside it.
 */
package com.briverex.ticker.service.core

import com.briverex.ticker.api.result.Premium

/**
 * 用于会员信息的缓存处理
 */
interface PremiumHolder {

    fun setPremium(premium: Premium?)

    fun getPremium(): Premium?

    fun isPremium(): Boolean
}
