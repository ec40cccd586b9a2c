package com.briverex.ticker.util.helpers

import android.content.res.Resources
import android.graphics.Color
import java.util.Random
import kotlin.math.roundToInt

// Alpha helper
inline fun Int.alphaOf(): Int = Color.alpha(this)

// dp to px
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * The same conversion for views and fragments that pass the dp value as an argument. Its JVM name
 * differs, since both would otherwise compile to the same static dpToPx(int).
 */
@JvmName("dpValueToPx")
fun dpToPx(dp: Int): Int = dp.dpToPx()

// Generate a random int from [0..range)
fun Int.randomInt(): Int = Random().nextInt(this)

/**
 * 0.256 gives "26%"; the default locale sets the digit format.
 */
inline fun Double.formatPercent(): String = String.format("%.0f%%", this * 100)
