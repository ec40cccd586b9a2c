/*
 * Handles the result of an avatar upload for MainActivity. On success the file URL is set as the
 * current user's avatar, pushed to the user model and saved in the session, then loading is
 * dismissed on the UI thread. On failure the error is logged, its message shown as a toast and
 * loading dismissed, also on the UI thread.
 */
package com.briverex.ticker.activity

import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.oss.OssFile
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.service.core.SessionManager

internal class OssUploadCallback(private val activity: MainActivity) : Api.ResultCallback<OssFile> {
    override fun onSuccess(ossFile: OssFile) {
        LogUtils.d(ossFile.url)
        // A null current user skips setAvatar, but null is still passed to updateUser and
        // saveUser.
        val user = activity.currentUser
        user?.setAvatar(ossFile.url)
        activity.mUserModel.updateUser(user)
        SessionManager.saveUser(activity, user)
        activity.runOnUiThread { dismissLoadingOn(activity) }
    }

    override fun onFailure(error: ResultError) {
        activity.runOnUiThread { showError(error, activity) }
    }

    
    private fun showError(error: ResultError, activity: MainActivity) {
        LogUtils.e(error.exception)
        activity.showToast(error.message)
        activity.dismissLoading()
    }

    
    private fun dismissLoadingOn(activity: MainActivity) {
        activity.dismissLoading()
    }
}
