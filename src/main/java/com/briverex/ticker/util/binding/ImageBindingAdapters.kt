/*
 * Generic image adapter: because requireAll is false it runs when any of its seven attributes is
 * set, and it logs the bound source, of any type, then loads it through GlideHelper into the
 * ImageView.
 */
@file:JvmName("ImageBindingAdapters")

package com.briverex.ticker.util.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.util.GlideHelper

@BindingAdapter(
    "imageUrl",
    "placeholder",
    "error",
    "fallback",
    "loadWidth",
    "loadHeight",
    "cacheEnable",
    requireAll = false
)
fun loadImage(
    view: ImageView,
    source: Any? = null,
    placeholder: Drawable? = null,
    error: Drawable? = null,
    fallback: Drawable? = null,
    width: Int? = -1,
    height: Int? = -1,
    cacheEnable: Boolean? = true
) {
    LogUtils.d("outer isShow -->$source")
    GlideHelper.withView(view).load(source).into(view)
}
