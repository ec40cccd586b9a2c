package com.briverex.ticker.util.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.s.m.b_2
import com.bumptech.glide.s.m.o
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.NotificationHelper
import com.briverex.ticker.util.drawableToBitmap

class NotificationTarget (
    val moment: Moment,
    val isCounting: Boolean = false,
    private val listener: NotificationHelper.NotificationListener
) : b_2<Bitmap>() {
    /**
     * Success and error both end in listener.onReady, so callers get a notification either way.
     */
    override fun b(resource: Bitmap, transition: com.bumptech.glide.s.n.f_2<in Bitmap>?) {
        val notification = NotificationHelper.buildMomentNotification(moment, resource, isCounting)
        listener.onReady(notification)
    }

    override fun j(errorDrawable: Drawable?) {
        super.j(errorDrawable)
        // fallback
        val notification = NotificationHelper.buildMomentNotification(moment, drawableToBitmap(errorDrawable!!), isCounting)
        listener.onReady(notification)
    }

    override fun a(cb: o) {
        // no op
    }

    override fun p(cb: o) {
        // no op
    }
}
