/*
 * Activity that, when created, passes itself and WidgetType.MINI to WidgetTools.initWidget and
 * holds no other logic.
 */
package com.briverex.ticker.widget

import android.app.Activity
import android.os.Bundle
import com.briverex.ticker.bean.enumeration.WidgetType

class MiniWidgetConfigure : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WidgetTools.initWidget(this, WidgetType.MINI)
    }
}
