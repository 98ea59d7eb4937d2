/*
 * Pairs a vehicle key with a drivetrain object, mapped by Gson under vehicleId and drivetrain. It
 * supplies fluent setters, equality, hash and a text form over those two fields.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A vehicle as the trip processor sees it, with its drivetrain.
 */
public class TripProcessorVehicle {
    @SerializedName("vehicleId")
    private VehicleKey vehicleId;

    @SerializedName("drivetrain")
    private Drivetrain drivetrain;

    public TripProcessorVehicle vehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    public VehicleKey getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
    }

    public TripProcessorVehicle drivetrain(Drivetrain drivetrain) {
        this.drivetrain = drivetrain;
        return this;
    }

    public Drivetrain getDrivetrain() {
        return drivetrain;
    }

    public void setDrivetrain(Drivetrain drivetrain) {
        this.drivetrain = drivetrain;
    }

    /**
     * Equality covers the drivetrain as well as the vehicle key, so one vehicle with two different
     * drivetrains gives two unequal objects. How the drivetrain itself is compared rests on
     * Drivetrain's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TripProcessorVehicle that = (TripProcessorVehicle) o;
        return Objects.equals(vehicleId, that.vehicleId) &&
                Objects.equals(drivetrain, that.drivetrain);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vehicleId, drivetrain);
    }

    /**
     * The drivetrain is printed through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "TripProcessorVehicle{"
                + "vehicleId=" + vehicleId
                + ", drivetrain=" + drivetrain + "}";
    }
}
