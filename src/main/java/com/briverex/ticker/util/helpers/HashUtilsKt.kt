/*
 * Returns the MD5 of a string's UTF-8 bytes as lowercase hex, zero-padded to 32 characters.
 */
package com.briverex.ticker.util.helpers

import java.math.BigInteger
import java.security.MessageDigest

fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    return BigInteger(1, md.digest(toByteArray())).toString(16).padStart(32, '0')
}
