package com.briverex.ticker.service.core

/**
 * Entry to the app-wide theme color for the screens that reach it as `CoreActions.ThemeColors`.
 */
object CoreActions {
    val ThemeColors: com.briverex.ticker.service.core.ThemeColors
        get() = com.briverex.ticker.service.core.ThemeColors
}
