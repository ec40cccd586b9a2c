/*
 * Starts a premium purchase through WeChat. If WeChat is installed, it reports the payment start,
 * asks WxApi to create an order for the plan id, and on success sends the pay request and reports
 * the unified order. bind passes the activity to WxApi.getApi, and destroy does nothing.
 */
package com.briverex.ticker.service

import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.countdown.wxapi.WxApi
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.result.PremiumPlan
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.WxPayAppOrderResult
import com.briverex.ticker.service.core.PurchaseHandler
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.ui.dialog.LoadingDialog
import com.briverex.ticker.util.AnalyticsReporter

/**
 * 微信支付
 *
 */
class WechatPayHandler : PurchaseHandler {

  /**
   * Dismissed when the order request succeeds and when it fails.
   */
  var loadingDialog: LoadingDialog = LoadingDialog()

  override fun purchase(premiumPlan: PremiumPlan, activity: AppCompatActivity) {
    val isWeChatInstalled = WxApi.isWeChatInstalled(activity)
    if (!isWeChatInstalled) {
      Toast.makeText(activity, R.string.wechat_doesnt_installed, Toast.LENGTH_SHORT)
          .show()
      // Returns before any analytics call or order request when WeChat is absent.
      return
    }
    AnalyticsReporter.reportPaymentStart(activity, premiumPlan, SessionManager.getCurrentUser())
    WxApi.getInstance()
        .createPremiumOrder(activity, premiumPlan.id, object : Api.ResultCallback<WxPayAppOrderResult> {
          override fun onSuccess(entity: WxPayAppOrderResult) {
            loadingDialog.dismiss()
            // 联系微信支付
            WxApi.sendPayRequest(entity)
            AnalyticsReporter.reportUnifiedPaymentOrder(
                activity,
                premiumPlan,
                SessionManager.getCurrentUser()
            )
          }

          override fun onFailure(error: ResultError) {
            // Failure only dismisses the dialog; no message is shown to the user.
            loadingDialog.dismiss()
          }
        })
  }

  override fun bind(activity: AppCompatActivity) {
    WxApi.getApi(activity)
  }

  override fun destroy() {

  }
}
