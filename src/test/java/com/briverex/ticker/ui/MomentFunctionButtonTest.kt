package com.briverex.ticker.ui

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.briverex.ticker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A detail page function button (pause, format, notification ...): through its data binding the
 * title and check mark show what the button holds, a click toggles it and tells the listener, and
 * a button that is not checkable only plays its icon animation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentFunctionButtonTest {

    @Test
    fun aClickTogglesTheCheckMarkOnlyWhenCheckable() {
        val button = MomentFunctionButton(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<Boolean>()
        button.listener = object : MomentFunctionButton.OnCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean, button: MomentFunctionButton) {
                heard += isChecked
            }
        }
        button.title = "Pause"
        button.checked = true
        button.showLeftIcon = true
        fun shown(id: Int) = button.findViewById<View>(id).visibility
        // The root is not attached to a window, so the binding is run by hand.
        fun bound() = DataBindingUtil.getBinding<ViewDataBinding>(button.getChildAt(0))!!.executePendingBindings()
        bound()
        assertEquals("Pause", button.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, shown(R.id.chk))
        assertEquals(View.VISIBLE, shown(R.id.img_calendar_premium))

        button.performClick()
        bound()
        assertEquals(listOf(false), heard)
        assertEquals(View.GONE, shown(R.id.chk))

        button.checkable = false
        button.performClick()
        assertEquals(listOf(false), heard)
    }
}
