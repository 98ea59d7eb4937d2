/*
 * Records the offset timestamp reached by a named process for one vehicle, kept alongside the
 * vehicle key and the process name as Gson-mapped fields. The fluent setters return this for
 * chaining. Equality and hash use all three fields, so two marks for the same vehicle and name but
 * at different times are unequal.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.time.OffsetDateTime;
import java.util.Objects;

/**
 * How far a named process got for a vehicle.
 */
public class VehicleHighWaterMark {
    @SerializedName("vehicleId")
    private VehicleKey vehicleId;

    /**
     * The name separates several processes tracked for the same vehicle. The high-water-mark key
     * type pairs it with the vehicle key to pick out one mark.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("highWaterMark")
    private OffsetDateTime highWaterMark;

    public VehicleHighWaterMark vehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    public VehicleKey getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
    }

    public VehicleHighWaterMark name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public VehicleHighWaterMark highWaterMark(OffsetDateTime highWaterMark) {
        this.highWaterMark = highWaterMark;
        return this;
    }

    public OffsetDateTime getHighWaterMark() {
        return highWaterMark;
    }

    public void setHighWaterMark(OffsetDateTime highWaterMark) {
        this.highWaterMark = highWaterMark;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VehicleHighWaterMark that = (VehicleHighWaterMark) o;
        // OffsetDateTime.equals compares both the local date-time and the offset. So 10:00+01:00
        // and 09:00Z, though they are the same instant, make two marks unequal.
        return Objects.equals(vehicleId, that.vehicleId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(highWaterMark, that.highWaterMark);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vehicleId, name, highWaterMark);
    }

    @Override
    public String toString() {
        return "VehicleHighWaterMark{"
                + "vehicleId=" + vehicleId
                + ", name=" + name
                + ", highWaterMark=" + highWaterMark + "}";
    }
}
