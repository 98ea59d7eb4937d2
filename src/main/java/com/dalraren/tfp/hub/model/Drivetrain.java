/*
 * Ties a vehicle to two numeric drivetrain figures and to an engine and a transmission, each
 * referenced through its own key type. The numbers are boxed Doubles, so a missing JSON value
 * stays null rather than becoming 0.0. Setters come in chainable and plain forms, and equals and
 * hashCode use all five fields.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The drivetrain of a vehicle: axle ratio, tire revolutions per mile, engine and transmission.
 */
public class Drivetrain {
    @SerializedName("vehicleId")
    private VehicleKey vehicleId;

    /**
     * Null when not supplied; unboxing it in double arithmetic throws NullPointerException on
     * null.
     */
    @SerializedName("axleRatio")
    private Double axleRatio;

    @SerializedName("tireRevolutionsPerMile")
    private Double tireRevolutionsPerMile;

    /**
     * Held as EngineKey and TransmissionKey values rather than full records, so comparing two
     * drivetrains compares only through those keys' own equals.
     */
    @SerializedName("engineId")
    private EngineKey engineId;

    @SerializedName("transmissionId")
    private TransmissionKey transmissionId;

    public Drivetrain vehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    public VehicleKey getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Drivetrain axleRatio(Double axleRatio) {
        this.axleRatio = axleRatio;
        return this;
    }

    public Double getAxleRatio() {
        return axleRatio;
    }

    public void setAxleRatio(Double axleRatio) {
        this.axleRatio = axleRatio;
    }

    public Drivetrain tireRevolutionsPerMile(Double tireRevolutionsPerMile) {
        this.tireRevolutionsPerMile = tireRevolutionsPerMile;
        return this;
    }

    public Double getTireRevolutionsPerMile() {
        return tireRevolutionsPerMile;
    }

    public void setTireRevolutionsPerMile(Double tireRevolutionsPerMile) {
        this.tireRevolutionsPerMile = tireRevolutionsPerMile;
    }

    public Drivetrain engineId(EngineKey engineId) {
        this.engineId = engineId;
        return this;
    }

    public EngineKey getEngineId() {
        return engineId;
    }

    public void setEngineId(EngineKey engineId) {
        this.engineId = engineId;
    }

    public Drivetrain transmissionId(TransmissionKey transmissionId) {
        this.transmissionId = transmissionId;
        return this;
    }

    public TransmissionKey getTransmissionId() {
        return transmissionId;
    }

    public void setTransmissionId(TransmissionKey transmissionId) {
        this.transmissionId = transmissionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Drivetrain that = (Drivetrain) o;
        // The Double fields go through Double.equals, which compares bit patterns: 0.0 and -0.0
        // are unequal, and two NaN values are equal. A ratio computed as 0.1 + 0.2 is
        // 0.30000000000000004 and does not equal a stored 0.3.
        return Objects.equals(vehicleId, that.vehicleId) &&
                Objects.equals(axleRatio, that.axleRatio) &&
                Objects.equals(tireRevolutionsPerMile, that.tireRevolutionsPerMile) &&
                Objects.equals(engineId, that.engineId) &&
                Objects.equals(transmissionId, that.transmissionId);
    }

    @Override
    public int hashCode() {
        // Double.hashCode is also bit-based, so it agrees with equals: 0.0 and -0.0 hash
        // differently, and all NaNs hash alike.
        return Objects.hash(vehicleId, axleRatio, tireRevolutionsPerMile, engineId, transmissionId);
    }

    @Override
    public String toString() {
        return "Drivetrain{"
                + "vehicleId=" + vehicleId
                + ", axleRatio=" + axleRatio
                + ", tireRevolutionsPerMile=" + tireRevolutionsPerMile
                + ", engineId=" + engineId
                + ", transmissionId=" + transmissionId + "}";
    }
}
