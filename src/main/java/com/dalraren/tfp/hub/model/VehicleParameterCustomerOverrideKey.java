/*
 * Identifies a customer-wide parameter override by its customer key and parameter key, the
 * override's own fields without the value. Gson maps both under the same JSON names as the
 * override, and the fluent setters chain. Equality and hash use both keys, so every value set for
 * one customer and parameter maps to one key.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a customer-wide vehicle parameter override.
 */
public class VehicleParameterCustomerOverrideKey {
    @SerializedName("customerId")
    private CustomerKey customerId;

    @SerializedName("vehicleParameterId")
    private VehicleParameterKey vehicleParameterId;

    public VehicleParameterCustomerOverrideKey customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public VehicleParameterCustomerOverrideKey vehicleParameterId(VehicleParameterKey vehicleParameterId) {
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
        // An exact class match is required, so this key never equals an override or the
        // vehicle-override key, even when their shared fields agree.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VehicleParameterCustomerOverrideKey that = (VehicleParameterCustomerOverrideKey) o;
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(vehicleParameterId, that.vehicleParameterId);
    }

    @Override
    public int hashCode() {
        // The hash relies on each key's own hashCode; VehicleParameterKey hashes only its name.
        return Objects.hash(customerId, vehicleParameterId);
    }

    @Override
    public String toString() {
        return "VehicleParameterCustomerOverrideKey{"
                + "customerId=" + customerId
                + ", vehicleParameterId=" + vehicleParameterId + "}";
    }
}
