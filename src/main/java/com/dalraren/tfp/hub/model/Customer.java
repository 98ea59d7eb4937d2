/*
 * Carries a customer's short name and display name as Gson-mapped fields, with chainable setters
 * that return this and value-based equality over both fields.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A customer (fleet) of the hub.
 */
public class Customer {
    /**
     * Compared together with name in equals and hashCode, so two Customer objects that share a
     * short name but differ in name are unequal.
     */
    @SerializedName("shortName")
    private String shortName;

    @SerializedName("name")
    private String name;

    public Customer shortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Customer name(String name) {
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
        Customer that = (Customer) o;
        // Objects.equals treats two null fields as equal, so two freshly built Customer objects
        // with no fields set are equal.
        return Objects.equals(shortName, that.shortName) &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(shortName, name);
    }

    @Override
    public String toString() {
        return "Customer{"
                + "shortName=" + shortName
                + ", name=" + name + "}";
    }
}
