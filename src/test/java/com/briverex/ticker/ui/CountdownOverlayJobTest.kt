package com.briverex.ticker.ui

import android.app.Application
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.ObjectBoxTestSupport
import com.briverex.ticker.R
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.service.AppService
import com.briverex.ticker.service.core.session.SessionManager
import com.lzf.easyfloat.EasyFloat
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/**
 * J30, the floating countdown over other apps (premium), as its notification ("tap to show the
 * floating window again") brings it back through AppService. Needs ObjectBox's native library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownOverlayJobTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        EasyFloat.dismiss("overlap")
        SessionManager.setUser(null)
    }

    /** J30: the window shows the moment's countdown for a member only, once drawing over apps is allowed. */
    @Test
    fun theNotificationBringsTheWindowBackForAMemberWithThePermission() {
        ObjectBoxTestSupport.openStore()
        Utils.init(context)
        val trip = Moment().apply {
            name = "Trip"
            createAt = DateTime.now()
            solarDate = LocalDate.now().plusDays(3)
        }
        MomentRepository.putMoments(listOf(trip))
        val notification = CountdownOverlayManager.buildOverlapNotification(context, trip.id)
        val showAgain = shadowOf(notification.contentIntent).savedIntent
        val service = Robolectric.buildService(AppService::class.java, showAgain).create()

        SessionManager.setUser(User())
        service.startCommand(0, 1)
        assertNull(EasyFloat.getFloatView("overlap"))

        SessionManager.setUser(User().apply { isVip = true })
        ShadowSettings.setCanDrawOverlays(false)
        service.startCommand(0, 2)
        assertEquals(context.getString(R.string.please_grant_overlap_permission), ShadowToast.getTextOfLatestToast())
        assertNull(EasyFloat.getFloatView("overlap"))

        ShadowSettings.setCanDrawOverlays(true)
        service.startCommand(0, 3)
        assertEquals("Trip", EasyFloat.getFloatView("overlap")!!.findViewById<TextView>(R.id.tv_title).text.toString())
        CountdownOverlayManager.getOrCreateInstance().stopOverlay()
    }
}
