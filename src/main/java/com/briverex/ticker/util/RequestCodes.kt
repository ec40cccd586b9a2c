/*
 * Integer request-code constants. As compile-time constants, they are inlined at each use site.
 */
package com.briverex.ticker.util

/**
 * 应用程序中使用的请求码常量
 */
object RequestCodes {
    const val CODE_PRIMARY = 99999
    const val CODE_SECONDARY = 9998
    const val CODE_TERTIARY = 9997
    const val CODE_QUATERNARY = 9996
    const val CODE_QUINARY = 9996        // 与CODE_QUATERNARY相同
    
    const val CODE_LARGE_PRIMARY = 999999
    const val CODE_LARGE_SECONDARY = 999998
    
    const val CODE_SHORT = 9999
    const val CODE_LARGE_TERTIARY = 999997
}
