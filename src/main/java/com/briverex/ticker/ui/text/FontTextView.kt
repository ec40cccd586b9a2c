/*
 * Text view that keeps its typeface in step with FontManager: it takes the current typeface when
 * built, and while attached to a window it is registered as a listener, so later changes apply at
 * once.
 */
package com.briverex.ticker.ui.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.briverex.ticker.util.FontManager
import com.briverex.ticker.util.FontManager.FontListener

open class FontTextView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context!!, attrs, defStyleAttr), FontListener {

    init {
        typeface = FontManager.getInstance().currentTypeface
    }

    override fun onTypefaceChanged(typeface: Typeface) {
        setTypeface(typeface)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FontManager.getInstance().addListener(this)
    }

    /**
     * Unregistering on detach means off-screen views stop receiving typeface changes.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FontManager.getInstance().removeListener(this)
    }

}
