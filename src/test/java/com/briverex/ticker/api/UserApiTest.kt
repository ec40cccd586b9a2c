/*
 * Exercises UserApi's account flows against TickerServer, reading SMS codes straight from the
 * server with smsCode. Each test starts from ApiTestServer.init, which clears the user. It then
 * registers or logs in with its own phone number or WeChat code, so tests do not share accounts,
 * and calls that need a user set one first with Api.setUser. Failures are checked twice: as the
 * error the callback got, and as the last entry of ApiTestServer.errors, which records what the
 * error handler received.
 */
package com.briverex.ticker.api

import android.app.Application
import com.briverex.ticker.api.result.DeviceInfo
import com.briverex.ticker.api.result.ResultError
import com.briverex.ticker.api.result.User
import com.briverex.ticker.server.TickerServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.briverex.ticker.api.service.UserApi as UserService

/**
 * Accounts through UserApi against the backend replacement: registration, logins, passwords,
 * nick, bindings, deletion, and the error codes the app's error handler branches on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserApiTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    // Read after setUp: UserApi's URLs are fixed when the class loads, once Api knows the server.
    private val api: UserApi get() = UserApi.getInstance()

    @Before
    fun setUp() = ApiTestServer.init(context)

    /**
     * Fails the test if requesting the code errors, then returns the code the server issued for
     * that phone.
     */
    private fun code(phone: String): String {
        assertNull(list<Any> { api.getVerifyCode(context, phone, it) }.error)
        return ApiTestServer.server.smsCode(phone)
    }

    /**
     * Each registration requests its own code first and returns the first user in the answer.
     */
    private fun register(phone: String, password: String): User =
        list<User> { api.register(context, phone, password, code(phone), it) }.data!![0]

    @Test
    fun registerThenLogInWithPasswordAndWithSmsCode() {
        val user = register("13800000001", "secret1")
        assertNotNull(user.accessToken)
        val byPassword = list<User> { api.login(context, "13800000001", "secret1", it) }.data!![0]
        assertEquals(user.id, byPassword.id)
        // A second code is requested for the SMS login, and the uuid it returns must equal the
        // registered one.
        val code = code("13800000001")
        val bySms = list<User> { api.smsLogin(context, "13800000001", code, it) }.data!![0]
        assertEquals(user.uuid, bySms.uuid)
    }

    @Test
    fun resetAndChangePassword() {
        register("13800000002", "old")
        val code = code("13800000002")
        // resetPassword runs with no user set. The login with the new password then sets the user
        // that updatePassword acts on.
        val user = list<User> { api.resetPassword(context, "13800000002", "reset", code, it) }.data!![0]
        Api.setUser(list<User> { api.login(context, "13800000002", "reset", it) }.data!![0])
        assertNull(list<Any> { api.updatePassword(context, "reset", "changed", it) }.error)
        assertEquals(user.id, list<User> { api.login(context, "13800000002", "changed", it) }.data!![0].id)

        // The replaced password "reset" must now be refused.
        val wrong = list<User> { api.login(context, "13800000002", "reset", it) }.error!!
        assertEquals(TickerServer.WRONG_CREDENTIALS, wrong.code)
        // The interceptor hands the same failure to the app's error handler.
        assertEquals(TickerServer.WRONG_CREDENTIALS, ApiTestServer.errors.last().code)
    }

    @Test
    fun wechatLoginSetsNickBindsPhoneAndUnbindsWechat() {
        // The WeChat user logs in with a default DeviceInfo. After the phone is bound, getBind
        // must list PHONE then WECHAT, and after unbinding WeChat only PHONE.
        Api.setUser(list<User> { api.wechatLogin(context, "wx-code-3", DeviceInfo(), it) }.data!![0])
        assertEquals("小明", list<User> { api.updateNick(context, "小明", it) }.data!![0].nick)
        val code = code("13800000003")
        assertNull(list<Any> { api.bindPhone(context, "13800000003", "pw", code, it) }.error)
        assertEquals(listOf("PHONE", "WECHAT"), list<com.briverex.ticker.api.result.BindType> { api.getBind(context, it) }.data!!.map { it.type })
        assertNull(list<Any> { api.unBindWechat(context, it) }.error)
        assertEquals(listOf("PHONE"), list<com.briverex.ticker.api.result.BindType> { api.getBind(context, it) }.data!!.map { it.type })
    }

    @Test
    fun deletedAccountCanNoLongerLogIn() {
        Api.setUser(register("13800000004", "pw"))
        // The account is deleted through the Retrofit UserService. The same phone and password are
        // then refused with WRONG_CREDENTIALS.
        val result = runBlocking { ApiTestServer.retrofit().create(UserService::class.java).deleteAccount() }
        assertTrue(result.isOK)
        assertEquals(TickerServer.WRONG_CREDENTIALS, list<User> { api.login(context, "13800000004", "pw", it) }.error!!.code)
    }

    @Test
    fun staleTokenReachesTheErrorHandlerAsExpiredAndNoTokenAsPermissionDenied() {
        // A token the server does not know must give 1003. With no user set, getPremiumInfo must
        // fail with CODE_PERMISSION_DENY, and the handler must get each of these codes.
        Api.setUser(User().apply { accessToken = "stale" })
        assertEquals(1003, list<Any> { api.unBindPhone(context, it) }.error!!.code)
        assertEquals(1003, ApiTestServer.errors.last().code)

        Api.setUser(null)
        assertEquals(ResultError.CODE_PERMISSION_DENY, one<com.briverex.ticker.api.result.Premium> { api.getPremiumInfo(context, it) }.error!!.code)
        assertEquals(ResultError.CODE_PERMISSION_DENY, ApiTestServer.errors.last().code)
    }
}
