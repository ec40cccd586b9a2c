package com.briverex.ticker.util.transformation

import com.bumptech.glide.load.resource.bitmap.Rotate

/**
 * Turns the detail screen's background picture by the angle the orientation listener reports
 * (0, 90, 180 or 270 degrees), so the picture stays upright while the screen itself does not
 * rotate. Glide's [Rotate] does the work and keys the cache by the angle; this only takes the
 * angle in the form the listener gives it, a Float.
 */
class RotationTransformation(angle: Float) : Rotate(angle.toInt())
