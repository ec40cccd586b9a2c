/*
 * Saves a MomentType under its enum constant name and reads it back with valueOf. COUNTDOWN stands
 * in for a null value on write and for a null or empty string on read.
 */
package com.briverex.ticker.bean.converters;

import android.text.TextUtils;

import com.briverex.ticker.api.result.enums.MomentType;

import io.objectbox.converter.PropertyConverter;

/**
 * @Description MomentType Converter
 */
public class MomentTypeConverter implements PropertyConverter<MomentType, String> {

    @Override
    public String convertToDatabaseValue(MomentType momentType) {
        if (momentType == null) {
            return MomentType.COUNTDOWN.name();
        } else {
            return momentType.name();
        }
    }

    @Override
    public MomentType convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return MomentType.COUNTDOWN;
        } else {
            // valueOf throws IllegalArgumentException for any text that is not an exact constant
            // name, such as a lower-case spelling.
            return MomentType.valueOf(databaseValue);
        }
    }
}
