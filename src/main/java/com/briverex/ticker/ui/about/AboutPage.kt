/*
 * Setters store the page's options and return the page for chaining; nothing is built until
 * create, which inflates about_page, sets the top picture and appends one row per element in the
 * order they were added. Each row is made in code by createItem from the element's fields, so two
 * calls to create give two separate views from the same settings.
 */
package com.briverex.ticker.ui.about

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import com.briverex.ticker.R

/**
 * Builds the about screen: the app's picture on top, one row per [AboutElement], and the
 * agreement and privacy links at the bottom (view_background, txt_user_policy and txt_privacy,
 * which the fragment looks up). Rows are laid out right to left when isRTL is set.
 */
class AboutPage(private val context: Context?) {

    private var rtl = false
    /**
     * Zero means no picture was set, and create then leaves the layout's own about_image as it is.
     */
    @DrawableRes
    private var image = 0
    private val elements = mutableListOf<AboutElement>()

    fun isRTL(rtl: Boolean) = apply { this.rtl = rtl }

    fun setImage(@DrawableRes image: Int) = apply { this.image = image }

    fun addItem(element: AboutElement) = apply { elements.add(element) }

    fun create(): View {
        // A page made with a null context can still collect settings, but create throws
        // IllegalArgumentException.
        val context = requireNotNull(context) { "AboutPage needs a context" }
        val page = LayoutInflater.from(context).inflate(R.layout.about_page, null)
        if (image != 0) {
            page.findViewById<ImageView>(R.id.about_image).setImageResource(image)
        }
        val items = page.findViewById<LinearLayout>(R.id.about_items)
        elements.forEach { items.addView(createItem(context, it)) }
        return page
    }

    private fun createItem(context: Context, element: AboutElement): View {
        // Sizes are given in dp and turned into pixels here; at density 2 the 56 dp minimum height
        // becomes 112 pixels and each 16 dp padding 32.
        val dp = context.resources.displayMetrics.density
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL or if (rtl) Gravity.END else Gravity.START
            layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            minimumHeight = (56 * dp).toInt()
            setPadding((16 * dp).toInt(), 0, (16 * dp).toInt(), 0)
        }
        // An element with icon 0 gets no icon view, so its title starts right at the row's start
        // padding.
        if (element.icon != 0) {
            val icon = ImageView(context).apply { setImageResource(element.icon) }
            element.iconTint?.let { ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(it)) }
            row.addView(icon, LinearLayout.LayoutParams((24 * dp).toInt(), (24 * dp).toInt()))
        }
        val title = TextView(context).apply {
            text = element.title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // Relative padding puts the gap between icon and title on the start side, which
            // follows the row's layout direction when rtl is set.
            setPaddingRelative((16 * dp).toInt(), 0, 0, 0)
        }
        row.addView(title)
        val listener = element.onClickListener
        val intent = element.intent
        if (listener != null) {
            row.setOnClickListener(listener)
        } else if (intent != null) {
            // A device without an app for the intent (e.g. no mail app) just does nothing.
            row.setOnClickListener {
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
        // Only rows with a listener or an intent get the touch ripple; display-only rows stay
        // plain.
        if (row.hasOnClickListeners()) {
            val ripple = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)
            row.setBackgroundResource(ripple.resourceId)
        }
        return row
    }
}
