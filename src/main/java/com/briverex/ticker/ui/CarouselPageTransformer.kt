/*
 * Slides each ViewPager2 page against its scroll position, fades pages near the focused slot and
 * hides pages more than one page to the right.
 */
package com.briverex.ticker.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.briverex.ticker.util.ScreenUtil

class CarouselPageTransformer : ViewPager2.PageTransformer {

    private var pageMargin = ScreenUtil.dpToPx(25f)
    private var offset = 0

    override fun transformPage(page: View, position: Float) {
        // With offset 0, each unit of position moves a page by twice the 25dp margin in pixels,
        // opposite to the sign of position.
        val cur = -(pageMargin * 2 + offset) * position
        if (position < -1) {
            page.translationX = -cur
        } else if (position <= 1) {
            // Pages fade towards 0.7 alpha as they move away from the focused slot
            val scaleFactor = 0.7f.coerceAtLeast(1 - Math.abs(position - 1 / 7f))
            page.translationX = cur
            page.alpha = scaleFactor
        } else {
            page.alpha = 0f
            page.translationX = cur
        }
    }

}
