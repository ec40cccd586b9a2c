package com.briverex.ticker.util

class C {
    companion object {
        /**
         * Runs once, on first use of C, so the library is loaded before s() can be called.
         */
        init {
            System.loadLibrary("itime")
        }
    }

    /**
     * A native method that is implemented by the 'itime' native library,
     * which is packaged with this application.
     */
    external fun s(): String
}
