/*
 * Three review states; declaration order gives DISABLE ordinal 0 and ENABLE ordinal 2.
 */
package com.briverex.ticker.api.result.enums;

public enum ReviewStatus {
    DISABLE, REVIEWING, ENABLE
}
