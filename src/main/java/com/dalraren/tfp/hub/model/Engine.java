/*
 * Describes one engine with a string make and model and boxed Integer year, horsepower, torque and
 * two rpm figures, all mapped by Gson under keys equal to the field names. The first five fields
 * are the same ones EngineKey holds; highRpm and maxRpm exist only here. Each field has a fluent
 * setter returning this, a getter and a plain setter, and equals, hashCode and toString use all
 * seven fields.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * An engine model with its rpm ranges.
 */
public class Engine {
    @SerializedName("make")
    private String make;

    @SerializedName("model")
    private String model;

    /**
     * Boxed, so a missing JSON value stays null instead of turning into 0. Callers that unbox it
     * into an int get a NullPointerException on null.
     */
    @SerializedName("year")
    private Integer year;

    @SerializedName("horsepower")
    private Integer horsepower;

    @SerializedName("torque")
    private Integer torque;

    /**
     * No range or order is enforced between highRpm and maxRpm, so any pair of values, including
     * null, is accepted as given.
     */
    @SerializedName("highRpm")
    private Integer highRpm;

    @SerializedName("maxRpm")
    private Integer maxRpm;

    public Engine make(String make) {
        this.make = make;
        return this;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public Engine model(String model) {
        this.model = model;
        return this;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Engine year(Integer year) {
        this.year = year;
        return this;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Engine horsepower(Integer horsepower) {
        this.horsepower = horsepower;
        return this;
    }

    public Integer getHorsepower() {
        return horsepower;
    }

    public void setHorsepower(Integer horsepower) {
        this.horsepower = horsepower;
    }

    public Engine torque(Integer torque) {
        this.torque = torque;
        return this;
    }

    public Integer getTorque() {
        return torque;
    }

    public void setTorque(Integer torque) {
        this.torque = torque;
    }

    public Engine highRpm(Integer highRpm) {
        this.highRpm = highRpm;
        return this;
    }

    public Integer getHighRpm() {
        return highRpm;
    }

    public void setHighRpm(Integer highRpm) {
        this.highRpm = highRpm;
    }

    public Engine maxRpm(Integer maxRpm) {
        this.maxRpm = maxRpm;
        return this;
    }

    public Integer getMaxRpm() {
        return maxRpm;
    }

    public void setMaxRpm(Integer maxRpm) {
        this.maxRpm = maxRpm;
    }

    /**
     * Integer fields are compared with Objects.equals, which calls Integer.equals and so compares
     * values rather than object identity. Two engines that differ only in maxRpm, say 6500 against
     * 7000, are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Engine that = (Engine) o;
        return Objects.equals(make, that.make) &&
                Objects.equals(model, that.model) &&
                Objects.equals(year, that.year) &&
                Objects.equals(horsepower, that.horsepower) &&
                Objects.equals(torque, that.torque) &&
                Objects.equals(highRpm, that.highRpm) &&
                Objects.equals(maxRpm, that.maxRpm);
    }

    @Override
    public int hashCode() {
        return Objects.hash(make, model, year, horsepower, torque, highRpm, maxRpm);
    }

    @Override
    public String toString() {
        return "Engine{"
                + "make=" + make
                + ", model=" + model
                + ", year=" + year
                + ", horsepower=" + horsepower
                + ", torque=" + torque
                + ", highRpm=" + highRpm
                + ", maxRpm=" + maxRpm + "}";
    }
}
