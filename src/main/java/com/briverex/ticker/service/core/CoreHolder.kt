package com.briverex.ticker.service.core

import android.content.Context
import com.briverex.ticker.api.result.User

/**
 * Holds the app's core services for the start and the screens: it sets up the session once the
 * application starts, and gives the signed-in user to the screens.
 */
class CoreHolder private constructor() {

    /** Reads the cached user and membership back from the user's preference file. */
    fun initialize(context: Context) {
        com.briverex.ticker.service.core.session.SessionManager.getInstance().initialize(context)
    }

    companion object {
        private val instance = CoreHolder()

        fun getInstance(): CoreHolder = instance

        /** The session whose user and membership the screens check. */
        val SessionManager: com.briverex.ticker.service.core.session.SessionManager
            get() = com.briverex.ticker.service.core.session.SessionManager.getInstance()

        /** The signed-in user, or null when nobody is signed in. */
        fun getPremium(): User? = com.briverex.ticker.service.core.session.SessionManager.getUser()
    }
}
