package com.briverex.ticker.service.core.session

/**
 * The signed-in account's membership as the moment screens ask it: [isPremium] is the session's
 * own answer ([SessionManager.isPremium]).
 */
class User private constructor() {
    val isPremium: Boolean get() = SessionManager.getInstance().isPremium()

    companion object {
        val instance = User()
    }
}
