/*
 * Maps the two calendar kinds to integer ids and converts them to and from JSON numbers through a
 * nested Gson serializer; on read, any number other than 1 falls back to SOLAR, and so does a
 * parse failure.
 */
package com.briverex.ticker.api.result.enums;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum DateType {
    SOLAR(0),
    LUNAR(1);

    /**
     * Wire value written by serialize; SOLAR is 0 and LUNAR is 1.
     */
    final int id;

    DateType(int id) {
        this.id = id;
    }

    static class Serializer implements JsonSerializer<DateType>, JsonDeserializer<DateType> {
        @Override
        public DateType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // If reading the element throws JsonParseException, the stack trace is printed and SOLAR is returned.
            try {
                return valueOf(json.getAsNumber().intValue());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            return SOLAR;
        }

        @Override
        public JsonElement serialize(DateType src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes only the id, so LUNAR becomes the JSON number 1 rather than its name.
            return context.serialize(src.id);
        }
    }

    /**
     * Overloads the enum's String valueOf; only 1 gives LUNAR, so 0, 2 or -5 all give SOLAR.
     */
    public static DateType valueOf(int i) {
        if (i == 1) {
            return LUNAR;
        }
        return SOLAR;
    }
}
