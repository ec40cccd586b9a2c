/*
 * Startup task, run on the main thread, that checks the app signature and then initialises Api
 * with the server host, OSS endpoint and bucket from string resources. The lambda passed to
 * Api.init handles each ResultError: it logs the code, picks a message and shows it as a long
 * toast.
 */
package com.briverex.ticker.util.startup

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.util.launcher.task.StartupTask
import org.koin.java.KoinJavaComponent

class ApiSetupTask : StartupTask() {
    /**
     * Resolved lazily from Koin on first access, which happens inside the error callback.
     */
    private val userModel: UserModel by KoinJavaComponent.inject(UserModel::class.java)

    override fun run() {
        //签名校验不通过时直接退出: any mismatch ends the process before Api.init runs.
        (context as MyApplication).checkSignature()
        Api.init(
            context,
            context.getString(R.string.server_host),
            context.getString(R.string.oss_endpoint),
            context.getString(R.string.oss_bucket)
        ) { resultError ->
            LogUtils.e(resultError.code.toString())
            var message = resultError.message
            when (resultError.code) {
                // Codes 1003 and 401 are treated as an expired session: SessionManager.logout2
                // runs, the cached user is cleared and the expiry string replaces the server's
                // message.
                1003, 401 -> {
                    message = context.getString(R.string.user_info_expired)
                    SessionManager.logout2()
                    userModel.updateUser(null)
                }
                ResultError.UNKNOWN_HOST -> {
                    message = context.getString(R.string.check_your_connection)
                }
                ResultError.CODE_PERMISSION_DENY -> {

                    // Permission-denied errors return before the toast and show nothing; any code
                    // not listed shows resultError.message unchanged.
                    return@init
                }
            }
            ToastUtils.showLong(message)
        }
    }

    override fun runOnMainThread(): Boolean = true
}
