package com.briverex.ticker.service.core

import android.app.Application
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.api.result.User
import com.briverex.ticker.service.core.session.SessionManager
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The session a sign-in keeps is read back, encrypted, at the next start; an expired membership is not premium. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRestoreTest {

    @Test
    fun signedInUserAndMembershipComeBackAtTheNextStart() {
        val context = RuntimeEnvironment.getApplication()
        // An earlier test's app start leaves the session initialized on that app's preferences.
        SessionManager.setInitialized(false)
        CoreHolder.getInstance().initialize(context)
        val user = User().apply { id = 7; nick = "ann" }
        SessionManager.getInstance().setPremium(Premium().apply { expireAt = DateTime.now().minusDays(1) })
        SessionManager.saveUser(context, user)

        SessionManager.setUser(null)
        SessionManager.setInitialized(false)
        CoreHolder.getInstance().initialize(context)

        assertEquals("ann", CoreHolder.getPremium()!!.nick)
        assertTrue(SessionManager.hasUser())
        assertFalse(SessionManager.membership.isPremium())
    }
}
