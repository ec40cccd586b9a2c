/*
 * A clickable FrameLayout that inflates a data-binding layout, centers it as its only child and
 * forwards its properties to the binding's variables. Every constructor calls init, which must run
 * before any forwarding setter because each setter writes through the lateinit binding. A click
 * plays the icon's vector animation. When the view is enabled and checkable, the click also flips
 * checked and tells the listener the new state.
 */
package com.briverex.ticker.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.briverex.ticker.R
import com.briverex.ticker.databinding.ViewMomentFunctionButtonBinding
import com.briverex.ticker.util.startVectorAnimation

class MomentFunctionButton : FrameLayout {

    private lateinit var dataBinding: ViewMomentFunctionButtonBinding

    private var iconRes: Int = R.drawable.ic_launcher_background

    var listener: OnCheckedChangeListener? = null

    val iconView: ImageView
        get() {
            return dataBinding.iconImage
        }

    /**
     * The value is stored in isCheckable, and each assignment also sets the binding's checked
     * variable.
     */
    var checkable: Boolean
        get() {
            return isCheckable
        }
        set(value) {
            isCheckable = value
            dataBinding.checked = value
        }

    /**
     * The initial true only sets the field and is not pushed to the binding. The setter forwards
     * the value to the binding's premium.
     */
    var checked: Boolean = true
        set(value) {
            field = value
            dataBinding.premium = value

        }


    var color: Int
        get() {
            return iconColor
        }
        set(value) {
            iconColor = value
            dataBinding.textColor = value
        }

    private var iconColor: Int = -1

    private var isCheckable: Boolean = true

    var title: String = ""
        set(value) {
            field = value
            dataBinding.title = value

        }

    var showLeftIcon: Boolean = false
        set(value) {
            field = value
            dataBinding.visible = value
        }

    /**
     * The resource id is passed to the binding's tintColor variable.
     */
    var leftIcon: Int = R.drawable.ic_crown_outline
        set(value) {
            field = value
            dataBinding.tintColor = value
        }

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun onClick(view: View) {
        dataBinding.iconImage.apply {
            // The animation plays on every click, before the enabled and checkable checks.
            startVectorAnimation()
        }
        if (!isEnabled) return
        if (!checkable) return
        // The toggle comes before the callback, so the listener receives the updated value.
        checked = !checked
        listener?.onCheckedChanged(checked, this)
    }

    private fun setIcon(@DrawableRes value: Int) {
        iconRes = value
        dataBinding.iconResId = value
    }

    /**
     * It is public, but a second call inflates another layout, adds it as a further child and
     * replaces the binding.
     */
    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        dataBinding = ViewMomentFunctionButtonBinding.inflate(LayoutInflater.from(context), this, false)
        addView(
                dataBinding.root,
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }
        )
        val outValue = TypedValue()
        // Resolves the theme's borderless selectable-item background so clicks show the platform's
        // touch feedback.
        this.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        setBackgroundResource(outValue.resourceId)
        // This is set even without attributes. In that case checked keeps its initial true, and
        // title, icon and color never reach the binding.
        checkable = true
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.MomentFunctionButton, defStyleAttr, defStyleRes)
            checkable = typeArray.getBoolean(R.styleable.MomentFunctionButton_mfb_checkable, true)
            // When attributes are present but mfb_checked is absent, checked becomes false rather
            // than the initial true.
            checked = typeArray.getBoolean(R.styleable.MomentFunctionButton_mfb_checked, false)
            showLeftIcon = typeArray.getBoolean(R.styleable.MomentFunctionButton_mfb_show_left_icon, false)
            leftIcon = typeArray.getResourceId(R.styleable.MomentFunctionButton_mfb_left_icon, R.drawable.ic_crown_outline)
            title = typeArray.getString(R.styleable.MomentFunctionButton_mfb_title) ?: ""
            setIcon(typeArray.getResourceId(R.styleable.MomentFunctionButton_mfb_icon, R.drawable.anim_no_ad))
            color = typeArray.getInteger(R.styleable.MomentFunctionButton_mfb_icon_color, resources.getColor(R.color.black_space_shuttle_2))
            // The array is recycled only after every attribute is read and must not be used
            // afterwards.
            typeArray.recycle()
        }
        // The listener is registered last, so clicks are handled only once the binding and
        // attributes are in place.
        setOnClickListener { onClick(it) }
    }

    interface OnCheckedChangeListener {
        /**
         * Within this class it is invoked only from a click, with the state after toggling.
         */
        fun onCheckedChanged(isChecked: Boolean, button: MomentFunctionButton)
    }

    fun release() {

    }
}
