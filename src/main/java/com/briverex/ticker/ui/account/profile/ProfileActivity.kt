/*
 * The screen shows the session's user at once, then follows userModel, so a nick or avatar change
 * made here redraws it. The bound phone and WeChat accounts come from the server through
 * loadBindings, which runs on create, after each unbind and on the bind events of onEvent; the
 * bindings map it fills decides whether a tap on a row starts a bind. Nick and avatar edits go to
 * the server first, and only on success are set on the session's user object, passed to
 * SessionManager.login and pushed to userModel.
 */
package com.briverex.ticker.ui.account.profile

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.countdown.wxapi.WxApi
import com.briverex.ticker.R
import com.briverex.ticker.activity.SearchActivity
import com.briverex.ticker.activity.TickerActivity
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.OssApi
import com.briverex.ticker.api.oss.OssFile
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.result.BindType
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.databinding.ActivityProfileBinding
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.service.worker.sync.SyncWorker
import com.briverex.ticker.ui.account.bind.BindPhoneActivity
import com.briverex.ticker.ui.account.update.UpdatePasswordActivity
import com.briverex.ticker.util.AppFileUtils
import com.briverex.ticker.util.DateFormatter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import org.koin.android.ext.android.inject

/**
 * The signed-in user's profile (activity_profile): nickname, avatar, bound phone and WeChat,
 * password, sync, archived moments, sign-out and account deletion. Without a signed-in user it
 * closes.
 */
class ProfileActivity : TickerActivity() {

    private lateinit var binding: ActivityProfileBinding
    private val userModel: UserModel by inject()
    private val accountApi: com.briverex.ticker.api.service.UserApi by inject()

    /** Account names by bind type ("phone", "wechat"), as the server last reported them. */
    private val bindings = mutableMapOf<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = SessionManager.getUser()
        // Returning before setContentView leaves binding uninitialised, which works only because
        // no listener or observer has been set yet.
        if (user == null) {
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        binding.lifecycleOwner = this
        binding.closeIcon.setOnClickListener { finish() }
        binding.editNickIcon.setOnClickListener { editNick() }
        binding.nickText.setOnClickListener { editNick() }
        binding.cameraIcon.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR)
        }
        // A tap opens the bind screen only while no phone is known, which includes the time before
        // loadBindings first answers.
        binding.phoneLayout.setOnClickListener {
            if (bindings["phone"] == null) startActivity(BindPhoneActivity::class.java)
        }
        binding.unbindPhoneText.setOnClickListener {
            confirm(R.string.profile_unbind_phone_confirm) {
                UserApi.getInstance().unBindPhone(this, reloadOnSuccess())
            }
        }
        // Without WeChat installed, or with an account already bound, the tap does nothing.
        binding.wechatLayout.setOnClickListener {
            // The bind goes through WeChat's own app; WXEntryActivity ends it with /wechat/bind.
            if (bindings["wechat"] == null && WxApi.isWeChatInstalled(this)) WxApi.sendBindRequest()
        }
        binding.unbindWechatText.setOnClickListener {
            confirm(R.string.profile_unbind_wechat_confirm) {
                UserApi.getInstance().unBindWechat(this, reloadOnSuccess())
            }
        }
        binding.passwordLayout.setOnClickListener { startActivity(UpdatePasswordActivity::class.java) }
        binding.recycleBinLayout.setOnClickListener { startActivity(SearchActivity::class.java) }
        // The sync runs as a one-off WorkManager job; the last-sync time on screen changes only
        // when showUser runs again.
        binding.syncLayout.setOnClickListener {
            WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(SyncWorker::class.java))
            ToastUtils.showShort(R.string.profile_sync_started)
        }
        binding.signOutLayout.setOnClickListener {
            confirm(R.string.profile_sign_out_confirm) { signOut() }
        }
        binding.deleteAccountLayout.setOnClickListener {
            confirm(R.string.profile_delete_confirm) { deleteAccount() }
        }
        // Null users from the model are skipped; showUser is also called directly so the screen is
        // filled before any update arrives.
        userModel.user.observe(this) { it?.let { showUser(it) } }
        showUser(user)
        loadBindings()
    }

    private fun showUser(user: User) {
        binding.nickText.text = user.nick
        Glide.with(this).load(user.avatar).placeholder(R.drawable.avatar_white).into(binding.avatarImage)
        // "Wangie0g" is written by SyncWorker when a sync ends; 0 means never.
        val lastSync = preferences.getLong("Wangie0g", 0L)
        // A stored 0 shows the never-synced text; any other value is read by DateTime as epoch
        // milliseconds.
        binding.lastSyncText.text = if (lastSync == 0L) getString(R.string.profile_never_synced)
        else DateFormatter.formatDate(DateTime(lastSync))
    }

    /** Asks the server which phone and WeChat account are bound, and shows them. */
    private fun loadBindings() {
        UserApi.getInstance().getBind(this, object : Api.ResultsCallback<BindType> {
            override fun onSuccess(data: List<BindType>?) {
                // Clearing first lets a type the server no longer lists drop out, so its row goes
                // back to the not-bound text; a type listed twice keeps its last account.
                bindings.clear()
                // The server names the types in capitals ("PHONE", "WECHAT").
                data?.forEach { bindings[it.type.lowercase()] = it.account }
                val phone = bindings["phone"]
                binding.phoneText.text = phone ?: getString(R.string.profile_not_bound)
                // Each unbind action is enabled only while an account of that type is known.
                binding.unbindPhoneText.isEnabled = phone != null
                val wechat = bindings["wechat"]
                binding.wechatText.text = wechat ?: getString(R.string.profile_not_bound)
                binding.unbindWechatText.isEnabled = wechat != null
            }

            override fun onFailure(error: ResultError?) {
                error?.let { ToastUtils.showShort(it.message) }
            }
        })
    }

    /** A phone bound on BindPhoneActivity (code 110) or WeChat bound through WXEntryActivity (112). */
    @Subscribe
    override fun onEvent(event: StatusCode) {
        // Only these two codes trigger a reload; every other status code is ignored here.
        if (event.code == StatusCode.getCode110() || event.code == StatusCode.getCode112()) loadBindings()
    }

    /**
     * Both unbind calls share this callback: on success the bindings are reloaded from the server
     * rather than edited locally, and on failure the server's message, if any, is toasted.
     */
    private fun reloadOnSuccess() = object : Api.ResultsCallback<Any> {
        override fun onSuccess(data: List<Any>?) = loadBindings()

        override fun onFailure(error: ResultError?) {
            error?.let { ToastUtils.showShort(it.message) }
        }
    }

    private fun editNick() {
        val input = EditText(this)
        input.inputType = InputType.TYPE_CLASS_TEXT
        input.setText(SessionManager.getUser()?.nick)
        AlertDialog.Builder(this)
            .setTitle(R.string.profile_edit_nick)
            .setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val nick = input.text.toString().trim()
                // A blank or all-space entry is dropped without a request; the dialog still
                // closes, as its positive button does by default.
                if (nick.isEmpty()) return@setPositiveButton
                UserApi.getInstance().updateNick(this, nick, object : Api.ResultsCallback<User> {
                    override fun onSuccess(data: List<User>?) {
                        // If the session has no user by the time the answer arrives, the new nick
                        // is not kept.
                        val user = SessionManager.getUser() ?: return
                        user.nick = nick
                        // The edited user goes back through SessionManager.login, and updateUser
                        // makes the observer set in onCreate redraw the nick.
                        SessionManager.login(this@ProfileActivity, user)
                        userModel.updateUser(user)
                    }

                    override fun onFailure(error: ResultError?) {
                        error?.let { ToastUtils.showShort(it.message) }
                    }
                })
            }
            .show()
    }

    /** A picked picture becomes the avatar: copied to the avatar file, uploaded ("avatar"), its url kept. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, another request or a result without a uri leaves the avatar as it is.
        if (requestCode != REQUEST_AVATAR || resultCode != RESULT_OK || uri == null) return
        val file = AppFileUtils.getAvatarFile(this)
        // The picked picture overwrites the avatar file; if the content resolver gives no stream,
        // nothing is uploaded.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        val ossFile = OssFile().apply { this.file = file }
        OssApi.getInstance().uploadOssFile(this, ossFile, OssApi.OSS_ACTION_AVATAR, object : Api.ResultCallback<OssFile> {
            // Both answers come on the upload's thread.
            override fun onSuccess(data: OssFile) {
                val user = SessionManager.getUser() ?: return
                // The uploaded file's url becomes the avatar, and the same login and updateUser
                // steps as for the nick make showUser load it.
                user.avatar = data.url
                SessionManager.login(this@ProfileActivity, user)
                userModel.updateUser(user)
            }

            override fun onFailure(error: ResultError?) {
                error?.let { ToastUtils.showShort(it.message) }
            }
        })
    }

    /** Signing out is local: the token and user are dropped, the moments stay on this device. */
    private fun signOut() {
        // The server is told first, then the session is cleared; updateUser(null) is skipped by
        // this screen's observer, so the screen just closes.
        UserApi.getInstance().logout()
        SessionManager.logout2()
        userModel.updateUser(null)
        finish()
    }

    private fun deleteAccount() {
        // lifecycleScope cancels the request if the activity is destroyed first.
        lifecycleScope.launch {
            val result = try {
                accountApi.deleteAccount()
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
                return@launch
            }
            // Code 0 is success and signs out locally; any other code keeps the session and shows
            // the server's message.
            if (result.code == 0) signOut() else ToastUtils.showShort(result.message)
        }
    }

    /**
     * The action runs only on OK; cancel closes the dialog with no effect.
     */
    private fun confirm(messageRes: Int, action: () -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(messageRes)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> action() }
            .show()
    }

    companion object {
        /**
         * Tags the avatar pick started by cameraIcon, so onActivityResult ignores other results.
         */
        private const val REQUEST_AVATAR = 1
    }
}
