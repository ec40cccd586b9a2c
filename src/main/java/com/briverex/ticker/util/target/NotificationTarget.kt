/*
 * Glide target that turns a loaded bitmap into a notification for a moment and hands it to the
 * listener. Both success and failure end in listener.onReady, so the caller receives a
 * notification either way.
 */
package com.briverex.ticker.util.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.NotificationHelper
import com.briverex.ticker.util.drawableToBitmap

class NotificationTarget (
    val moment: Moment,
    val isCounting: Boolean = false,
    private val listener: NotificationHelper.NotificationListener
) : BaseTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        val notification = NotificationHelper.buildMomentNotification(moment, resource, isCounting)
        listener.onReady(notification)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // fallback
        val bitmap = errorDrawable?.let { drawableToBitmap(it) } ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val notification = NotificationHelper.buildMomentNotification(moment, bitmap, isCounting)
        listener.onReady(notification)
    }

    override fun getSize(cb: SizeReadyCallback) {
        // no op
    }

    override fun removeCallback(cb: SizeReadyCallback) {
        // no op
    }
}
