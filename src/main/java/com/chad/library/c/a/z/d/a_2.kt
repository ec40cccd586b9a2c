package com.chad.library.c.a.z.d

/**
 * Node with a boolean state, true by default.
 */
abstract class a_2 : b_2() {
    /**
     * A new node starts in the true state until c(false) is called.
     */
    private var a: Boolean = true

    fun b(): Boolean = a

    fun c(a: Boolean) {
        this.a = a
    }
}
