package com.hanks.htextview.base;

import android.content.res.Resources;

/**
 * Stand-in for HTextView's DisplayUtils (com.hanks.htextview.base; no registry serves it): dp to
 * pixels on this screen.
 */
public class DisplayUtils {
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
