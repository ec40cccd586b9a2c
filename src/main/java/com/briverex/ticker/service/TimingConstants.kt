package com.briverex.ticker.service

/**
 * 定时器间隔常量
 */
object TimingConstants {

    /**
     * 刷新间隔(毫秒)
     */
    const val REFRESH_INTERVAL_MS = 1000L
}
