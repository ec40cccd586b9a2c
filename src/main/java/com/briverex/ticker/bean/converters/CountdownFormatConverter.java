/*
 * Stores a CountdownFormat in an ObjectBox String column as its toString text, and reads it back
 * through CountdownFormat.fromString.
 */
package com.briverex.ticker.bean.converters;

import com.briverex.ticker.bean.CountdownFormat;

import io.objectbox.converter.PropertyConverter;

/**
 * @Description 时间折算格式的转换器
 */
public class CountdownFormatConverter implements PropertyConverter<CountdownFormat, String> {

    @Override
    public String convertToDatabaseValue(CountdownFormat countdownFormat) {
        // A null format is written as the default format's text, so this converter never hands
        // null to the column.
        if (countdownFormat == null) {
            return CountdownFormat.getDefault().toString();
        } else {
            return countdownFormat.toString();
        }
    }

    @Override
    public CountdownFormat convertToEntityProperty(String databaseValue) {
        return CountdownFormat.fromString(databaseValue);
    }
}
