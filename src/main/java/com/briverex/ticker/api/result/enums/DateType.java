package com.briverex.ticker.api.result.enums;

import d.g.c.JsonDeserializationContext;
import d.g.c.JsonDeserializer;
import d.g.c.JsonElement;
import d.g.c.JsonSerializationContext;
import d.g.c.JsonSerializer;
import d.g.c.p;

import java.lang.reflect.Type;

/**
 * Serializer writes the numeric id rather than the name, so valueOf(int) must stay its inverse: 0
 * gives SOLAR, 1 gives LUNAR.
 */
public enum DateType {
    SOLAR(0),
    LUNAR(1);

    final int id;

    DateType(int id) {
        this.id = id;
    }

    static class Serializer implements JsonSerializer<DateType>, JsonDeserializer<DateType> {
        @Override
        public DateType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // If reading the element throws p, the stack trace is printed and SOLAR is returned.
            try {
                return valueOf(json.p().intValue());
            } catch (p e) {
                e.printStackTrace();
            }
            return SOLAR;
        }

        @Override
        public JsonElement serialize(DateType src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src.id);
        }
    }

    /**
     * Any int other than 1, including unknown ids, maps to SOLAR.
     */
    public static DateType valueOf(int i) {
        if (i == 1) {
            return LUNAR;
        }
        return SOLAR;
    }
}
