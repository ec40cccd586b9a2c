/*
 * Reuses ImageWidgetConfigure with its widget setup step left empty, and starts RealTimeService
 * once the screen is destroyed.
 */
package com.briverex.ticker.widget

import android.content.Intent
import com.briverex.ticker.service.RealTimeService

class RealTimeWidgetConfigure : ImageWidgetConfigure() {
    override fun onDestroy() {
        super.onDestroy()
        startService(Intent(this, RealTimeService::class.java))
    }

    override fun initWidget(widgetId: Int) {}
}
