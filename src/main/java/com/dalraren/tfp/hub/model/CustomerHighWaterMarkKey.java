/*
 * Names a single high-water mark by customer and name, the same pair CustomerHighWaterMark
 * carries, without the timestamp. Equality and hashing use both fields, so an instance works as a
 * map key only while neither field changes.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a customer high-water mark.
 */
public class CustomerHighWaterMarkKey {
    @SerializedName("customerId")
    private CustomerKey customerId;

    @SerializedName("name")
    private String name;

    public CustomerHighWaterMarkKey customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public CustomerHighWaterMarkKey name(String name) {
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
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CustomerHighWaterMarkKey that = (CustomerHighWaterMarkKey) o;
        // Both parts must match, so the same name under another customer's short name is a
        // different key.
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, name);
    }

    @Override
    public String toString() {
        // Nests CustomerKey's own text, giving for example
        // CustomerHighWaterMarkKey{customerId=CustomerKey{shortName=c1}, name=x}.
        return "CustomerHighWaterMarkKey{"
                + "customerId=" + customerId
                + ", name=" + name + "}";
    }
}
