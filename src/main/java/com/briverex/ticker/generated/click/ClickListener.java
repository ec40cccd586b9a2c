package com.briverex.ticker.generated.click;

import android.view.View;

/**
 * The click listener the binding classes create for a layout's onClick expressions (the binding
 * compiler's generated callback). It hands each click to the binding, its ClickCallback, with
 * the number the binding gave that expression, so one binding can tell its handlers apart.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId, view);
    }

    /** Implemented by a binding with onClick expressions; sourceId says which one was clicked. */
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
