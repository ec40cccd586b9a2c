/*
 * Builds one Gson that reads and writes Joda DateTime, Duration, LocalDate and LocalTime, plus
 * UnionDate, as plain JSON numbers. The instance is created on the first getGson call, kept in a
 * static field and returned to every later caller. Each adapter is wrapped with nullSafe, so a
 * JSON null reads as null and a null value writes as null without reaching the adapter's own read
 * or write.
 */
package com.briverex.ticker.api.utils;

import com.briverex.ticker.api.result.UnionDate;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.io.IOException;

public class GsonUtil {
    /**
     * Cached instance; stays null until the first getGson call builds it.
     */
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new TypeAdapter<DateTime>() {
                @Override
                public void write(JsonWriter out, DateTime value) throws IOException {
                    if (value != null) {
                        // Epoch milliseconds, so the DateTime's zone is dropped; read rebuilds it
                        // in the default zone.
                        out.value(value.getMillis());
                    } else {
                        out.nullValue();
                    }
                }

                @Override
                public DateTime read(JsonReader in) throws IOException {
                    // nextLong throws if the token is not a number; a JSON null never gets here
                    // because of nullSafe.
                    return new DateTime(in.nextLong());
                }
            }.nullSafe()).registerTypeAdapter(Duration.class, new TypeAdapter<Duration>() {
                @Override
                public void write(JsonWriter out, Duration value) throws IOException {
                    if (value != null) {
                        // Length in milliseconds, so a 90-second Duration is written as 90000.
                        out.value(value.getMillis());
                    } else {
                        out.nullValue();
                    }
                }

                @Override
                public Duration read(JsonReader in) throws IOException {
                    return new Duration(in.nextLong());
                }
            }.nullSafe()).registerTypeAdapter(UnionDate.class, new TypeAdapter<UnionDate>() {
                @Override
                public void write(JsonWriter out, UnionDate value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        // Written as a number from getValue and read back with nextInt, so the
                        // value must fit in an int.
                        out.value(value.getValue());
                    }
                }

                @Override
                public UnionDate read(JsonReader in) throws IOException {
                    return new UnionDate(in.nextInt());
                }
            }.nullSafe()).registerTypeAdapter(LocalDate.class, new TypeAdapter<LocalDate>() {
                @Override
                public void write(JsonWriter out, LocalDate value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        // Midnight at the start of that day in the default zone, as epoch
                        // milliseconds.
                        out.value(value.toDateTimeAtStartOfDay().getMillis());
                    }
                }

                @Override
                public LocalDate read(JsonReader in) throws IOException {
                    // The incoming value is bound to the device zone, as write above makes it, unlike
                    // the LocalTime reader, which binds UTC.
                    return new LocalDate(in.nextLong(), DateTimeZone.getDefault());
                }
            }.nullSafe()).registerTypeAdapter(LocalTime.class, new TypeAdapter<LocalTime>() {
                @Override
                public void write(JsonWriter out, LocalTime value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        // Milliseconds since midnight, e.g. 13:30 is 13*3600000 + 30*60000 =
                        // 48600000; reading this in UTC gives back 13:30 with no zone shift.
                        out.value(value.getMillisOfDay());
                    }
                }

                @Override
                public LocalTime read(JsonReader in) throws IOException {
                    // Bound to UTC, unlike the LocalDate reader, which starts from the device zone.
                    return new LocalTime(in.nextLong(), DateTimeZone.UTC);
                }
            }.nullSafe()).create();
        }
        return gson;
    }
}
