package com.briverex.ticker.service.core

/**
 * Entry to the app-wide theme color for the screens that reach it as `ThemeConfig.Colors`.
 */
object ThemeConfig {
    val Colors: ThemeColors get() = ThemeColors
}
