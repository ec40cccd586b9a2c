/*
 * Activity that logs its creation and then passes itself and WidgetType.NORMAL to
 * WidgetTools.initWidget; it holds no other logic.
 */
package com.briverex.ticker.widget

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.bean.enumeration.WidgetType

class NormalWidgetConfigure : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i("NormalWidgetConfigure onCreate")
        WidgetTools.initWidget(this, WidgetType.NORMAL)
    }
}
