/*
 * Holds one name and value pair, both strings, that Gson maps to and from the JSON keys "name" and
 * "value". The fluent methods set a field and return the same object so calls can be chained, and
 * equality, hashing and the text form all use both fields.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A named parameter value of an employee.
 */
public class EmployeeParameter {
    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public EmployeeParameter name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EmployeeParameter value(String value) {
        this.value = value;
        return this;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Two parameters are equal only when both name and value match, with two nulls counting as
     * equal; the getClass check means an instance of a subclass never equals a plain one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EmployeeParameter that = (EmployeeParameter) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public String toString() {
        return "EmployeeParameter{"
                + "name=" + name
                + ", value=" + value + "}";
    }
}
