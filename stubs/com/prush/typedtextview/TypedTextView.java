package com.prush.typedtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for TypedTextView (com.prush.typedtextview; no registry serves it): a TextView a layout
 * declares. Beyond TextView, the detail card calls setTypedText, which types the text out one
 * character at a time.
 */
public class TypedTextView extends TextView {
    public TypedTextView(Context context) {
        this(context, null);
    }

    public TypedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pause between two typed characters, in ms. */
    private static final long TYPING_DELAY = 100;

    private CharSequence typedText = "";
    private int typedLength;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            if (typedLength < typedText.length()) {
                typedLength++;
                setText(typedText.subSequence(0, typedLength));
                postDelayed(this, TYPING_DELAY);
            }
        }
    };

    /** Shows text as if typed, one character after another; a new text starts over. */
    public void setTypedText(CharSequence text) {
        removeCallbacks(typeNext);
        typedText = text == null ? "" : text;
        typedLength = 0;
        setText("");
        post(typeNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(typeNext);
        super.onDetachedFromWindow();
    }
}
