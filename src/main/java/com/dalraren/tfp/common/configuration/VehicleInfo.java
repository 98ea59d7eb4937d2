/*
 * Mutable, cacheable description of a vehicle: its VIN, its vehicle id, a string-keyed parameter
 * map, and drivetrain, transmission and engine models. The constants name keys that may be read
 * from the parameter map, and the vehicle id is the cache index key.
 */
package com.dalraren.tfp.common.configuration;

import com.dalraren.tfp.common.configuration.cache.Cacheable;
import com.dalraren.tfp.hub.model.Drivetrain;
import com.dalraren.tfp.hub.model.Engine;
import com.dalraren.tfp.hub.model.Transmission;

import java.util.Map;
import java.util.Objects;

public class VehicleInfo implements Cacheable {

    /**
     * This is the same string as DriverInfo.DEFAULT_VOLUME_PARAMETER_NAME, so a driver map and a
     * vehicle map can each hold a value under one key.
     */
    public static final String DEFAULT_VOLUME_PARAMETER_NAME = "DEFAULT_VOLUME";
    /**
     * Several constants differ from their key strings; this one holds EXCESSIVE_SPEED_LIMIT, and
     * map lookups match on the string, not on the constant's name.
     */
    public static final String SPEED_THRESHOLD_MPH_PARAMETER_NAME = "EXCESSIVE_SPEED_LIMIT";
    public static final String ACCELERATOR_PEDAL_THRESHOLD_PARAMETER_NAME = "ACCELERATOR_PEDAL_THRESHOLD_PERCENT";
    public static final String LONG_IDLE_DURATION_MINUTES_PARAMETER_NAME = "LONG_IDLE_DURATION";
    public static final String CRUISE_OPPORTUNITY_EVENT_MIN_HIGHWAY_SPEED_MPH_PARAMETER_NAME
            = "CRUISE_OPPORTUNITY_EVENT_MIN_HIGHWAY_SPEED_MPH";
    public static final String CRUISE_OPPORTUNITY_EVENT_MIN_DURATION_SECONDS_PARAMETER_NAME
            = "CRUISE_OPPORTUNITY_EVENT_MIN_DURATION_SECONDS";
    public static final String CRUISE_OPPORTUNITY_EVENT_MAX_SPEED_VARIATION_MPH_PARAMETER_NAME
            = "CRUISE_OPPORTUNITY_EVENT_MAX_SPEED_VARIATION_MPH";
    public static final String REMOTE_LOG_REQUEST_INTERVAL_MIN_PARAMETER_NAME = "REMOTE_LOG_REQUEST_INTERVAL_MIN";
    /**
     * The key string here is COMPLETED_TRIPS_STORAGE_MAX_SIZE_BYTES, which differs from the
     * constant's name.
     */
    public static final String COMPLETED_STORAGE_SIZE_MAX_BYTES_PARAMETER_NAME =
            "COMPLETED_TRIPS_STORAGE_MAX_SIZE_BYTES";

    private String vin;
    private String vehicleId;
    /**
     * Held by reference: the getter returns it, and the with-setter stores it without copying.
     */
    private Map<String, String> vehicleParameters;

    private Drivetrain drivetrain;
    private Transmission transmission;
    private Engine engine;

    /**
     * Every field starts null.
     */
    public VehicleInfo() { }

    /**
     * Sets only the VIN and vehicle id; the parameter map and the three models stay null.
     */
    public VehicleInfo(String vin, String vehicleId) {
        this.vin = vin;
        this.vehicleId = vehicleId;
    }

    public String getVin() {
        return vin;
    }

    public VehicleInfo withVin(String vin) {
        this.vin = vin;
        return this;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public VehicleInfo withVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    public Map<String, String> getVehicleParameters() {
        return vehicleParameters;
    }

    public VehicleInfo withVehicleParameters(Map<String, String> vehicleParameters) {
        this.vehicleParameters = vehicleParameters;
        return this;
    }

    public Drivetrain getDrivetrain() {
        return drivetrain;
    }

    public VehicleInfo withDrivetrain(Drivetrain drivetrain) {
        this.drivetrain = drivetrain;
        return this;
    }

    public Transmission getTransmission() {
        return transmission;
    }

    public VehicleInfo withTransmission(Transmission transmission) {
        this.transmission = transmission;
        return this;
    }

    public Engine getEngine() {
        return engine;
    }

    public VehicleInfo withEngine(Engine engine) {
        this.engine = engine;
        return this;
    }

    @Override
    public String toString() {
        return "VehicleInfo{" +
                "vin='" + vin + '\'' +
                ", vehicleId='" + vehicleId + '\'' +
                ", vehicleParameters=" + vehicleParameters +
                ", drivetrain=" + drivetrain +
                ", transmission=" + transmission +
                ", engine=" + engine +
                '}';
    }

    /**
     * The cache is keyed by vehicle id, not VIN, so two entries with the same id but different
     * VINs share an index key.
     */
    @Override
    public String getIndexKey() {
        return this.vehicleId;
    }

    /**
     * Equal only when all six fields match; drivetrain, transmission and engine are compared with
     * those types' own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VehicleInfo that = (VehicleInfo) o;
        return Objects.equals(vin, that.vin) &&
                Objects.equals(vehicleId, that.vehicleId) &&
                Objects.equals(vehicleParameters, that.vehicleParameters) &&
                Objects.equals(drivetrain, that.drivetrain) &&
                Objects.equals(transmission, that.transmission) &&
                Objects.equals(engine, that.engine);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vin, vehicleId, vehicleParameters, drivetrain, transmission, engine);
    }
}
