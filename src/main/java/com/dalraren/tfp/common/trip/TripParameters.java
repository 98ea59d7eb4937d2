/*
 * Holds the vehicle and driver parameter maps, the device info and an instance id, and turns them
 * into one JSON object.
 */
package com.dalraren.tfp.common.trip;

import com.dalraren.tfp.common.device.UniqueDeviceInfo;
import com.google.gson.Gson;

import java.util.Map;

/**
 * The configuration a trip was collected with, written into the trip's info as JSON.
 */
class TripParameters {
    private final Map<String, String> vehicleParameters;
    private final Map<String, String> driverParameters;
    private final UniqueDeviceInfo deviceInfo;
    private final String instanceId;

    TripParameters(Map<String, String> vehicleParameters, Map<String, String> driverParameters, UniqueDeviceInfo deviceInfo, String instanceId) {
        this.vehicleParameters = vehicleParameters;
        this.driverParameters = driverParameters;
        this.deviceInfo = deviceInfo;
        this.instanceId = instanceId;
    }

    String toJsonString() {
        // Gson serialises the private fields by reflection, so each field name becomes a JSON key,
        // and null fields are left out by default.
        return new Gson().toJson(this);
    }
}
