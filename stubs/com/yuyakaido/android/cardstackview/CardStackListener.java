package com.yuyakaido.android.cardstackview;

import android.view.View;

/**
 * Stand-in for CardStackView's CardStackListener (com.yuyakaido.android.cardstackview; no registry
 * serves it): what {@link CardStackLayoutManager} reports while the top card is dragged and after
 * it leaves. Each method does nothing unless overridden.
 */
public interface CardStackListener {
    default void onCardDragging(Direction direction, float ratio) {
    }

    default void onCardSwiped(Direction direction) {
    }

    default void onCardRewound() {
    }

    default void onCardCanceled() {
    }

    default void onCardAppeared(View view, int position) {
    }

    default void onCardDisappeared(View view, int position) {
    }
}
