package com.briverex.ticker.bean.converters;

import f.b.a.k;

import io.objectbox.converter.PropertyConverter;

/**
 * @Description Duration Object Converter
 */
public class DurationConverter implements PropertyConverter<k, Long> {

    @Override
    public Long convertToDatabaseValue(k duration) {
        // Null maps to null in both directions, so an unset duration stays unset after a save and
        // reload.
        if (duration == null) {
            return null;
        } else {
            return duration.e();
        }
    }

    @Override
    public k convertToEntityProperty(Long databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            return new k(databaseValue);
        }
    }

}
