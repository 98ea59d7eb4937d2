/*
 * Sets one parameter value for a single vehicle, holding the vehicle key, the parameter key and
 * the value as Gson-mapped fields. It has the same shape as the customer-wide override, with a
 * vehicle key in place of the customer key. The fluent setters chain, and equality and hash cover
 * all three fields, so changing the value makes an unequal object while its key stays the same.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A vehicle parameter value set for one vehicle.
 */
public class VehicleParameterVehicleOverride {
    /**
     * The vehicle key itself holds a customer key, so this override is tied to a vehicle name
     * within one customer.
     */
    @SerializedName("vehicleId")
    private VehicleKey vehicleId;

    @SerializedName("vehicleParameterId")
    private VehicleParameterKey vehicleParameterId;

    @SerializedName("value")
    private String value;

    public VehicleParameterVehicleOverride vehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    public VehicleKey getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
    }

    public VehicleParameterVehicleOverride vehicleParameterId(VehicleParameterKey vehicleParameterId) {
        this.vehicleParameterId = vehicleParameterId;
        return this;
    }

    public VehicleParameterKey getVehicleParameterId() {
        return vehicleParameterId;
    }

    public void setVehicleParameterId(VehicleParameterKey vehicleParameterId) {
        this.vehicleParameterId = vehicleParameterId;
    }

    public VehicleParameterVehicleOverride value(String value) {
        this.value = value;
        return this;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VehicleParameterVehicleOverride that = (VehicleParameterVehicleOverride) o;
        // VehicleKey equality compares both customer and name, so an override for a same-named
        // vehicle of another customer is not equal.
        return Objects.equals(vehicleId, that.vehicleId) &&
                Objects.equals(vehicleParameterId, that.vehicleParameterId) &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vehicleId, vehicleParameterId, value);
    }

    @Override
    public String toString() {
        return "VehicleParameterVehicleOverride{"
                + "vehicleId=" + vehicleId
                + ", vehicleParameterId=" + vehicleParameterId
                + ", value=" + value + "}";
    }
}
