package com.hanks.htextview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for HTextView's base view (com.hanks.htextview.base; no registry serves it): a TextView
 * whose subclasses animate from one text to the next. The app's own subclass does the animating.
 */
public abstract class HTextView extends TextView {
    public HTextView(Context context) {
        this(context, null);
    }

    public HTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets how far the running animation has got, from 0 to 1. */
    public abstract void setProgress(float progress);

    /** Animates from the text shown to this one. */
    public abstract void animateText(CharSequence text);

    public abstract void setAnimationListener(AnimationListener listener);
}
