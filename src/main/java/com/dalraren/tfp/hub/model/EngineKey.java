/*
 * Holds the make, model, year, horsepower and torque of an engine, the same five fields that open
 * Engine but without its rpm figures, mapped by Gson under the same JSON keys. Equality and hash
 * cover all five fields. Because highRpm and maxRpm are absent, key equality ignores rpm entirely.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of an engine model.
 */
public class EngineKey {
    @SerializedName("make")
    private String make;

    @SerializedName("model")
    private String model;

    /**
     * Year, horsepower and torque are boxed and may be null; during equals, a null in one key
     * equals only a null in the other.
     */
    @SerializedName("year")
    private Integer year;

    @SerializedName("horsepower")
    private Integer horsepower;

    @SerializedName("torque")
    private Integer torque;

    public EngineKey make(String make) {
        this.make = make;
        return this;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public EngineKey model(String model) {
        this.model = model;
        return this;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public EngineKey year(Integer year) {
        this.year = year;
        return this;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public EngineKey horsepower(Integer horsepower) {
        this.horsepower = horsepower;
        return this;
    }

    public Integer getHorsepower() {
        return horsepower;
    }

    public void setHorsepower(Integer horsepower) {
        this.horsepower = horsepower;
    }

    public EngineKey torque(Integer torque) {
        this.torque = torque;
        return this;
    }

    public Integer getTorque() {
        return torque;
    }

    public void setTorque(Integer torque) {
        this.torque = torque;
    }

    /**
     * Every one of the five fields must match. For example, keys equal in make, model and year but
     * with horsepower 300 against 310 are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EngineKey that = (EngineKey) o;
        return Objects.equals(make, that.make) &&
                Objects.equals(model, that.model) &&
                Objects.equals(year, that.year) &&
                Objects.equals(horsepower, that.horsepower) &&
                Objects.equals(torque, that.torque);
    }

    /**
     * The hash uses the same five fields in the same order as equals, which keeps equal keys at
     * equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(make, model, year, horsepower, torque);
    }

    @Override
    public String toString() {
        return "EngineKey{"
                + "make=" + make
                + ", model=" + model
                + ", year=" + year
                + ", horsepower=" + horsepower
                + ", torque=" + torque + "}";
    }
}
