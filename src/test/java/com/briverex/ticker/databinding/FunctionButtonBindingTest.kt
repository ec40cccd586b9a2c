package com.briverex.ticker.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import com.briverex.ticker.BR
import com.briverex.ticker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The function button's layout, in the compiled data-binding form, binds through the binding class
 * the app's mapper names for it: the variables reach the title, check mark, premium mark and
 * visibility. The setters are called by name: from this package Kotlin would write the
 * protected fields of the same names directly, without marking the binding dirty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FunctionButtonBindingTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun variablesReachTheViews() {
        val root = LayoutInflater.from(context).inflate(R.layout.view_moment_function_button, null)
        assertEquals("layout/view_moment_function_button_0", root.tag)
        val binding = ListItemBindingImpl(null, root)

        assertTrue(binding.setVariable(BR.title, "Pause"))
        binding.setVariable(BR.checked, true)
        binding.setPremium(false)
        binding.executePendingBindings()
        assertEquals("Pause", binding.titleText.text.toString())
        assertEquals(View.VISIBLE, binding.checkImage.visibility)
        assertEquals(View.GONE, binding.calendarPremiumImage.visibility)
        assertEquals(View.VISIBLE, root.visibility)

        binding.setVisible(false)
        binding.setChecked(false)
        binding.executePendingBindings()
        assertEquals(View.GONE, root.visibility)
        assertEquals(View.GONE, binding.checkImage.visibility)
        assertFalse(binding.setVariable(BR.moment, null))
    }
}
