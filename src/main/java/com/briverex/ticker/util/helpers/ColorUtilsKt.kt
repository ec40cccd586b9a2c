/*
 * Int extensions on packed ARGB colors: darken scales each RGB channel by factor, capped at 255,
 * and keeps alpha; withAlpha replaces only the alpha channel.
 */
@file:JvmName("ColorUtilsKt")

package com.briverex.ticker.util.helpers

import android.graphics.Color
import androidx.annotation.IntRange
import kotlin.math.min

// Color utilities
fun Int.darken(factor: Float): Int = Color.argb(
    Color.alpha(this),
    min(Math.round(Color.red(this) * factor), 255),
    min(Math.round(Color.green(this) * factor), 255),
    min(Math.round(Color.blue(this) * factor), 255)
)

fun Int.withAlpha(@IntRange(from = 0, to = 255) alpha: Int): Int = Color.argb(
    alpha,
    Color.red(this),
    Color.green(this),
    Color.blue(this)
)
