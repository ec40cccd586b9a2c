/*
 * Five moment kinds; their order fixes the ordinals 0 through 4.
 */
package com.briverex.ticker.api.result.enums;

public enum MomentType {
    COUNTDOWN,
    COUNT,
    BIRTHDAY,
    ANNIVERSARY,
    TIME_PROGRESS,
}
