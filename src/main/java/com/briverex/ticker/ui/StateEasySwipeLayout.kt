package com.briverex.ticker.ui

import android.content.Context
import android.util.AttributeSet
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.guanaj.easyswipemenulibrary.State

/**
 * A swipe-menu row that tells a listener when its menu opens or closes. The list uses it to play
 * the archive icon's animation each time a row's menu changes state; the library itself reports
 * no state changes.
 */
class StateEasySwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EasySwipeMenuLayout(context, attrs, defStyleAttr) {

    private var onStateChange: ((State) -> Unit)? = null
    private var lastState: State = State.CLOSE

    fun setOnStateChangeListener(listener: (State) -> Unit) {
        onStateChange = listener
    }

    /** Only a real change is reported: opening an open menu again says nothing. */
    override fun handlerSwipeMenu(result: State) {
        super.handlerSwipeMenu(result)
        if (result != lastState) {
            lastState = result
            onStateChange?.invoke(result)
        }
    }
}
