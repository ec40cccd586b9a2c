/*
 * Adapts two plain lambdas to PermissionUtils' callback: onGrant runs when the permission is
 * granted, and onDenied runs when it is refused.
 */
package com.briverex.ticker.ui.fragment

import com.blankj.utilcode.util.PermissionUtils

class PermissionCallback(
    private val onGrant: () -> Unit,
    private val onDenied: () -> Unit
) : PermissionUtils.SimpleCallback {

    override fun onGranted() {
        onGrant()
    }

    override fun onDenied() {
        onDenied.invoke()
    }
}
