package com.briverex.ticker.activity

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.StartedApplication
import com.briverex.ticker.api.ApiTestServer
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.service.LoginNavigator
import com.briverex.ticker.service.WechatPayHandler
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.ui.account.AccountScreens
import com.briverex.ticker.ui.account.login.LoginActivity
import com.briverex.ticker.ui.account.until
import com.briverex.ticker.ui.adapter.PremiumPlanAdapter
import com.example.countdown.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The premium screen and WeChat Pay against the backend replacement, whose orders stay unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumJobTest {
    @get:Rule
    val screens = AccountScreens()
    private val app get() = screens.app

    /** What MyApplication.onCreate sets: the sign-in screen and WeChat Pay as the billing. */
    @Before
    fun providers() {
        MyApplication.userLoginProvider = LoginNavigator()
        MyApplication.billProvider = WechatPayHandler()
    }

    private fun open() = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()

    private fun PremiumActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Buy premium: the plans come cheapest first with the cheapest chosen; paying orders it
     * through WeChat Pay. The order stays unpaid, so the user stays on the free version.
     */
    @Test
    fun upgradeOrdersTheChosenPlanAndStaysUnpaid() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature("00"))
        })
        val user = screens.signIn(screens.register("13700000001", "pw"))
        val premium = open()
        val plans = until { (premium.findViewById<RecyclerView>(R.id.list_plans).adapter as PremiumPlanAdapter).takeIf { it.data.size == 3 } }
        assertEquals(listOf(6, 30, 68), plans.data.map { it.fee })
        assertEquals(plans.data[0].id, plans.selectedPlan.id)

        premium.findViewById<View>(R.id.btn_upgrade).performClick()

        val order = until { ApiTestServer.server.orders().lastOrNull { it.get("userId").asInt == user.id } }
        assertEquals(plans.data[0].id.toString(), order.get("planId").asString)
        assertFalse(order.get("paid").asBoolean)
        assertEquals(app.getString(R.string.free_version), premium.text(R.id.tv_info))
    }

    /** Paying needs a signed-in user: the button sends a signed-out user to the login screen. */
    @Test
    fun upgradeWhenSignedOutOpensTheLogin() {
        val premium = open()
        assertEquals(app.getString(R.string.not_logged_in), premium.text(R.id.tv_info))

        premium.findViewById<View>(R.id.btn_upgrade).performClick()

        assertEquals(LoginActivity::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
    }

    /**
     * After a payment, WeChat's answer screen reads the membership back and posts it; a paid
     * yearly plan (granted by this test, as the server would) shows with its renewal.
     */
    @Test
    fun paidMembershipIsReadBackAndShownAsRenewable() {
        val user = screens.signIn(screens.register("13700000002", "pw"))
        ApiTestServer.server.grantPremium(user.id, "YEARLY")
        val intent = Intent(app, WXPayEntryActivity::class.java).putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
        val answer = Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get()
        answer.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })

        assertTrue((screens.posted(StatusCode.CODE_PREMIUM_PAID).tag as Premium).expireAt.isAfterNow)
        assertTrue(answer.isFinishing)
        val premium = open()
        until { premium.text(R.id.btn_upgrade).takeIf { it == app.getString(R.string.renew) } }
    }

    /**
     * Through the app start, whose clients all reach server_host: a signed-in member opens the
     * premium screen, which reads the membership from the server and keeps it.
     */
    @Test
    @Config(application = StartedApplication::class)
    fun aMembersStatusIsKeptThroughTheAppStart() {
        val user = screens.signIn(screens.register("13700000003", "pw"))
        ApiTestServer.server.grantPremium(user.id, "YEARLY")
        val premium = open()
        until { premium.text(R.id.btn_upgrade).takeIf { it == app.getString(R.string.renew) } }
        assertEquals(user.id.toLong(), SessionManager.getInstance().getPremium()!!.userId)
    }
}
