/*
 * Shows text built from a Moment and refreshes itself as a Runnable posted to the view's handler.
 * run rebuilds the text through MomentTextBuilder and reposts itself; onResume starts the cycle
 * and onPause removes pending posts. Each entry point returns early while handler is null, as it
 * is when the view is not attached.
 */
package com.briverex.ticker.ui.text

import android.content.Context
import android.util.AttributeSet
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.MomentTextBuilder

class MomentTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr), Runnable, Pausable {

    /**
     * Replacing the moment swaps in a new builder with the same settings, but the shown text only
     * changes on the next run.
     */
    var moment: Moment = Moment()
        set(value) {
            field = value
            textBuilder = MomentTextBuilder(context)
                .setMoment(value)
                .setTimeUnitSize(14)
                .setTimeSize(24)
                .setPrefixSize(14)
                .setShortUnitLabels(true)
                .setSimplifyPeriod(true)
        }

    /**
     * Declared after moment so that this initializer reads the default Moment already assigned.
     */
    private var textBuilder: MomentTextBuilder = MomentTextBuilder(context)
        .setMoment(moment)
        .setTimeUnitSize(14)
        .setShortUnitLabels(true)
        .setTimeSize(24)
        .setPrefixSize(14)
        .setSimplifyPeriod(true)



    private val updateInterval = 1 * 1000L
    private val minuteInterval = 60 * 1000L

    override fun onPause() {
        if (handler == null) {
            return
        }
        handler.removeCallbacks(this)
    }

    override fun onResume() {
        if (handler == null) {
            return
        }
        handler.post(this)
    }

    override fun run() {
        if (handler == null) {
            return
        }
        text = textBuilder.buildText()
        val period = textBuilder.buildPeriod(true)
        // Once the period reaches a day or more, no repost is scheduled, and the text stays as it
        // is until the next onResume.
        if (period.years != 0 || period.months != 0 || period.weeks != 0 || period.days != 0) {
            return
        }
        // Ticks every second only when hours is 0 and minutes is at most 1. For example, 0 hours and 5
        // minutes give a 60000 ms wait.
        if (period.hours == 0) {
            if (period.minutes > 1) {
                handler.postDelayed(this, minuteInterval)
            } else {
                handler.postDelayed(this, updateInterval)
            }
        } else {
            // A period of 2 hours waits 60000 ms.
            handler.postDelayed(this, minuteInterval)
        }
    }

}
