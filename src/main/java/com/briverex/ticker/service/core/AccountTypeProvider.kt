/*
 * Declares a single method whose String result is limited by the AccountType annotation.
 */
package com.briverex.ticker.service.core

import com.briverex.ticker.service.core.annotation.AccountType

/**
 * 获取当前App对应的账户类型
 */
interface AccountTypeProvider {
    @AccountType
    fun getAccountType(): String
}
