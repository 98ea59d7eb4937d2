/*
 * Wraps a customer's short name in a Gson-mapped object, so in JSON a customer reference is an
 * object holding shortName rather than a bare string.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a customer: its short name.
 */
public class CustomerKey {
    @SerializedName("shortName")
    private String shortName;

    public CustomerKey shortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CustomerKey that = (CustomerKey) o;
        // Compares the short name exactly, case included, so c1 and C1 are different keys; a null
        // short name equals only another null.
        return Objects.equals(shortName, that.shortName);
    }

    @Override
    public int hashCode() {
        // Objects.hash over one field is 31 plus that field's hash, not the field's hash alone.
        return Objects.hash(shortName);
    }

    @Override
    public String toString() {
        return "CustomerKey{"
                + "shortName=" + shortName + "}";
    }
}
