/*
 * Shows a live countdown or count-up toward a Moment as up to seven value-and-unit items (years
 * through seconds), with an optional prefix label in front. MomentTextBuilder turns the moment
 * into a Joda period, and run() reads that period each second to show, hide and fill the items.
 * run() posts itself to a main-looper handler, so it starts on onResume() or a visible
 * setVisibility() call and stops on onPause() or a non-visible one. All items are built in the
 * constructor, so setters that style items assume they already exist and have LinearLayout layout
 * params.
 */
package com.briverex.ticker.ui.text

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.helpers.dpToPx
import com.briverex.ticker.util.helpers.getTargetDateTime
import com.briverex.ticker.util.helpers.makeGone
import com.briverex.ticker.util.helpers.makeVisible
import org.joda.time.DurationFieldType
import org.joda.time.MutablePeriod

/**
 * 描述：带单位的计时器控件
 */

class CountdownView : LinearLayout, Runnable, Pausable {
    /**
     * Bound to the main looper, so every tick of run() executes on the UI thread.
     */
    private val handler: Handler
    var countdownBuilder: MomentTextBuilder
    /**
     * Ordered year to second so a position matches both the item's type value and typeIndex(); the
     * item for a field is looked up by that position.
     */
    private val itemViews: MutableList<CountdownItem>

    private lateinit var itemYear: CountdownItem
    private lateinit var itemMonth: CountdownItem
    private lateinit var itemWeek: CountdownItem
    private lateinit var itemDay: CountdownItem
    private lateinit var itemHour: CountdownItem
    private lateinit var itemMinute: CountdownItem
    private lateinit var itemSecond: CountdownItem
    private lateinit var prefixTextView: TextView
    /**
     * The last per-side item margin, used by measureContentWidth(); it stays 0 until a margin
     * setter is called.
     */
    private var margin: Int = 0

    @ColorInt
    var mTextColor: Int = Color.WHITE

    /**
     * Assigning a moment rebuilds the builder from the new value and restarts the prefix tick
     * counter; run() also reassigns through this setter.
     */
    var moment : Moment = Moment()
        set(value) {
            field=value
            countdownBuilder = MomentTextBuilder(context).setMoment(moment)
            refreshCount = 0
        }
    var showPrefix: Boolean = false
    var onExpiredListener: OnExpiredListener? = null
    private var refreshCount: Int = 0
    /**
     * Rebuilt from the builder by measureContentWidth(), periodCount and every run(), so it holds
     * the period from the most recent of those calls.
     */
    private lateinit var period: MutablePeriod

    interface OnExpiredListener {
        fun onExpired()
    }

    /**
     * Kotlin runs this block after the super call of the four-argument constructor and before its
     * body, so handler and itemViews exist before initChildViews() fills the list.
     */
    init {
        handler = Handler(context.mainLooper)
        countdownBuilder = MomentTextBuilder(context).setMoment(moment)
        itemViews = ArrayList()
    }


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRte: Int) : super(context, attrs, defStyleAttr, defStyleRte){
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountdownView, defStyleAttr, defStyleRte)
        setGravity(Gravity.CENTER)
        // Must come before setTextColor and setItemOrientation, which use prefixTextView and the
        // item list.
        initChildViews()
        setTextColor(typedArray.getColor(R.styleable.CountdownView_tv_textColor, Color.WHITE))
        setItemOrientation(typedArray.getInt(R.styleable.CountdownView_tv_orientation, LinearLayout.VERTICAL))
        typedArray.recycle()
    }

    // 根据字段对控件对应的索引
    private fun typeIndex(type: DurationFieldType): Int {
        // Returns the item position for a duration field; any other field type falls back to 3,
        // the day item.
        return if (type == DurationFieldType.years()) {
            0
        } else if (type == DurationFieldType.months()) {
            1
        } else if (type == DurationFieldType.weeks()) {
            2
        } else if (type == DurationFieldType.days()) {
            3
        } else if (type == DurationFieldType.hours()) {
            4
        } else if (type == DurationFieldType.minutes()) {
            5
        } else if (type == DurationFieldType.seconds()) {
            6
        } else {
            3
        }
    }

    // 初始化子控件
    private fun initChildViews() {
        // Animates the item show and hide steps that run() performs on each tick.
        val transition = LayoutTransition()
        layoutTransition = transition
        prefixTextView = TextView(context)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.marginEnd = 8.dpToPx()
        prefixTextView.layoutParams = layoutParams
        prefixTextView.makeGone()

        itemYear = CountdownItem(context).apply {
            type = 0
        }
        itemMonth = CountdownItem(context).apply {
            type = 1
        }
        itemWeek = CountdownItem(context).apply {
            type = 2
        }
        itemDay = CountdownItem(context).apply {
            type = 3
        }
        itemHour = CountdownItem(context).apply {
            type = 4
        }
        itemMinute = CountdownItem(context).apply {
            type = 5
        }
        itemSecond = CountdownItem(context).apply {
            type = 6
        }

        itemViews.add(itemYear)
        itemViews.add(itemMonth)
        itemViews.add(itemWeek)
        itemViews.add(itemDay)
        itemViews.add(itemHour)
        itemViews.add(itemMinute)
        itemViews.add(itemSecond)

        // The prefix is added first, so it sits before the year item in the row.
        addView(prefixTextView)
        addView(itemYear)
        addView(itemMonth)
        addView(itemWeek)
        addView(itemDay)
        addView(itemHour)
        addView(itemMinute)
        addView(itemSecond)

        gravity = Gravity.CENTER
    }

    /**
     * Sums the value-text widths for the current period plus a margin on both sides of all seven
     * items. Weeks and months add nothing when zero, while years through seconds are always
     * measured, even at 0. For example, with margin 4 the margin term is 7 * 2 * 4 = 56.
     */
    fun measureContentWidth(): Float {
        period = countdownBuilder.buildPeriod()
        val weeks = period.weeks
        val months = period.months
        val yearWidth = itemYear.measureValueWidth(period.years.toString())
        val weekWidth = if (weeks == 0) {
            0f
        } else {
            itemWeek.measureValueWidth(weeks.toString())
        }
        val monthWidth = if (months == 0) {
            0f
        } else {
            itemMonth.measureValueWidth(months.toString())
        }
        val dayWidth = itemDay.measureValueWidth(period.days.toString())
        val hourWidth = itemHour.measureValueWidth(period.hours.toString())
        val minuteWidth = itemMinute.measureValueWidth(period.minutes.toString())
        val secondWidth = itemSecond.measureValueWidth(period.seconds.toString())
        return yearWidth + weekWidth + monthWidth + dayWidth + hourWidth + minuteWidth + secondWidth + 7 * 2 * margin
    }

    /**
     * 设置item Margin
     */
    fun setItemMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // Only the left value is kept for width measurement, even though all four sides are
        // applied.
        margin = left
        for (view in itemViews) {
            // The cast holds because addView gave each item this layout's default LinearLayout
            // params.
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(left, top, right, bottom)
        }
    }

    /**
     * Counts how many fields of a freshly built period are non-zero; a period of 0 days, 3 hours
     * and 0 minutes gives 1.
     */
    val periodCount: Int
        get() {
            period = countdownBuilder.buildPeriod()
            var count = 0
            val types = period.fieldTypes
            for (type in types) {
                if (period.get(type) != 0) {
                    count++
                }
            }
            return count
        }


    /**
     * Without a unit size, every item's unit text size is set to 0f.
     */
    fun setTextSizes(valueSize: Float, unitSize: Float = 0f) {
        for (view in itemViews) {
            view.valueTextSize = valueSize
        }
        for (view in itemViews) {
            view.unitTextSize = unitSize
        }
    }

    /**
     * Starts ticking for the current moment. The detail cards call it once their view exists,
     * before they style the items.
     */
    fun initCountdown() {
        onResume()
    }

    /**
     * 暂停计时器
     */
    override fun onPause() {
        // Stops the next scheduled tick; a tick already running still posts its successor before
        // returning.
        handler.removeCallbacks(this)
    }

    /**
     * 恢复计时器
     */
    override fun onResume() {
        // Clearing any pending callback first keeps repeated resumes from stacking several
        // one-second loops.
        handler.removeCallbacks(this)
        handler.post(this)
    }

    override fun run() {
        period = countdownBuilder.buildPeriod()
        val dateTime = moment.getTargetDateTime()

        // replay anniversary
        if (moment.periodType != 0 && countdownBuilder.isReferencePast && moment.anniversaryMode != 0) {
            // Taking the builder's moment through the setter rebuilds the builder and zeroes
            // refreshCount.
            moment = countdownBuilder.getMoment()
        }

        // Items for fields the period type does not support are hidden before the supported fields
        // are shown below.
        for (type in MomentTextBuilder.fieldTypes){
            if (!period.isSupported(type)){
                // 隐藏无效控件
                itemViews[typeIndex(type)].makeGone()
            }
        }

        // Stays true only if every supported field is 0, which is treated as expiry.
        var zero = true
        val fieldTypes = period.fieldTypes
        var fieldNum = 0
        for ( type in fieldTypes) {
            val index = fieldNum++
            val value = period.get(type)
            if (value != 0) {
                zero = false
            }
            val item = itemViews[typeIndex(type)]
            // Every field is hidden when its value is zero, except the last type in period.fieldTypes, so
            // at least one item always stays visible.
            if (value == 0 && index < period.fieldTypes.size - 1) {// 秒位一直显示
                item.makeGone()
            } else {
                item.makeVisible()
                item.setValueText(value.toString())
            }
        }
        // The listener fires on every tick while all fields stay zero, not just once.
        if (zero){
            if (onExpiredListener != null) {
                onExpiredListener!!.onExpired()
            }
        }


        // 1s 刷新一次
        handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS)


        // 计时时长过短，在Prefix位置进行提示
        if (showPrefix || prefixTextView.visibility == View.VISIBLE) {
            if (dateTime.isAfterNow) {
                prefixTextView.text = context.getString(R.string.count_until_only)
                // The shorter prefix replaces the first one only when years, months and weeks are all below
                // 1 and days is below 30.
                if (period.years < 1 && period.months < 1 && period.weeks < 1 && period.days < 30) {
                    prefixTextView.text = context.getString(R.string.only)
                }
            } else {
                prefixTextView.text = context.getString(R.string.count_since_only)
            }
            prefixTextView.makeVisible()

            ++refreshCount

            if (refreshCount > 3) {
                refreshCount = 0
                showPrefix = false
                prefixTextView.makeGone()
            }
        }
    }

    /**
     * 设置单位显示模式
     *
     * @param orientation [LinearLayout.HORIZONTAL]: 横向居中, [LinearLayout.VERTICAL]: 竖向居中.
     */
    fun setItemOrientation(orientation: Int = LinearLayout.VERTICAL) {
        for (view in itemViews) {
            view.orientation = orientation
        }
        // Re-applies the stored margin and colour after changing each item's orientation.
        setMargin(margin)
        setTextColor(mTextColor)
    }

    /**
     * Applies the same margin to all four sides of every item and stores it for width measurement.
     */
    fun setMargin(margin: Int) {
        this.margin = margin
        for (view in itemViews) {
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(margin, margin, margin, margin)
        }
    }

    /**
     * Ties the tick loop to visibility: showing the view resumes ticking and hiding it in any way
     * pauses it.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            onResume()
        } else {
            onPause()
        }
        super.setVisibility(visibility)
    }

    fun setPadding(padding: Int) {
        super.setPadding(padding, padding, padding, padding)
    }

    /**
     * Stores the colour so that later orientation changes can re-apply it, and colours the prefix
     * and all items.
     */
    fun setTextColor(@ColorInt textColor: Int) {
        this.mTextColor = textColor
        prefixTextView.setTextColor(textColor)
        for (view in itemViews) {
            view.textColor = this.mTextColor
        }
    }

    /**
     * Passes the same unit margin to every item.
     */
    fun setUnitsMargin(margin: Int) {
        for (view in itemViews) {
            view.unitMargin = margin
        }
    }

    fun notifyExpired() {

    }
}
