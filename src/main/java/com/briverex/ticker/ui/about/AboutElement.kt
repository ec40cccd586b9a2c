package com.briverex.ticker.ui.about

import android.content.Intent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * One row of the about page: an icon, a title and what a tap does. A click listener wins over an
 * intent; with neither, the row only shows its text (e.g. the version).
 */
class AboutElement {
    var title: String? = null
        private set
    @DrawableRes
    var icon: Int = 0
        private set
    @ColorInt
    var iconTint: Int? = null
        private set
    var onClickListener: View.OnClickListener? = null
        private set
    var intent: Intent? = null
        private set

    fun setTitle(title: String) = apply { this.title = title }

    fun setIcon(@DrawableRes icon: Int) = apply { this.icon = icon }

    fun setIconTint(@ColorInt color: Int) = apply { iconTint = color }

    fun setOnClickListener(listener: View.OnClickListener) = apply { onClickListener = listener }

    fun setIntent(intent: Intent) = apply { this.intent = intent }
}
