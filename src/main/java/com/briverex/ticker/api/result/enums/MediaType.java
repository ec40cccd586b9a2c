package com.briverex.ticker.api.result.enums;

/**
 * The kind of a background media item; its name is the "type" query of the media list.
 */
public enum MediaType {
    PICTURE,
    VIDEO
}
