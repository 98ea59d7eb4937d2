/*
 * Wraps one parameter name string, mapped by Gson under "name". Equals, hashCode and toString
 * depend on that name alone, and ServiceParameter and ServiceParameterKey hold this key as a
 * field.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a service parameter name.
 */
public class ServiceParameterNameKey {
    @SerializedName("name")
    private String name;

    public ServiceParameterNameKey name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name comparison is exact, so names that differ only in letter case are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServiceParameterNameKey that = (ServiceParameterNameKey) o;
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    @Override
    public String toString() {
        return "ServiceParameterNameKey{"
                + "name=" + name + "}";
    }
}
