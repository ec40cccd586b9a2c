/*
 * Handles WeChat SDK responses delivered to this activity and turns them into app events. onResp
 * branches on the error code: on success, share commands go back to the base class, while other
 * responses read the auth code and state from the intent extras and start a login or an
 * account-bind request. A successful login or bind then calls fetchPremiumInfo, which posts
 * premium status events and finishes the activity. Other parts of the app learn every outcome only
 * through StatusCode events posted on the default EventBus, and failures also show a toast.
 */
package com.example.countdown.wxapi

import android.content.Intent
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.example.countdown.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.weixin.view.WXCallbackActivity
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.util.DeviceInfoCollector
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调：登录、绑定与分享
 */
class WXEntryActivity : WXCallbackActivity() {

    /**
     * Intent extra keys read in onResp: the state picks login or bind, and the token holds the
     * auth code.
     */
    private val STATE_KEY = "_wxapi_sendauth_resp_state"
    private val TOKEN_KEY = "_wxapi_sendauth_resp_token"
    private val COMMAND_TYPE_KEY = "_wxapi_command_type"

    private var commandType = -1

    private fun bindWechatAccount(intent: Intent, code: String?) {
        LogUtils.i("绑定开始")
        UserApi.getInstance().bindWechat(this, code, object : Api.ResultsCallback<Any> {
            override fun onSuccess(entity: List<Any>) {
                // Passing null means a failed premium lookup after binding posts no code-107
                // event.
                fetchPremiumInfo(null)
                finish()
                EventBus.getDefault().post(StatusCode(StatusCode.getCode112()))
                LogUtils.i("绑定成功")
            }

            override fun onFailure(error: ResultError) {
                Toast.makeText(application, error.message, Toast.LENGTH_SHORT).show()
                finish()
            }
        })
    }

    private fun loginWithWechat(intent: Intent, code: String?) {
        // 只记录键名，不记录授权码
        LogUtils.d(intent.extras?.keySet().toString())

        val deviceInfo = DeviceInfoCollector.collectDeviceInfo(this@WXEntryActivity)
        UserApi.getInstance().wechatLogin(this, code, deviceInfo, object : Api.ResultsCallback<User> {
            override fun onSuccess(entity: List<User>) {
                // With an empty list nothing is posted and finish is not called here.
                if (!entity.isEmpty()) {
                    val user = entity[0]

                    //友盟数据统计
                    MobclickAgent.onEvent(application, "USER_SIGN_IN")
                    // The user id is concatenated into a string for the analytics profile sign-in.
                    MobclickAgent.onProfileSignIn("WeChat", "" + user.id)

                    EventBus.getDefault().post(StatusCode(StatusCode.getCode101(), user))
                    // Passing the user lets a failed premium lookup still post code 107 with the
                    // user.
                    fetchPremiumInfo(user)
                }
            }

            override fun onFailure(error: ResultError) {
                Toast.makeText(application, error.message, Toast.LENGTH_SHORT).show()
                finish()
            }
        })
    }

    private fun fetchPremiumInfo(user: User?) {
        UserApi.getInstance().getPremiumInfo(this, object : Api.ResultCallback<Premium> {
            override fun onSuccess(premium: Premium?) {
                // A null premium posts nothing but still finishes the activity.
                if (premium != null) {
                    // The bill service is set before the same premium object is sent in both
                    // events.
                    premium.billService = "wechat"
                    //VIP 成功
                    EventBus.getDefault().post(StatusCode(StatusCode.getCode103(), premium))
                    EventBus.getDefault().post(StatusCode(StatusCode.getCode107(), premium))
                }
                finish()

            }

            override fun onFailure(error: ResultError) {
                Toast.makeText(this@WXEntryActivity, error.message, Toast.LENGTH_SHORT).show()
                // Only the login path supplies a user, so only it gets this fallback event.
                if (user != null)
                    EventBus.getDefault().post(StatusCode(StatusCode.getCode107(), user))
                finish()
            }
        })
    }

    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {

                // Share responses are handed to the base class unchanged and skip the login and
                // bind handling.
                commandType = intent.extras!!.getInt(COMMAND_TYPE_KEY, -1)
                if (commandType == TYPE_SHARE) {
                    super.onResp(resp)
                    return
                }

                val code = intent.extras!!.getString(TOKEN_KEY)
                val state = intent.extras!!.getString(STATE_KEY)
                // 授权码不写入日志
                LogUtils.i("WeChat OAuth:state-%s,code-%s", state, if (code == null) null else "***")

                // Any state other than these two strings starts no request.
                if (state == "ticker_login")
                    loginWithWechat(intent, code) //登录
                if (state == "ticker_bind")
                    bindWechatAccount(intent, code) //绑定
                // Returning here means the closing log line runs only for cancel, denial and other
                // error codes.
                return
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Toast.makeText(this@WXEntryActivity, R.string.cancel_login, Toast.LENGTH_SHORT).show()
                // Only cancellation posts an event; denial and other errors just show a toast.
                EventBus.getDefault().post(StatusCode(StatusCode.getCode109()))
            }

            BaseResp.ErrCode.ERR_AUTH_DENIED -> Toast.makeText(this@WXEntryActivity, R.string.denied_auth, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(this@WXEntryActivity, resp.errStr, Toast.LENGTH_SHORT).show()
        }

        LogUtils.i("WechatLogin:openId-%s,type-%s,errStr-%s,code-%s", resp.openId, resp.type, resp.errStr, resp.errCode)
    }


    companion object {

        private const val LOG_TAG = "WX ENTRY"

        const val TYPE_LOGIN = 1
        /**
         * Compared with the command-type extra in onResp to route share responses.
         */
        const val TYPE_SHARE = 2
    }


}
