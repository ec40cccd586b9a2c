package com.briverex.ticker.bean.converters;

import f.b.a.i;
import f.b.a.v;

import io.objectbox.converter.PropertyConverter;

/**
 * @Description 时间的转换器
 */
public class LocalTimeConverter implements PropertyConverter<v, Integer> {

    @Override
    public Integer convertToDatabaseValue(v localTime) {
        // Null maps to null in both directions, so an unset time stays unset rather than turning
        // into some default time.
        if (localTime == null)
            return null;
        return localTime.a0();
    }

    @Override
    public v convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null)
            return null;
        return new v(databaseValue.intValue(), i.b);
    }
}
