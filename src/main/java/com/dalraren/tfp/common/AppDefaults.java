package com.dalraren.tfp.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app defaults: a flat JSON object of settings (hub and trip service addresses, the
 * registration secret, cache refresh interval, device config file) that the host app hands to
 * TFLite.init. A load replaces the values of an earlier one.
 */
public final class AppDefaults {

    private static final Map<String, String> values = new ConcurrentHashMap<>();

    private AppDefaults() {
    }

    public static void load(final InputStream in) throws IOException {
        final JsonElement root;
        try {
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (JsonParseException e) {
            throw new IOException("App defaults are not valid JSON: " + e.getMessage(), e);
        }
        if (!root.isJsonObject()) {
            throw new IOException("App defaults must be a JSON object");
        }
        final JsonObject object = root.getAsJsonObject();
        values.clear();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            final JsonElement value = entry.getValue();
            if (value.isJsonPrimitive()) {
                values.put(entry.getKey(), value.getAsString());
            } else if (!value.isJsonNull()) {
                values.put(entry.getKey(), value.toString());
            }
        }
    }

    /**
     * The value for key, or null when it is not set.
     */
    public static String get(final String key) {
        return values.get(key);
    }

    /**
     * The value for key as a long, or defaultValue when it is not set or not a number.
     */
    public static long getLong(final String key, final long defaultValue) {
        final String value = values.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
