/*
 * Launched to configure a list widget, it has no layout of its own and passes itself to
 * WidgetTools.initWidget with the LIST type.
 */
package com.briverex.ticker.widget

import android.app.Activity
import android.os.Bundle

import com.briverex.ticker.bean.enumeration.WidgetType

class ListWidgetConfigure:Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WidgetTools.initWidget(this, WidgetType.LIST)
    }
}
