/*
 * Converts Timestamp values for Gson. They are written as a "yyyy-MM-dd HH:mm:ss" string and read
 * back either from that string or from a JSON number taken as epoch milliseconds.
 */
package com.cymelio.cgtzhttp.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads and writes {@link Timestamp} as the gateway's "yyyy-MM-dd HH:mm:ss", or from epoch
 * milliseconds.
 */
public class TimestampTypeAdapter implements JsonSerializer<Timestamp>, JsonDeserializer<Timestamp> {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public JsonElement serialize(Timestamp src, Type typeOfSrc, JsonSerializationContext context) {
        // A new SimpleDateFormat is made per call because that class is not thread-safe and
        // parsing runs on OkHttp threads; milliseconds are dropped, so 12:00:00.750 is written as
        // 12:00:00.
        return new JsonPrimitive(new SimpleDateFormat(FORMAT, Locale.CHINA).format(src));
    }

    @Override
    public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonPrimitive value = json.getAsJsonPrimitive();
        // A number such as 1500000000000 is taken directly as milliseconds since the epoch.
        if (value.isNumber()) {
            return new Timestamp(value.getAsLong());
        }
        try {
            // Text that does not match the pattern becomes a JsonParseException, which Gson passes
            // up to the caller of fromJson.
            return new Timestamp(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(value.getAsString()).getTime());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
