/*
 * Records a vehicle's customer key, name and VIN string, mapped by Gson under customerId, name and
 * vin. Equality, hash and the text form all use the three fields, and the fluent methods return
 * this for chaining.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A vehicle of a customer.
 */
public class Vehicle {
    @SerializedName("customerId")
    private CustomerKey customerId;

    @SerializedName("name")
    private String name;

    /**
     * Stored as given; no length or character check is done on the VIN here.
     */
    @SerializedName("vin")
    private String vin;

    public Vehicle customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public Vehicle name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Vehicle vin(String vin) {
        this.vin = vin;
        return this;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * All three fields must match, so the same VIN under two names or two customers yields unequal
     * vehicles.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Vehicle that = (Vehicle) o;
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(vin, that.vin);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, name, vin);
    }

    /**
     * The customer key is printed through its own toString, and any unset field as null.
     */
    @Override
    public String toString() {
        return "Vehicle{"
                + "customerId=" + customerId
                + ", name=" + name
                + ", vin=" + vin + "}";
    }
}
