/*
 * Base node type whose a() returns a nullable list of child nodes.
 */
package com.chad.library.c.a.z.d

abstract class b_2 {
    abstract fun a(): List<b_2?>?
}
