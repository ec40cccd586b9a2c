package com.briverex.ticker.api

import android.net.InetAddresses
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Under Robolectric, InetAddresses.isNumericAddress answers true for host names too ("localhost"),
 * so the OSS SDK would treat the OSS endpoint as an IP and send no Host header. This answers as
 * Android does: only IPv4 and IPv6 literals are numeric.
 */
@Implements(InetAddresses::class)
class NumericAddressShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun isNumericAddress(address: String): Boolean = address.matches(Regex("[0-9.]+")) || address.contains(":")
    }
}
