package com.briverex.ticker.api.result.enums;

/**
 * Width to height of a background media item: 9:16 fills a phone screen (videos, full pictures),
 * 8:5 is the landscape card of the template picker. Its name is the "ratio" query of the media list.
 */
public enum MediaRatio {
    RATIO_9_16,
    RATIO_8_5
}
