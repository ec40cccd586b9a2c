/*
 * Converts between entity values and stored numbers: DateTime to and from epoch milliseconds as
 * Long, and UnionDate to and from its Integer value, with null passed through both ways.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.api.result.UnionDate;

import org.joda.time.DateTime;

import io.objectbox.converter.PropertyConverter;

public class ConverterUtil {
    public static class DateTimeConverter implements PropertyConverter<DateTime, Long> {

        @Override
        public DateTime convertToEntityProperty(Long databaseValue) {
            // A missing column value stays null rather than becoming a DateTime.
            if (databaseValue == null) {
                return null;
            }
            return new DateTime(databaseValue);
        }

        @Override
        public Long convertToDatabaseValue(DateTime entityProperty) {
            // Stores getMillis(), so a DateTime read back uses the default time zone rather than
            // the one it was written with.
            return entityProperty == null ? null : entityProperty.getMillis();
        }
    }

    public static class UnionDateConverter implements PropertyConverter<UnionDate, Integer> {

        @Override
        public UnionDate convertToEntityProperty(Integer databaseValue) {
            // Stored values below 100,000,000 also read back as null: 99,999,999 gives null, while
            // 100,000,000 builds a UnionDate.
            if (databaseValue == null || databaseValue < 100_000_000) {
                return null;
            }
            return new UnionDate(databaseValue);
        }

        @Override
        public Integer convertToDatabaseValue(UnionDate entityProperty) {
            return entityProperty == null ? null : entityProperty.getValue();
        }
    }
}
