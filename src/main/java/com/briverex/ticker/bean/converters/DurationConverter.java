/*
 * Maps a Joda Duration to and from its length in milliseconds for an ObjectBox Long column, and
 * keeps null as null in both directions.
 */
package com.briverex.ticker.bean.converters;

import org.joda.time.Duration;

import io.objectbox.converter.PropertyConverter;

/**
 * @Description Duration Object Converter
 */
public class DurationConverter implements PropertyConverter<Duration, Long> {

    @Override
    public Long convertToDatabaseValue(Duration duration) {
        if (duration == null) {
            return null;
        } else {
            return duration.getMillis();
        }
    }

    @Override
    public Duration convertToEntityProperty(Long databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // Duration(long) takes milliseconds, so a stored 90000 comes back as 90 seconds.
            return new Duration(databaseValue);
        }
    }

}
