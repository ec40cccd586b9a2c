package com.briverex.ticker.bean;

import com.briverex.ticker.api.result.UnionDate;

import f.b.a.c_2;

import io.objectbox.converter.PropertyConverter;

public class ConverterUtil {
    public static class DateTimeConverter implements PropertyConverter<c_2, Long> {

        @Override
        public c_2 convertToEntityProperty(Long databaseValue) {
            // A missing column value stays null rather than becoming a c_2.
            if (databaseValue == null) {
                return null;
            }
            return new c_2(databaseValue);
        }

        @Override
        public Long convertToDatabaseValue(c_2 entityProperty) {
            // Null maps back to null, so an unset date is never stored as a number.
            return entityProperty == null ? null : entityProperty.e();
        }
    }

    public static class UnionDateConverter implements PropertyConverter<UnionDate, Integer> {

        @Override
        public UnionDate convertToEntityProperty(Integer databaseValue) {
            // Anything below 100_000_000 reads as no date: 99_999_999 and 0 give null, 100_000_000
            // gives a UnionDate.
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
