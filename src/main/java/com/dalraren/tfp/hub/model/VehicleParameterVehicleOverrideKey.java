/*
 * Identifies a per-vehicle parameter override by vehicle key and parameter key, the override's
 * fields without the value. Gson maps both under the override's JSON names, and the fluent setters
 * chain. Equality and hash use both keys, so every value set for one vehicle and parameter shares
 * one key.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a vehicle parameter override for one vehicle.
 */
public class VehicleParameterVehicleOverrideKey {
    @SerializedName("vehicleId")
    private VehicleKey vehicleId;

    @SerializedName("vehicleParameterId")
    private VehicleParameterKey vehicleParameterId;

    public VehicleParameterVehicleOverrideKey vehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    public VehicleKey getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
    }

    public VehicleParameterVehicleOverrideKey vehicleParameterId(VehicleParameterKey vehicleParameterId) {
        this.vehicleParameterId = vehicleParameterId;
        return this;
    }

    public VehicleParameterKey getVehicleParameterId() {
        return vehicleParameterId;
    }

    public void setVehicleParameterId(VehicleParameterKey vehicleParameterId) {
        this.vehicleParameterId = vehicleParameterId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so this key never equals the override itself. Nor does
        // it equal the customer-override key, though both pair an entity key with a parameter key.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VehicleParameterVehicleOverrideKey that = (VehicleParameterVehicleOverrideKey) o;
        // Two keys match only when customer, vehicle name and parameter name all match, since
        // VehicleKey and VehicleParameterKey compare those fields.
        return Objects.equals(vehicleId, that.vehicleId) &&
                Objects.equals(vehicleParameterId, that.vehicleParameterId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vehicleId, vehicleParameterId);
    }

    @Override
    public String toString() {
        return "VehicleParameterVehicleOverrideKey{"
                + "vehicleId=" + vehicleId
                + ", vehicleParameterId=" + vehicleParameterId + "}";
    }
}
