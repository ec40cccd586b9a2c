/*
 * Starts the login screen as a new activity from the given activity.
 */
package com.briverex.ticker.service

import android.app.Activity
import android.content.Intent

import com.briverex.ticker.service.core.ActivityLauncher
import com.briverex.ticker.ui.account.login.LoginActivity

/**
 * 登录导航器
 *
 */
class LoginNavigator : ActivityLauncher {
  override fun launch(context: Activity) {
    context.startActivity(Intent(context, LoginActivity::class.java))
  }
}
