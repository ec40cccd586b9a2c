/*
 * Stores a Joda LocalDate as the epoch milliseconds of its start of day in the default time zone,
 * and rebuilds the date from those milliseconds; null stays null both ways.
 */
package com.briverex.ticker.bean.converters;

import org.joda.time.LocalDate;

import io.objectbox.converter.PropertyConverter;

/**
 * @Description 日期的转换器
 */
public class LocalDateConverter implements PropertyConverter<LocalDate, Long> {

    @Override
    public Long convertToDatabaseValue(LocalDate localDate) {
        if (localDate == null)
            return null;
        return localDate.toDateTimeAtStartOfDay().getMillis();
    }

    @Override
    public LocalDate convertToEntityProperty(Long databaseValue) {
        if (databaseValue == null)
            return null;
        return new LocalDate(databaseValue);
    }
}
