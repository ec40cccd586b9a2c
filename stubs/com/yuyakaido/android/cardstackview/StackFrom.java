package com.yuyakaido.android.cardstackview;

/**
 * Stand-in for CardStackView's StackFrom (com.yuyakaido.android.cardstackview; no registry serves
 * it): the side the cards under the top one peek out from. None stacks them straight.
 */
public enum StackFrom {
    None,
    Bottom
}
