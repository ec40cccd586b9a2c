package com.briverex.ticker.service.core

/**
 * The session (signed-in user and membership) is kept by [session.SessionManager][com.briverex.ticker.service.core.session.SessionManager];
 * screens that import it from this package reach the same class.
 */
typealias SessionManager = com.briverex.ticker.service.core.session.SessionManager
