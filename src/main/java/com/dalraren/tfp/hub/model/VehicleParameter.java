/*
 * Holds one vehicle parameter as a name and a string value, mapped to JSON by Gson, with fluent
 * setters that return this and plain accessors. Equality and hash cover both fields, so the same
 * name with a different value is a different parameter object.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A named parameter value of a vehicle.
 */
public class VehicleParameter {
    @SerializedName("name")
    private String name;

    /**
     * The value is kept as text whatever it stands for, so "1" and "1.0" are unequal and callers
     * must parse it themselves.
     */
    @SerializedName("value")
    private String value;

    public VehicleParameter name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public VehicleParameter value(String value) {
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
        VehicleParameter that = (VehicleParameter) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public String toString() {
        return "VehicleParameter{"
                + "name=" + name
                + ", value=" + value + "}";
    }
}
