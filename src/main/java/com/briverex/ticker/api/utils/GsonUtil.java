package com.briverex.ticker.api.utils;

import com.briverex.ticker.api.result.UnionDate;

import d.g.c.Gson;
import d.g.c.GsonBuilder;
import d.g.c.TypeAdapter;
import d.g.c.b0.JsonReader;
import d.g.c.b0.JsonWriter;

import f.b.a.DateTime;
import f.b.a.DateTimeZone;
import f.b.a.Duration;
import f.b.a.t;
import f.b.a.v;

import java.io.IOException;

/**
 * Holds one shared Gson with adapters for the date, duration and union-date types registered
 * below.
 */
public class GsonUtil {
    /**
     * Used only by the t reader; the zone is looked up once, when the class loads.
     */
    private final static DateTimeZone shanghaiTimeZone = DateTimeZone.forID("Asia/Shanghai");
    private static Gson gson;

    /**
     * Built on the first call and cached, so every later call returns the same instance with the
     * same adapters.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().k(DateTime.class, new TypeAdapter<DateTime>() {
                @Override
                public void write(JsonWriter out, DateTime value) throws IOException {
                    // Null takes its own branch because the other branch dereferences value; the
                    // other writers follow the same pattern.
                    if (value != null) {
                        out.K0(value.e());
                    } else {
                        out.Q();
                    }
                }

                @Override
                public DateTime read(JsonReader in) throws IOException {
                    return new DateTime(in.X());
                }
            }).k(Duration.class, new TypeAdapter<Duration>() {
                @Override
                public void write(JsonWriter out, Duration value) throws IOException {
                    if (value != null) {
                        out.K0(value.e());
                    } else {
                        out.Q();
                    }
                }

                @Override
                public Duration read(JsonReader in) throws IOException {
                    return new Duration(in.X());
                }
            }).k(UnionDate.class, new TypeAdapter<UnionDate>() {
                @Override
                public void write(JsonWriter out, UnionDate value) throws IOException {
                    if (value == null) {
                        out.Q();
                    } else {
                        out.K0(value.getValue());
                    }
                }

                @Override
                public UnionDate read(JsonReader in) throws IOException {
                    // This must accept whatever getValue() produces in write above, since the two
                    // form a round trip.
                    return new UnionDate(in.R());
                }
            }).k(t.class, new TypeAdapter<t>() {
                @Override
                public void write(JsonWriter out, t value) throws IOException {
                    if (value == null) {
                        out.Q();
                    } else {
                        out.K0(value.v1().e());
                    }
                }

                @Override
                public t read(JsonReader in) throws IOException {
                    // The incoming value is first bound to Asia/Shanghai, unlike the v reader,
                    // which binds UTC.
                    return new t(in.X(), shanghaiTimeZone).v1().z2(DateTimeZone.n()).M1();
                }
            }).k(v.class, new TypeAdapter<v>() {
                @Override
                public void write(JsonWriter out, v value) throws IOException {
                    if (value == null) {
                        out.Q();
                    } else {
                        out.K0(value.a0());
                    }
                }

                @Override
                public v read(JsonReader in) throws IOException {
                    // Bound to UTC, unlike the t reader, which starts from Asia/Shanghai.
                    return new v(in.X(), DateTimeZone.UTC);
                }
            }).create();
        }
        return gson;
    }
}
