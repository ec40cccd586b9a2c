package com.briverex.ticker.bean.converters;

import f.b.a.t;

import io.objectbox.converter.PropertyConverter;

/**
 * @Description 日期的转换器
 */
public class LocalDateConverter implements PropertyConverter<t, Long> {

    @Override
    public Long convertToDatabaseValue(t localDate) {
        // Null is stored as null, so an unset date stays unset after a save and reload.
        if (localDate == null)
            return null;
        return localDate.v1().e();
    }

    @Override
    public t convertToEntityProperty(Long databaseValue) {
        if (databaseValue == null)
            return null;
        return new t(databaseValue);
    }
}
