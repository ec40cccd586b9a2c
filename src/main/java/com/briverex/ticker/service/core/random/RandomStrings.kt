package com.briverex.ticker.service.core.random

import java.security.SecureRandom
import java.util.UUID

/**
 * Random texts for names that must not be guessed or repeated: the user's preference file name and
 * key, and the ids of new moments.
 */
object RandomStrings {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    /** [length] letters and digits, each drawn at random. */
    fun generate(length: Int): String =
        String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })

    fun randomUuid(): String = UUID.randomUUID().toString()
}
