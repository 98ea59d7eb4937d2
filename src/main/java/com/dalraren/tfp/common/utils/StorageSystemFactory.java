/*
 * Builds the library's storage under one folder of the app's files directory: a single shared
 * store for protobuf trip files, and JSON stores made per type on demand. Both kinds write beneath
 * the same root, so factoryReset's recursive delete removes trip files and JSON files together. A
 * process-wide default factory can be set and fetched, and it stays null until set.
 */
package com.dalraren.tfp.common.utils;

import com.dalraren.tfp.common.configuration.cache.InfoCache;
import com.dalraren.tfp.wrappers.context.AndroidContext;
import com.dalraren.tfp.wrappers.context.Context;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Everything the library keeps lives under one folder of the app's storage: trip files, and
 * JSON files for the info caches and the registration. factoryReset wipes that folder.
 */
public class StorageSystemFactory {

    private static final String ROOT_FOLDER = "tfp";

    private static StorageSystemFactory defaultStorageSystemFactory;

    private final File root;
    private final AndroidTripDataProtobufStorageSystem tripDataStorageSystem;
    /**
     * Jackson sees fields only, private ones included, and ignores getters and setters. Unknown
     * properties are skipped on read, so a JSON file with extra keys still loads.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .addMixIn(InfoCache.class, InfoCacheMixIn.class);

    public StorageSystemFactory(final Context context) {
        // The cast means any Context that is not an AndroidContext fails here with
        // ClassCastException.
        root = new File(((AndroidContext) context).getWrapped().getFilesDir(), ROOT_FOLDER);
        tripDataStorageSystem = new AndroidTripDataProtobufStorageSystem(root);
    }

    public static StorageSystemFactory getDefaultStorageSystemFactory() {
        return defaultStorageSystemFactory;
    }

    public static void setDefaultStorageSystemFactory(final StorageSystemFactory storageSystemFactory) {
        defaultStorageSystemFactory = storageSystemFactory;
    }

    public AndroidTripDataProtobufStorageSystem getTripDataStorageSystemInstance() {
        return tripDataStorageSystem;
    }

    /**
     * Keeps objects of type as JSON files named after them (an info cache by its name).
     */
    public <T> StorageSystem<T> getJsonStorageSystemInstance(final Class<T> type) {
        // A new store object is made on each call, but all of them share the one mapper and root.
        return new StorageSystem<T>() {
            @Override
            public T read(final String name) throws IOException {
                final File file = new File(root, name + ".json");
                // A missing file gives null, as StorageSystem asks; for example, name "x" reads
                // root/x.json.
                return file.isFile() ? mapper.readValue(file, type) : null;
            }

            @Override
            public void write(final T data, final String name) throws IOException {
                // The root may be gone after factoryReset, so it is created again before writing.
                root.mkdirs();
                mapper.writeValue(new File(root, name + ".json"), data);
            }
        };
    }

    /**
     * Wipes all that the library stored.
     */
    public void factoryReset() {
        delete(root);
    }

    /**
     * Children are deleted first because File.delete fails on a folder that is not empty.
     * listFiles gives null for a plain file, which ends the recursion, and failed deletes are
     * ignored.
     */
    private static void delete(final File file) {
        final File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * An info cache is stored as its map of entries alone.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    private abstract static class InfoCacheMixIn {
        /**
         * Field detection is off for the mixin, so this explicit property makes the cache map the
         * only thing written and read for an InfoCache.
         */
        @JsonProperty("cache")
        abstract HashMap<?, ?> getCache();

        @JsonProperty("cache")
        abstract void setCache(HashMap<?, ?> cache);
    }
}
