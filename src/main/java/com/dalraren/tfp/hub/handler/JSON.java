/*
 * Builds one Gson instance when the class is first loaded and hands it out through getGson, so
 * every caller serializes with the same configuration. It pairs a private adapter that writes and
 * reads OffsetDateTime values as ISO-8601 strings with the adapter factories supplied by each
 * model class.
 */
package com.dalraren.tfp.hub.handler;

import com.dalraren.tfp.hub.model.Acceleration;
import com.dalraren.tfp.hub.model.CruiseOpportunity;
import com.dalraren.tfp.hub.model.FuelInGear;
import com.dalraren.tfp.hub.model.FuelInGearAllOf;
import com.dalraren.tfp.hub.model.IdleDetail;
import com.dalraren.tfp.hub.model.IdleDetailAllOf;
import com.dalraren.tfp.hub.model.IdleDetailKey;
import com.dalraren.tfp.hub.model.KeyCycle;
import com.dalraren.tfp.hub.model.KeyCycleAllOf;
import com.dalraren.tfp.hub.model.Speed;
import com.dalraren.tfp.hub.model.SpeedAllOf;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The Gson shared by the hub client: dates as ISO-8601 offset date-times, and the models that
 * validate what they read.
 */
public class JSON {

    /**
     * Gson instances are immutable and thread-safe once created, so this single static instance
     * can be shared across threads without locking.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeTypeAdapter())
            .registerTypeAdapterFactory(new Acceleration.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(new CruiseOpportunity.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(new FuelInGear.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(new FuelInGearAllOf.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(new IdleDetail.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(new IdleDetailAllOf.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(new IdleDetailKey.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(new KeyCycle.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(new KeyCycleAllOf.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(new Speed.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(new SpeedAllOf.CustomTypeAdapterFactory())
            .create();

    /**
     * Returns the same instance on every call, so no caller can change the configuration for
     * others.
     */
    public static Gson getGson() {
        return gson;
    }

    private static final class OffsetDateTimeTypeAdapter extends TypeAdapter<OffsetDateTime> {
        @Override
        public void write(JsonWriter out, OffsetDateTime value) throws IOException {
            // A null date becomes a JSON null, so format is never called with null.
            if (value == null) {
                out.nullValue();
            } else {
                // The output always carries an offset, written as "Z" for UTC or as a suffix such
                // as "+02:00".
                out.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value));
            }
        }

        @Override
        public OffsetDateTime read(JsonReader in) throws IOException {
            // Peeking first is required because nextString throws on a NULL token, and nextNull
            // consumes that token so the reader moves past it.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Text without an offset fails here with a DateTimeParseException instead of being
            // read as a local time.
            return OffsetDateTime.parse(in.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        }
    }
}
