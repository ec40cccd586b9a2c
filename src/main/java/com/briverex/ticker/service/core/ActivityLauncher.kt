/*
 * Contract for something that is launched with an Activity passed in as its context.
 */
package com.briverex.ticker.service.core

import android.app.Activity

interface ActivityLauncher {
    fun launch(context: Activity)
}
