/*
 * Shows one countdown field as a number with a unit label beside or below it, built on a
 * LinearLayout. The constructor reads styled attributes, creates an EvaporateTextView for the
 * value and a plain TextView for the unit, and adds them in that order, so the unit follows the
 * value. Each property setter pushes its value straight to the child views, which is why initView
 * creates the views before it assigns any styled value. setValueText changes the number with an
 * animation instead of replacing the text.
 */
package com.briverex.ticker.ui.text

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.briverex.ticker.R

class CountdownItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var valueTextView: EvaporateTextView
    private lateinit var unitTextView: TextView
    /**
     * Loaded on the first assignment of type, which picks its label from this array by index.
     */
    private val unitArray: Array<out String> by lazy { context.resources.getStringArray(R.array.count_units) }

    /**
     * This is only a starting value: initView overwrites it with the styled color or the color
     * resource default.
     */
    var textColor: Int = 0xFF000000.toInt()
        set(value) {
            field = value
            unitTextView.setTextColor(value)
            valueTextView.setTextColor(value)
        }

    var valueTextSize = 24F
        set(value) {
            field = value
            valueTextView.textSize = value
        }

    var unitTextSize : Float = 14F
        set(value) {
            field = value
            unitTextView.textSize = value
        }

    /**
     * This is the gap in pixels between value and unit: a top margin when vertical, a left margin
     * when horizontal, chosen from the orientation at the time of assignment.
     */
    var unitMargin : Int = 0
        set(value) {
            field = value
            if (orientation == VERTICAL) {
                unitTextView.layoutParams =
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = value }
            } else {
                unitTextView.layoutParams =
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { leftMargin = value }
            }
        }

    var type: Int = 0
        set(value) {
            field = value
            unitTextView.text = unitArray[field]
        }


    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.CountdownItem,
            defStyleAttr,
            defStyleRes
        )
        val defColor = ContextCompat.getColor(context, R.color.black_space_shuttle)
        valueTextView = EvaporateTextView(context)
        unitTextView = TextView(context)
        // Gives the value an initial 0 before any call to setValueText.
        valueTextView.animateText("0")
        // Vertical layouts are centered, and horizontal rows are bottom-aligned so the smaller
        // unit sits on the value's lower edge.
        if (orientation == VERTICAL) {
            setGravity(Gravity.CENTER)
        } else {
            setGravity(Gravity.BOTTOM)
        }
        addView(valueTextView)
        addView(unitTextView)
        // Indices into R.styleable.CountdownItem
        unitMargin = a.getDimensionPixelSize(0, 0)
        textColor = a.getColor(1, defColor)
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        // getDimension returns pixels, but the textSize setter takes sp, so the result is divided
        // back; with scaledDensity 2 and no attribute, 48 px / 2 gives 24 sp.
        valueTextSize = a.getDimension(4, 24F * scaledDensity) / scaledDensity
        unitTextSize = a.getDimension(2, 14F * scaledDensity) / scaledDensity
        type = a.getInt(3, 0)
        // Every read from the TypedArray must come before recycle.
        a.recycle()
    }


    fun setValueText(text: CharSequence) {
        valueTextView.animateText(text)
    }

    fun measureValueWidth(text: String): Float = valueTextView.paint.measureText(text)

    override fun setOrientation(orientation: Int) {
        if (orientation == VERTICAL) {
            setGravity(Gravity.CENTER)
        } else {
            setGravity(Gravity.BOTTOM)
        }
        super.setOrientation(orientation)
    }

}
