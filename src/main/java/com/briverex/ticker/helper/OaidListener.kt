package com.briverex.ticker.helper

/**
 * Receives the device's advertising id (OAID) once the system gives it; attribution reports send
 * it along with the device info.
 */
interface OaidListener {
    fun onOaidReceived(oaid: String?)
}
