package com.briverex.ticker.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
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
 * Every screen that inflates through DataBindingUtil or a binding class's inflate() gets its
 * binding from the app's mapper: each layout the mapper names (root tagged "layout/<name>_0")
 * must inflate and come back bound, not null.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingMapperTest {

    @Test
    fun theMapperBindsEveryBindingLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val unbound = mutableListOf<String>()
        var bindingLayouts = 0
        val appMapper = com.briverex.ticker.DataBinderMapperImpl()
        for (field in R.layout::class.java.fields) {
            // The layouts the app's mapper names (library layouts are not in binding form).
            if (appMapper.getLayoutId("layout/${field.name}_0") == 0) continue
            bindingLayouts++
            val binding = try {
                DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(field.getInt(null), FrameLayout(context), false))
            } catch (e: Exception) {
                unbound += "${field.name}: $e"
                continue
            }
            if (binding == null) unbound += field.name
        }
        assertEquals(emptyList<String>(), unbound)
        assertEquals(72, bindingLayouts)
    }
}
