/*
 * Checks a runtime permission for an Activity and requests it only if it is not yet granted. The
 * outcome arrives in the Activity's permission callback under requestCode, which defaults to 1.
 */
package com.briverex.ticker.util.helpers

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun Activity.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Activity.requestPermission(permission: String, requestCode: Int = 1) {
    if (!hasPermission(permission)) {
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }
}
