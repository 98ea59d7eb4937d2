/*
 * Holds only a transmission's make and model, the first two fields of Transmission without its
 * gear lists, mapped by Gson under make and model. Equality and hash use both strings, so keys
 * match on make and model alone.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a transmission model.
 */
public class TransmissionKey {
    @SerializedName("make")
    private String make;

    @SerializedName("model")
    private String model;

    public TransmissionKey make(String make) {
        this.make = make;
        return this;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public TransmissionKey model(String model) {
        this.model = model;
        return this;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Both strings must match exactly, letter case included; a null make equals only another null
     * make.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransmissionKey that = (TransmissionKey) o;
        return Objects.equals(make, that.make) &&
                Objects.equals(model, that.model);
    }

    @Override
    public int hashCode() {
        return Objects.hash(make, model);
    }

    @Override
    public String toString() {
        return "TransmissionKey{"
                + "make=" + make
                + ", model=" + model + "}";
    }
}
