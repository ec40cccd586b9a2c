package com.prush.typedtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for TypedTextView (com.prush.typedtextview; no registry serves it): a TextView a layout
 * declares. The app sets nothing on it beyond what TextView has, so it is a plain TextView here.
 */
public class TypedTextView extends TextView {
    public TypedTextView(Context context) {
        this(context, null);
    }

    public TypedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
