/*
 * Describes a transmission by make, model and two lists, gear names and gear ratios, mapped by
 * Gson under the field names. Nothing here ties the two lists together: their lengths and order
 * are not checked against each other. Equality, hash and the text form cover all four fields.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Objects;

/**
 * A transmission model: its gear names and ratios, lowest gear first.
 */
public class Transmission {
    @SerializedName("make")
    private String make;

    @SerializedName("model")
    private String model;

    /**
     * The setters store the caller's list itself rather than a copy. Later changes made through
     * that list, or through the list returned by the getter, show up in this object and in its
     * hash.
     */
    @SerializedName("gearNames")
    private List<String> gearNames;

    @SerializedName("gearRatios")
    private List<Double> gearRatios;

    public Transmission make(String make) {
        this.make = make;
        return this;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public Transmission model(String model) {
        this.model = model;
        return this;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Transmission gearNames(List<String> gearNames) {
        this.gearNames = gearNames;
        return this;
    }

    public List<String> getGearNames() {
        return gearNames;
    }

    public void setGearNames(List<String> gearNames) {
        this.gearNames = gearNames;
    }

    public Transmission gearRatios(List<Double> gearRatios) {
        this.gearRatios = gearRatios;
        return this;
    }

    public List<Double> getGearRatios() {
        return gearRatios;
    }

    public void setGearRatios(List<Double> gearRatios) {
        this.gearRatios = gearRatios;
    }

    /**
     * Lists compare element by element in order, so the same gears in another order are unequal.
     * Double.equals treats NaN as equal to NaN and 0.0 as unequal to -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Transmission that = (Transmission) o;
        return Objects.equals(make, that.make) &&
                Objects.equals(model, that.model) &&
                Objects.equals(gearNames, that.gearNames) &&
                Objects.equals(gearRatios, that.gearRatios);
    }

    @Override
    public int hashCode() {
        return Objects.hash(make, model, gearNames, gearRatios);
    }

    @Override
    public String toString() {
        return "Transmission{"
                + "make=" + make
                + ", model=" + model
                + ", gearNames=" + gearNames
                + ", gearRatios=" + gearRatios + "}";
    }
}
