/*
 * Identifies one high-water mark by vehicle key and process name: the mark's own Gson fields
 * without the timestamp. Equality and hash use only those two fields, so every mark for one
 * vehicle and process shares one key whatever its time.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a vehicle high-water mark.
 */
public class VehicleHighWaterMarkKey {
    @SerializedName("vehicleId")
    private VehicleKey vehicleId;

    @SerializedName("name")
    private String name;

    public VehicleHighWaterMarkKey vehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    public VehicleKey getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
    }

    public VehicleHighWaterMarkKey name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a key never equals a VehicleHighWaterMark even when
        // vehicle and name agree.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VehicleHighWaterMarkKey that = (VehicleHighWaterMarkKey) o;
        return Objects.equals(vehicleId, that.vehicleId) &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vehicleId, name);
    }

    @Override
    public String toString() {
        return "VehicleHighWaterMarkKey{"
                + "vehicleId=" + vehicleId
                + ", name=" + name + "}";
    }
}
