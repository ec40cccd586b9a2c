/*
 * Glide target that publishes a dynamic launcher shortcut for a moment once the icon bitmap loads.
 * The shortcut's labels come from MomentTextBuilder with simplified periods. Its icon is the
 * loaded bitmap, and its intent opens MomentActivity with the moment's id. Only onResourceReady
 * publishes, so a failed load adds no shortcut.
 */
package com.briverex.ticker.util.target

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler

import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.MomentTextBuilder

class ShortcutIconTarget(
    private val moment: Moment,
    private val context: Context
) : BaseTarget<Bitmap>() {
    /**
     * ShortcutManager and ShortcutInfo exist only from API 25. The annotation tells lint that this
     * method targets that level, so callers must load into this target only on such devices.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        // Posted to the main looper, so the shortcut is built after onResourceReady returns, on the main thread.
        Handler(context.mainLooper)
            .post {
                val momentText = MomentTextBuilder(context)
                    .setMoment(moment)
                    .setSimplifyPeriod(true)
                    .buildText()
                val momentIntent = Intent(context, MomentActivity::class.java)
                momentIntent.putExtra("id", moment.id)
                momentIntent.action = Intent.ACTION_VIEW
                val shortcutManager = context.getSystemService(
                    ShortcutManager::class.java
                )
                // The moment's uuid is the shortcut id, so loading again for the same moment
                // updates its existing dynamic shortcut instead of adding a second one.
                val momentShortCut = ShortcutInfo.Builder(context, moment.uuid)
                    .setShortLabel(momentText)
                    .setLongLabel(momentText)
                    .setIcon(Icon.createWithBitmap(resource))
                    .setIntent(momentIntent)
                    .build()
                shortcutManager!!.addDynamicShortcuts(listOf(momentShortCut))
            }
    }

    override fun getSize(cb: SizeReadyCallback) {
        // no op
    }

    override fun removeCallback(cb: SizeReadyCallback) {
        // no op
    }
}
