/*
 * Identifies a vehicle parameter by name alone, a single Gson-mapped field with fluent and plain
 * setters. Equality and hash follow the name, so two keys are equal when their names are equal or
 * both null.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a vehicle parameter: its name.
 */
public class VehicleParameterKey {
    @SerializedName("name")
    private String name;

    public VehicleParameterKey name(String name) {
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
        VehicleParameterKey that = (VehicleParameterKey) o;
        // Names compare case-sensitively, so "Speed" and "speed" are different parameters.
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    @Override
    public String toString() {
        return "VehicleParameterKey{"
                + "name=" + name + "}";
    }
}
