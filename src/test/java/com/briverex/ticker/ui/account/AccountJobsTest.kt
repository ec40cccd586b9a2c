package com.briverex.ticker.ui.account

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.briverex.ticker.R
import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.api.NumericAddressShadow
import com.briverex.ticker.api.result.User
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.ui.account.bind.BindPhoneActivity
import com.briverex.ticker.ui.account.forgot.ForgotActivity
import com.briverex.ticker.ui.account.login.CodeLoginActivity
import com.briverex.ticker.ui.account.login.LoginActivity
import com.briverex.ticker.ui.account.profile.ProfileActivity
import com.briverex.ticker.ui.account.register.RegisterActivity
import com.briverex.ticker.ui.account.update.UpdatePasswordActivity
import com.bytedance.applog.AppLog
import com.example.countdown.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.service.UMGlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The account screens (sign-in, registration, passwords, profile) driven as a user does, against
 * the backend replacement: inputs filled, buttons clicked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {
    @get:Rule
    val screens = AccountScreens()
    private val app get() = screens.app

    private fun signedInUser() = screens.posted(StatusCode.LOGIN).tag as User

    private fun View.textOf(id: Int) = findViewById<TextView>(id).text.toString()

    /** WeChat's answer to a sign-in (state ticker_login) or bind (ticker_bind) request, as its SDK hands it over. */
    private fun wechatAnswers(code: String, state: String) {
        val intent = Intent(app, WXEntryActivity::class.java)
            .putExtra("_wxapi_command_type", WXEntryActivity.TYPE_LOGIN)
            .putExtra("_wxapi_sendauth_resp_token", code)
            .putExtra("_wxapi_sendauth_resp_state", state)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
    }

    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * The newest row of Umeng's store of events to send (table __et of its database ua.db) that holds
     * event [id], in the files of the application it first saw (in a test run, maybe an earlier test's);
     * 0 while there is none, or no such table yet.
     */
    private fun umengEventRow(id: String): Long = runCatching {
        val file = (UMGlobalContext.getAppContext() ?: app).getDatabasePath("ua.db")
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT ifnull(max(id), 0) FROM __et WHERE __e = ?", arrayOf(id)).use { it.moveToNext(); it.getLong(0) }
        }
    }.getOrDefault(0)

    /** Whether Umeng has logged packing event [id], made at [since] or later, for sending (its log on). */
    private fun umengPacked(id: String, since: Long) = ShadowLog.getLogs().any { log ->
        Regex("\"id\":\"$id\",\"ts\":(\\d+)").findAll(log.msg).any { it.groupValues[1].toLong() >= since }
    }

    /**
     * Log in with phone and password: the signed-in user is posted for the app to keep. On
     * the way the sign-in event reaches Umeng (stored to send, or already packed for sending, which
     * Umeng logs), and (installed from Douyin) the screen's visit the AppLog stand-in.
     */
    @Test
    fun logInWithPhoneAndPassword() {
        UMConfigure.sChannel = "DOU_YIN"
        UMConfigure.setLogEnabled(true)
        AppLog.RECORDED.clear()
        val signIns = umengEventRow("USER_SIGN_IN")
        val since = System.currentTimeMillis()
        val user = screens.register("13900000001", "pw1")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mBinding.inputPhone.type(R.id.input_edit, "13900000001")
        login.mBinding.inputPassword.type(R.id.et_input, "pw1")
        login.mBinding.btnSubmit.performClick()

        assertEquals(user.id, signedInUser().id)
        until { (umengEventRow("USER_SIGN_IN") > signIns || umengPacked("USER_SIGN_IN", since)).takeIf { it } }
        assertTrue(AppLog.RECORDED.contains("onResume LoginActivity"))
    }

    /** Log in with an SMS code: the code the server sent signs the phone in. */
    @Test
    fun logInWithSmsCode() {
        val user = screens.register("13900000002", "pw2")
        val login = Robolectric.buildActivity(CodeLoginActivity::class.java).setup().get()
        login.mBinding.inputPhone.type(R.id.input_edit, "13900000002")
        login.mBinding.inputCode.type(R.id.edit_code, login.sendCode("13900000002"))
        login.mBinding.btnSubmit.performClick()

        assertEquals(user.id, signedInUser().id)
    }

    /** Log in with WeChat: WeChat's answer (state ticker_login) signs its account in. */
    @Test
    fun logInWithWechat() {
        wechatAnswers("code-21", "ticker_login")

        val user = signedInUser()
        assertEquals(screens.wechatUser("code-21").id, user.id)
    }

    /** A wrong password signs nobody in and shows the server's message. */
    @Test
    fun wrongPasswordShowsTheServerMessage() {
        screens.register("13900000003", "right")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mBinding.inputPhone.type(R.id.input_edit, "13900000003")
        login.mBinding.inputPassword.type(R.id.et_input, "wrong")
        login.mBinding.btnSubmit.performClick()

        assertEquals("手机号或密码错误", until { ShadowToast.getTextOfLatestToast() })
        assertTrue(screens.events.none { it.code == StatusCode.LOGIN })
    }

    /** Without WeChat on the phone, its login button says so and sends nothing. */
    @Test
    fun wechatButtonWithoutWechatSaysSo() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mBinding.ivWechat.performClick()

        assertEquals(app.getString(R.string.wechat_doesnt_installed), ShadowToast.getTextOfLatestToast())
    }

    /** Register: the phone, the code it got and a password make an account that is signed in. */
    @Test
    fun register() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val form = screen.mBinding
        form.inputPhone.type(R.id.input_edit, "13900000004")
        form.inputCode.type(R.id.edit_code, screen.sendCode("13900000004"))
        form.inputPassword.type(R.id.input_view, "pw4")
        form.inputConfirmPassword.type(R.id.input_view, "pw4")
        form.btnSubmit.performClick()

        assertEquals("13900000004", signedInUser().phone)
        assertTrue(screens.logsIn("13900000004", "pw4"))
    }

    /** Registration stops at a confirmation that differs, before anything is sent. */
    @Test
    fun registerStopsAtADifferentConfirmation() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val form = screen.mBinding
        form.inputPhone.type(R.id.input_edit, "13900000005")
        form.inputCode.type(R.id.edit_code, screen.sendCode("13900000005"))
        form.inputPassword.type(R.id.input_view, "pw5")
        form.inputConfirmPassword.type(R.id.input_view, "pw6")
        form.btnSubmit.performClick()

        assertFalse(screens.logsIn("13900000005", "pw5") || screens.logsIn("13900000005", "pw6"))
    }

    /** Reset a forgotten password with an SMS code: the new one logs in and the screen closes. */
    @Test
    fun resetForgottenPassword() {
        screens.register("13900000006", "forgotten")
        val screen = Robolectric.buildActivity(ForgotActivity::class.java).setup().get()
        val form = screen.mBinding
        form.inputPhone.type(R.id.input_edit, "13900000006")
        form.inputCode.type(R.id.edit_code, screen.sendCode("13900000006"))
        form.inputPassword.type(R.id.input_view, "new6")
        form.inputConfirmPassword.type(R.id.input_view, "new6")
        form.btnSubmit.performClick()

        until { screen.isFinishing.takeIf { it } }
        assertTrue(screens.logsIn("13900000006", "new6"))
    }

    /** Change the password: old, new and its confirmation; the new one logs in. */
    @Test
    fun changePassword() {
        screens.signIn(screens.register("13900000007", "old7"))
        val screen = Robolectric.buildActivity(UpdatePasswordActivity::class.java).setup().get()
        val form = screen.mBinding
        form.inputPassword1.type(R.id.input_view, "old7")
        form.inputPassword.type(R.id.input_view, "new7")
        form.inputConfirmPassword.type(R.id.input_view, "new7")
        form.btnSubmit.performClick()

        until { screen.isFinishing.takeIf { it } }
        assertTrue(screens.logsIn("13900000007", "new7"))
    }

    /**
     * Profile: a WeChat user binds a phone from the profile, unbinds WeChat and binds it again;
     * the profile shows the bindings as the server has them, and that it never synced.
     */
    @Test
    fun profileBindsPhoneAndUnbindsWechat() {
        val user = screens.signIn(screens.wechatUser("code-25"))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val root = profile.window.decorView
        until { root.textOf(R.id.tv_wechat).takeIf { it == user.nick } }
        assertEquals(app.getString(R.string.profile_never_synced), root.textOf(R.id.tv_last_sync_at))

        root.findViewById<View>(R.id.ll_phone).performClick()
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        bind.mBinding.inputPhone.type(R.id.input_edit, "13900000008")
        bind.mBinding.inputCode.type(R.id.edit_code, bind.sendCode("13900000008"))
        bind.mBinding.inputPassword.type(R.id.input_view, "pw8")
        bind.mBinding.inputConfirmPassword.type(R.id.input_view, "pw8")
        bind.mBinding.btnSubmit.performClick()
        until { root.textOf(R.id.tv_phone).takeIf { it == "13900000008" } }

        root.findViewById<View>(R.id.tv_unbind_wechat).performClick()
        confirmLatestDialog()
        until { root.textOf(R.id.tv_wechat).takeIf { it == app.getString(R.string.profile_not_bound) } }

        wechatAnswers("code-25b", "ticker_bind")
        until { root.textOf(R.id.tv_wechat).takeIf { it == user.nick } }
        assertTrue(screens.logsIn("13900000008", "pw8"))
    }

    /** Profile: a new nick and a picked avatar are saved on the server and in the session. */
    @Test
    @Config(shadows = [NumericAddressShadow::class])
    fun profileChangesNickAndAvatar() {
        screens.signIn(screens.wechatUser("code-nick"))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.img_edit_nick).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!
            .getChildAt(0).let { (it as EditText).setText("小明") }
        confirmLatestDialog()
        until { profile.window.decorView.textOf(R.id.tv_nick).takeIf { it == "小明" } }

        val picture = File(app.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        profile.findViewById<View>(R.id.img_camera).performClick()
        shadowOf(profile).receiveResult(shadowOf(profile).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val avatar = until { SessionManager.getUser()!!.avatar }

        val onServer = screens.wechatUser("code-nick")
        assertEquals("小明", onServer.nick)
        assertEquals(avatar, onServer.avatar)
    }

    /** Delete the account: the server forgets it and this device signs out. */
    @Test
    fun deleteAccountSignsOut() {
        screens.signIn(screens.register("13900000009", "pw9"))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.ll_delete_account).performClick()
        confirmLatestDialog()

        until { profile.isFinishing.takeIf { it } }
        assertFalse(SessionManager.hasUser())
        assertFalse(screens.logsIn("13900000009", "pw9"))
    }

    /** Sign out: this device drops the user and closes the profile; the account stays on the server. */
    @Test
    fun signOutDropsTheUserOnly() {
        screens.signIn(screens.register("13900000010", "pw10"))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.ll_sign_out).performClick()
        confirmLatestDialog()

        until { profile.isFinishing.takeIf { it } }
        assertFalse(SessionManager.hasUser())
        assertTrue(screens.logsIn("13900000010", "pw10"))
    }
}
