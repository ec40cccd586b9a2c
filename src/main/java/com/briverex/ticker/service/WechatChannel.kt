/*
 * Reports "WECHAT" as the account type for AccountTypeProvider callers.
 */
package com.briverex.ticker.service

import com.briverex.ticker.service.core.AccountTypeProvider

/**
 * 微信渠道
 *
 */
class WechatChannel : AccountTypeProvider {
  override fun getAccountType(): String {
    return "WECHAT"
  }
}
