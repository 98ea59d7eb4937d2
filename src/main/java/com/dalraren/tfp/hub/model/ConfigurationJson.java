package com.dalraren.tfp.hub.model;

import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Free-form JSON describing the configuration a record was made with (for example the trip's
 * vehicle and driver parameters). Any JSON object is valid.
 */
public class ConfigurationJson extends HashMap<String, Object> {

    /**
     * @throws IllegalArgumentException if there is no JSON object
     */
    public static void validateJsonObject(JsonObject jsonObj) {
        if (jsonObj == null) {
            throw new IllegalArgumentException("ConfigurationJson must be a JSON object");
        }
    }
}
