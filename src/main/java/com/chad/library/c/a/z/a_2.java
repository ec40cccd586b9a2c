/*
 * Maps the boolean from d() to an item type: -99 when true, -100 otherwise.
 */
package com.chad.library.c.a.z;

public abstract class a_2 implements c_2 {
    @Override public int getItemType() {
        if (d()) {
            return -99;
        }

        return -100;
    }
}
