package com.briverex.ticker.service.core

/**
 * The app's theme color, shared by every screen and widget. [ThemeColorTask][com.briverex.ticker.util.startup.ThemeColorTask]
 * sets it at start from the saved color (or a fixed dark color in night mode); screens read it to
 * color bars, labels and backgrounds. Callers reach the one value under the names they use.
 */
object ThemeColors {
    /** Fallback before a color is known, e.g. when a picture yields no dominant color. */
    const val DEFAULT_COLOR = -0xcbcac9

    /** The field the data-binding code reads; [C0] and the other names read and write it. */
    @JvmField
    var themeColor: Int = DEFAULT_COLOR

    var C0: Int
        get() = themeColor
        set(value) {
            themeColor = value
        }

    val currentColor: Int get() = themeColor
    val CURRENT_LABEL_COLOR: Int get() = themeColor
    val PRIMARY_COLOR: Int get() = themeColor
    val BACKGROUND: Int get() = themeColor
    val backgroundColor: Int get() = themeColor
    val MAIN_COLOR: Int get() = themeColor
}
