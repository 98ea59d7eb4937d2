/*
 * Pairs optional driver and vehicle partner data with a flag telling whether a trip is active, and
 * the trip collector uses it to decide when to start or end a trip. All three fields stay mutable
 * through setters, and value equality covers all three.
 */
package com.dalraren.tfp.common.trip;

import com.dalraren.tfp.common.driver.DriverPartnerData;
import com.dalraren.tfp.common.vehicle.VehiclePartnerData;

import java.util.Objects;

public class TripState {

    /**
     * Null when no driver is known; the collector then treats the driver id as null.
     */
    private DriverPartnerData driverData;

    private boolean isTripActive;

    private VehiclePartnerData vehicleData;

    public TripState(DriverPartnerData driverData, VehiclePartnerData vehicleData, boolean isTripActive) {
        this.driverData = driverData;
        this.isTripActive = isTripActive;
        this.vehicleData = vehicleData;
    }
    
    /**
     * Builds new driver and vehicle data objects from the source's, rather than sharing the
     * source's references. Null data stays null, so the copy equals its source.
     */
    public TripState (TripState that) {
    	this.isTripActive = that.isTripActive;
    	this.driverData = that.driverData == null ? null : new DriverPartnerData(that.driverData);
    	this.vehicleData = that.vehicleData == null ? null : new VehiclePartnerData(that.vehicleData);
    }

    public boolean isTripActive() {
        return isTripActive;
    }

    public DriverPartnerData getDriverData() {
        return driverData;
    }

    public VehiclePartnerData getVehicleData() {
        return vehicleData;
    }

    public void setTripActive(boolean tripActive) {
        isTripActive = tripActive;
    }

    public void setDriverData(DriverPartnerData driverData) {
        this.driverData = driverData;
    }

    public void setVehicleData(VehiclePartnerData vehicleData) {
        this.vehicleData = vehicleData;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TripState{");
        sb.append("driverData=").append(driverData);
        sb.append(", vehicleData=").append(vehicleData);
        sb.append(", isTripActive=").append(isTripActive);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Two states are equal when the flags match and each data pair is equal or both null, with
        // the data classes' own equals deciding the rest.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TripState tripState = (TripState) o;
        return isTripActive == tripState.isTripActive &&
                Objects.equals(driverData, tripState.driverData) &&
                Objects.equals(vehicleData, tripState.vehicleData);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, so equal states hash alike.
        return Objects.hash(driverData, vehicleData, isTripActive);
    }
}
