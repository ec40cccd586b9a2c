package com.briverex.ticker.util

import android.content.Context
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.target.ShortcutIconTarget

/**
 * Adds or updates the launcher shortcut of [moment]: its picture is loaded as a round 144px icon,
 * and [ShortcutIconTarget] then publishes the shortcut. The fixed size lets the target skip
 * measuring. Must be called on the main thread, as Glide requires.
 */
fun updateShortcut(moment: Moment, context: Context) {
    GlideHelper.withContext(context)
        .asBitmap()
        .load(moment.getMomentImage(context))
        .circleCrop()
        .override(144, 144)
        .into(ShortcutIconTarget(moment, context))
}
