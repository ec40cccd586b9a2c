/*
 * Checks what AnalyticsReporter and AnalyticsStartupTask send to GDTAction and AppLog, read back
 * from the strings each keeps in its RECORDED list. clear() empties both lists before each test.
 * signOut() resets the session user and the Umeng channel afterwards, because the start task reads
 * both.
 */
package com.briverex.ticker.util

import android.app.Application
import com.briverex.ticker.api.result.PremiumPlan
import com.briverex.ticker.api.result.User
import com.briverex.ticker.api.result.enums.PremiumDurationType
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.util.startup.AnalyticsStartupTask
import com.bytedance.applog.AppLog
import com.qq.gdt.action.GDTAction
import com.umeng.commonsdk.UMConfigure
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Analytics and attribution: what the start and the other jobs report, as the stand-ins of
 * GDT's actions and ByteDance's AppLog record it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsReporterTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun clear() {
        // Both lists keep their entries across tests, so stale lines would break the single() and
        // emptiness checks.
        GDTAction.RECORDED.clear()
        AppLog.RECORDED.clear()
    }

    @After
    fun signOut() {
        SessionManager.setUser(null)
        UMConfigure.sChannel = null
    }

    /**
     * context is set before run(), since the task reads it while running.
     */
    private fun start() = AnalyticsStartupTask().apply { context = app }.run()

    /** Analytics events: a payment start reaches attribution with its plan. */
    @Test
    fun aPaymentStartIsReportedWithItsPlan() {
        val plan = PremiumPlan().apply {
            id = 3; fee = 68; content = "年度会员"; duration = "1年"; durationType = PremiumDurationType.YEARLY
        }
        AnalyticsReporter.reportPaymentStart(app, plan, null)

        // single() fails on zero or on several checkout lines, so exactly one report is required.
        val checkout = GDTAction.RECORDED.single { it.startsWith("logAction INITIATE_CHECKOUT") }
        assertTrue(checkout, checkout.contains("\"content_id\":\"3\"") && checkout.contains("\"value\":\"68\""))
        assertTrue(checkout.contains("\"content_name\":\"年度会员\""))
    }

    @Test
    fun theStartLogsTheAppStartAndDataRangersOnlyOnDouyin() {
        start()
        assertTrue(GDTAction.RECORDED.contains("logAction START_APP"))
        // With no install channel set, nothing reaches AppLog at all.
        assertEquals(emptyList<String>(), AppLog.RECORDED.toList())

        // The install channel, as Umeng keeps it once configured.
        UMConfigure.sChannel = "DOU_YIN"
        // This user's id, 42, is expected back as AppLog's unique user id after the second start.
        SessionManager.setUser(User().apply { id = 42 })
        start()
        assertTrue(GDTAction.RECORDED.any { it.startsWith("init ") && it.endsWith(" DOU_YIN") })
        assertTrue(AppLog.RECORDED.any { it.startsWith("init ") })
        assertTrue(AppLog.RECORDED.contains("setUserUniqueID 42"))
    }
}
