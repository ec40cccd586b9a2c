/*
 * Holds the widget being edited. getWidget assumes a value is already set and throws on null.
 */
package com.briverex.ticker.bean.model

import androidx.lifecycle.ViewModel
import com.briverex.ticker.bean.Widget

class WidgetSettingsModel : ViewModel() {

    val liveData = ObservableMutableLiveData<Widget>()

    fun updateWidget(value: Widget) = liveData.postValue(value)

    fun getWidget() = liveData.value!!
}
