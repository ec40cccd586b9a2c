/*
 * Notification id constant, separate from the 9997 used by RealTimeService.
 */
package com.briverex.ticker.service

/**
 * 服务通用常量
 */
object ServiceConstants {

    const val NOTIFICATION_ID = 9999
}
