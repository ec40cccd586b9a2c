package com.briverex.ticker.util

import android.graphics.drawable.Animatable
import android.widget.ImageView

/**
 * Replays the animated vector icon shown by this view from its first frame. Icons that are not
 * animated (plain vectors, bitmaps, no drawable) are left as they are, so callers need not check.
 */
fun ImageView.startVectorAnimation() {
    val animatable = drawable as? Animatable ?: return
    // Stopping first makes a click during a running animation restart it instead of being ignored.
    animatable.stop()
    animatable.start()
}
