/*
 * Records a timestamp for one customer and one name, with the customer held as a nested
 * CustomerKey rather than a plain string. Values are set through chainable or plain setters.
 * Equality compares field by field, and the nested key is compared through CustomerKey's own
 * equals.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.time.OffsetDateTime;
import java.util.Objects;

/**
 * How far a named process got for a customer.
 */
public class CustomerHighWaterMark {
    @SerializedName("customerId")
    private CustomerKey customerId;

    @SerializedName("name")
    private String name;

    @SerializedName("highWaterMark")
    private OffsetDateTime highWaterMark;

    public CustomerHighWaterMark customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public CustomerHighWaterMark name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CustomerHighWaterMark highWaterMark(OffsetDateTime highWaterMark) {
        this.highWaterMark = highWaterMark;
        return this;
    }

    public OffsetDateTime getHighWaterMark() {
        return highWaterMark;
    }

    public void setHighWaterMark(OffsetDateTime highWaterMark) {
        this.highWaterMark = highWaterMark;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CustomerHighWaterMark that = (CustomerHighWaterMark) o;
        // OffsetDateTime.equals compares local time and offset, so two marks for the same instant
        // written as 10:00+01:00 and 09:00Z are unequal here.
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(highWaterMark, that.highWaterMark);
    }

    @Override
    public int hashCode() {
        // Hashes the nested CustomerKey through its own hashCode, so the result follows that key's
        // short name as well as the name and timestamp.
        return Objects.hash(customerId, name, highWaterMark);
    }

    @Override
    public String toString() {
        return "CustomerHighWaterMark{"
                + "customerId=" + customerId
                + ", name=" + name
                + ", highWaterMark=" + highWaterMark + "}";
    }
}
