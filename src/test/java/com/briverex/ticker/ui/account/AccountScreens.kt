package com.briverex.ticker.ui.account

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.R
import com.briverex.ticker.MyApplication
import com.briverex.ticker.StartedApplication
import com.briverex.ticker.api.Api
import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.api.UserApi
import com.briverex.ticker.api.list
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.service.core.CoreHolder
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.ui.dialog.DialogManager
import com.example.countdown.wxapi.WxApi
import com.umeng.commonsdk.UMConfigure
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.briverex.ticker.api.service.UserApi as UserService

/**
 * What the app's start gives the account and premium screens, for tests that run them against the
 * backend replacement: utilcode's activity tracking (its manifest provider on a phone), no loading
 * dialog left from an earlier screen, MyApplication.sp, the session read back, the Koin singles they inject (as MyApplication's module
 * makes them, unless the test starts the app) and the WeChat API that MainActivity binds. [events] records what the screens post on
 * the EventBus; a signed-in user is kept as MainActivity keeps it, which needs the store.
 */
class AccountScreens : ExternalResource() {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val events = mutableListOf<StatusCode>()
    private val recorder = object {
        @Subscribe
        fun on(event: StatusCode) {
            events += event
            if (event.code == StatusCode.LOGIN) signIn(event.tag as User)
        }
    }

    override fun before() {
        Utils.init(app)
        DialogManager.loadingDialog = null
        ApiTestServer.init(app)
        MyApplication.sp = app.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        SessionManager.setUser(null)
        SessionManager.getInstance().setPremium(null)
        SessionManager.setInitialized(false)
        CoreHolder.getInstance().initialize(app)
        // A test that starts the app keeps the start's Koin; another replaces what an earlier start left running.
        if (app !is StartedApplication) {
            stopKoin()
            startKoin {
                androidContext(app)
                modules(module {
                    single { UserModel() }
                    single { PremiumModel() }
                    single { ApiTestServer.retrofit().create(UserService::class.java) }
                })
            }
        }
        WxApi.getApi(app)
        EventBus.getDefault().register(recorder)
    }

    /** Leaves the session (and the install channel, Umeng's log) as a new process finds it, for tests that start it themselves. */
    override fun after() {
        // The screens' requests answer in this test, not in a later one (the premium screen's
        // membership read would set the session there).
        until { Unit.takeIf { Api.okHttpClient.dispatcher.runningCallsCount() == 0 } }
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(recorder)
        stopKoin()
        SessionManager.setUser(null)
        SessionManager.setInitialized(false)
        UMConfigure.sChannel = null
        UMConfigure.setLogEnabled(false)
    }

    /** The first event with [code] that has been posted, waiting for it. */
    fun posted(code: Int): StatusCode = until { events.firstOrNull { it.code == code } }

    /** A phone account registered on the server with a code it handed out. */
    fun register(phone: String, password: String): User {
        list<Any> { UserApi.getInstance().getVerifyCode(app, phone, it) }
        return list<User> { UserApi.getInstance().register(app, phone, password, ApiTestServer.server.smsCode(phone), it) }.data!![0]
    }

    /** The account a WeChat sign-in with [code] makes (or finds) on the server. */
    fun wechatUser(code: String): User = list<User> { UserApi.getInstance().wechatLogin(app, code, null, it) }.data!![0]

    /** Keeps [user] as signed in, as MainActivity does on the sign-in event. */
    fun signIn(user: User): User = user.also { SessionManager.saveUser(app, it) }

    fun logsIn(phone: String, password: String): Boolean =
        list<User> { UserApi.getInstance().login(app, phone, password, it) }.data != null
}

/**
 * Runs the main looper, its clock going on too (data binding rebinds on the next frame), until
 * [value] gives non-null: the server answers on OkHttp's threads.
 */
fun <T> until(value: () -> T?): T {
    val end = System.currentTimeMillis() + 20000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        value()?.let { return it }
        Thread.sleep(5)
    }
    throw AssertionError("no answer in time")
}

/**
 * Taps the screen's send-code button and gives the new code the server sent, once the button is
 * disabled: the register screen disables it while the request runs, so that alone does not say the
 * server has answered.
 */
fun Activity.sendCode(phone: String): String {
    val button = findViewById<View>(R.id.btn_code)
    val earlier = ApiTestServer.server.smsCode(phone)
    button.performClick()
    return until { ApiTestServer.server.smsCode(phone)?.takeIf { it != earlier && !button.isEnabled } }
}

/** Types [text] into the EditText [id] of an included input layout. */
fun ViewDataBinding.type(id: Int, text: String) = root.findViewById<EditText>(id).setText(text)
