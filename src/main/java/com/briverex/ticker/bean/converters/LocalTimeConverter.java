/*
 * Stores a Joda LocalTime as its milliseconds since midnight in an Integer column, and keeps null
 * as null.
 */
package com.briverex.ticker.bean.converters;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

import io.objectbox.converter.PropertyConverter;

/**
 * @Description 时间的转换器
 */
public class LocalTimeConverter implements PropertyConverter<LocalTime, Integer> {

    @Override
    public Integer convertToDatabaseValue(LocalTime localTime) {
        if (localTime == null)
            return null;
        return localTime.getMillisOfDay();
    }

    @Override
    public LocalTime convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null)
            return null;
        // With UTC the stored value is read as a plain offset from midnight, with no zone shift,
        // so 3600000 returns 01:00.
        return new LocalTime(databaseValue.intValue(), DateTimeZone.UTC);
    }
}
