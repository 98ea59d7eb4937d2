/*
 * Sets one parameter value for all vehicles of one customer, holding the customer key, the
 * parameter key and the value as Gson-mapped fields. The fluent setters return this for chaining.
 * Equality and hash cover all three fields, so two overrides for the same customer and parameter
 * with different values are unequal. Matching overrides by customer and parameter alone takes the
 * customer-override key type, which drops the value.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A vehicle parameter value set for all vehicles of a customer.
 */
public class VehicleParameterCustomerOverride {
    @SerializedName("customerId")
    private CustomerKey customerId;

    /**
     * The parameter is referenced through its key, which holds only the name, so an override
     * carries no other data about the parameter.
     */
    @SerializedName("vehicleParameterId")
    private VehicleParameterKey vehicleParameterId;

    @SerializedName("value")
    private String value;

    public VehicleParameterCustomerOverride customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public VehicleParameterCustomerOverride vehicleParameterId(VehicleParameterKey vehicleParameterId) {
        this.vehicleParameterId = vehicleParameterId;
        return this;
    }

    public VehicleParameterKey getVehicleParameterId() {
        return vehicleParameterId;
    }

    public void setVehicleParameterId(VehicleParameterKey vehicleParameterId) {
        this.vehicleParameterId = vehicleParameterId;
    }

    public VehicleParameterCustomerOverride value(String value) {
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
        VehicleParameterCustomerOverride that = (VehicleParameterCustomerOverride) o;
        // The value is compared with String equality, so any difference in case or whitespace
        // makes two overrides unequal.
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(vehicleParameterId, that.vehicleParameterId) &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, vehicleParameterId, value);
    }

    @Override
    public String toString() {
        return "VehicleParameterCustomerOverride{"
                + "customerId=" + customerId
                + ", vehicleParameterId=" + vehicleParameterId
                + ", value=" + value + "}";
    }
}
