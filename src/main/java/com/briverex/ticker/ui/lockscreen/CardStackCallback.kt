package com.briverex.ticker.ui.lockscreen

import com.blankj.utilcode.util.LogUtils
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction

/**
 * Base listener of the lock screen's card stack: it logs each swipe, and the activity overrides
 * onCardSwiped to rotate the swiped card to the back.
 */
open class CardStackCallback : CardStackListener {
    override fun onCardSwiped(direction: Direction?) {
        LogUtils.d("onCardSwiped: $direction")
    }
}
