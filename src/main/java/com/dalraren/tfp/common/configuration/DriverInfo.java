/*
 * Mutable, cacheable record of a driver's identity and a string-keyed parameter map, whose keys
 * are named by the constants. The driver id doubles as the cache index key.
 */
package com.dalraren.tfp.common.configuration;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dalraren.tfp.common.configuration.cache.Cacheable;

import java.util.Map;
import java.util.Objects;

public class DriverInfo implements Cacheable {

    /**
     * Keys into driverParameters; all values are strings, so callers parse numbers and flags
     * themselves.
     */
    public static final String DEFAULT_VOLUME_PARAMETER_NAME = "DEFAULT_VOLUME";
    public static final String SHIFT_THRESHOLD_PARAMETER_NAME = "SHIFT_THRESHOLD_PERCENT";
    public static final String COACHING_ENABLED_IDLE_PARAMETER_NAME = "COACHING_ENABLED_IDLE";
    public static final String COACHING_ENABLED_CRUISE_PARAMETER_NAME = "COACHING_ENABLED_CRUISE";
    public static final String COACHING_ENABLED_MASTER_PARAMETER_NAME = "COACHING_ENABLED_MASTER";
    public static final String COACHING_ENABLED_ENGINE_CONTROL_PARAMETER_NAME = "COACHING_ENABLED_ENGINE_CONTROL";
    public static final String COACHING_ENABLED_SPEED_PARAMETER_NAME = "COACHING_ENABLED_SPEED";
    public static final String COACHING_SPEED_LIMIT_MPH_PARAMETER_NAME = "COACHING_SPEED_LIMIT_MPH";
    public static final String COACHING_ENGINE_CONTROL_MAX_TONES_PER_MINUTE_PARAMETER_NAME =
            "COACHING_ENGINE_CONTROL_MAX_TONES_PER_MINUTE";
    public static final String COACHING_ENGINE_CONTROL_SQUELCH_DURATION_MINUTES_PARAMETER_NAME =
            "COACHING_ENGINE_CONTROL_SQUELCH_DURATION_MINUTES";

    private String driverId;
    private String firstName;
    private String lastName;

    /**
     * May be null, and the getter returns this map itself rather than a copy, so callers can
     * change it.
     */
    private Map<String, String> driverParameters;

    /**
     * Leaves every field null.
     */
    public DriverInfo() {}

    public DriverInfo(String driverId, String firstName, String lastName) {
        this.driverId = driverId;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getDriverId() {
        return driverId;
    }

    public DriverInfo withDriverId(String driverId) {
        this.driverId = driverId;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public DriverInfo withFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public DriverInfo withLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public Map<String, String> getDriverParameters() {
        return driverParameters;
    }

    /**
     * Stores the given map by reference, so later changes to that map show up here and in equals
     * and hashCode.
     */
    public DriverInfo withDriverParameters(Map<String, String> driverParameters) {
        this.driverParameters = driverParameters;
        return this;
    }

    @Override
    public String toString() {
        return "DriverInfo{" +
                "driverId='" + driverId + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", driverParameters=" + driverParameters +
                '}';
    }

    @JsonIgnore
    @Override
    public String getIndexKey() {
        return this.driverId;
    }

    /**
     * Two drivers are equal only if the id, both names and the whole parameter map match;
     * Map.equals ignores entry order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DriverInfo that = (DriverInfo) o;
        return Objects.equals(driverId, that.driverId) &&
                Objects.equals(firstName, that.firstName) &&
                Objects.equals(lastName, that.lastName) &&
                Objects.equals(driverParameters, that.driverParameters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(driverId, firstName, lastName, driverParameters);
    }
}
