package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for CardStackView (com.yuyakaido.android.cardstackview; no registry serves it): the
 * RecyclerView a layout declares for a card stack. The stacking and swiping are done by the
 * {@link CardStackLayoutManager} set on it.
 */
public class CardStackView extends RecyclerView {
    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
