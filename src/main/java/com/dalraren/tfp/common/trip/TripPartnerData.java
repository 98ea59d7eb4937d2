/*
 * Holds one timestamped sample of vehicle readings from a partner source. The timestamp is fixed
 * at construction, and each reading is a nullable Double set through a chained with-method, where
 * null means the sample has no value for it. The trip collector turns a sample into data points at
 * its timestamp, one for each stream whose converted value is non-null, so a partly filled sample
 * contributes only what it has.
 */
package com.dalraren.tfp.common.trip;

import java.util.Objects;

public class TripPartnerData {

    /**
     * Readings start null and stay null unless a with-method sets them.
     */
    private Double rpm;
    private Double wheelSpeedKpH;
    private Double fuelRateLpH;
    private Double latitude;
    private Double longitude;
    private Double altitudeM;
    private Double engineTorque;
    private Double transmissionGearRatio;
    private Double referenceTorque;
    private Double ptoGovernorState;
    private Double cruiseControlState;
    private Double dieselPartFilterRegenInhibitSwitch;
    private Double dieselPartFilterActiveRegenStatus;
    private Double dieselPartFilterActiveRegenInhibited;
    private Double acceleratorPedalPositionPercent;
    /**
     * Millisecond value used as the timestamp of every data point made from this sample, and to
     * move the trip end time.
     */
    private final long timestampMs;

    /**
     * Only the timestamp is required; for example new TripPartnerData(1000).withRpm(800.0) yields
     * a sample with one reading and fourteen nulls.
     */
    public TripPartnerData(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    /**
     * Each getter returns the boxed value as stored, null included; unboxing a missing reading
     * into a double throws NullPointerException.
     */
    public Double getRpm() {
        return rpm;
    }

    public Double getWheelSpeedKpH() {
        return wheelSpeedKpH;
    }

    public Double getFuelRateLpH() {
        return fuelRateLpH;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getEngineTorque() {
        return engineTorque;
    }

    public Double getTransmissionGearRatio() {
        return transmissionGearRatio;
    }

    public Double getReferenceTorque() {
        return referenceTorque;
    }

    public Double getPtoGovernorState() {
        return ptoGovernorState;
    }

    public Double getCruiseControlState() {
        return cruiseControlState;
    }

    public Double getDieselPartFilterRegenInhibitSwitch() {
        return dieselPartFilterRegenInhibitSwitch;
    }

    public Double getDieselPartFilterActiveRegenStatus() {
        return dieselPartFilterActiveRegenStatus;
    }

    public Double getDieselPartFilterActiveRegenInhibited() {
        return dieselPartFilterActiveRegenInhibited;
    }

    public Double getAltitudeM() {
        return altitudeM;
    }

    public Double getAcceleratorPedalPositionPercent() {
        return acceleratorPedalPositionPercent;
    }

    /**
     * Each with-method overwrites one reading and returns this, so calls chain, and passing null
     * clears a reading. The object stays mutable and the collector queues the reference itself, so
     * a change made after handing a sample over can show up when the queued task reads it.
     */
    public TripPartnerData withAltitudeM(Double altitudeM) {
        this.altitudeM = altitudeM;
        return this;
    }

    public TripPartnerData withAcceleratorPedalPositionPercent(Double acceleratorPedalPositionPercent) {
        this.acceleratorPedalPositionPercent = acceleratorPedalPositionPercent;
        return this;
    }

    public TripPartnerData withRpm(Double rpm) {
        this.rpm = rpm;
        return this;
    }

    public TripPartnerData withWheelSpeedKpH(Double wheelSpeedKpH) {
        this.wheelSpeedKpH = wheelSpeedKpH;
        return this;
    }

    public TripPartnerData withFuelRateLpH(Double fuelRateLpH) {
        this.fuelRateLpH = fuelRateLpH;
        return this;
    }

    public TripPartnerData withLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public TripPartnerData withLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public TripPartnerData withEngineTorque(Double engineTorque) {
        this.engineTorque = engineTorque;
        return this;
    }

    public TripPartnerData withTransmissionGearRatio(Double transmissionGearRatio) {
        this.transmissionGearRatio = transmissionGearRatio;
        return this;
    }

    public TripPartnerData withReferenceTorque(Double referenceTorque) {
        this.referenceTorque = referenceTorque;
        return this;
    }

    public TripPartnerData withPtoGovernorState(Double ptoGovernorState) {
        this.ptoGovernorState = ptoGovernorState;
        return this;
    }

    public TripPartnerData withCruiseControlState(Double cruiseControlState) {
        this.cruiseControlState = cruiseControlState;
        return this;
    }

    public TripPartnerData withDieselPartFilterRegenInhibitSwitch(Double dieselPartFilterRegenInhibitSwitch) {
        this.dieselPartFilterRegenInhibitSwitch = dieselPartFilterRegenInhibitSwitch;
        return this;
    }

    public TripPartnerData withDieselPartFilterActiveRegenStatus(Double dieselPartFilterActiveRegenStatus) {
        this.dieselPartFilterActiveRegenStatus = dieselPartFilterActiveRegenStatus;
        return this;
    }

    public TripPartnerData withDieselPartFilterActiveRegenInhibited(Double dieselPartFilterActiveRegenInhibited) {
        this.dieselPartFilterActiveRegenInhibited = dieselPartFilterActiveRegenInhibited;
        return this;
    }

    /**
     * Compares the timestamp and all fifteen readings, and the class check means an instance of a
     * subclass never equals a plain TripPartnerData. Readings compare with Double.equals, so NaN
     * matches NaN while 0.0 and -0.0 differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TripPartnerData that = (TripPartnerData) o;
        return timestampMs == that.timestampMs &&
                Objects.equals(rpm, that.rpm) &&
                Objects.equals(wheelSpeedKpH, that.wheelSpeedKpH) &&
                Objects.equals(fuelRateLpH, that.fuelRateLpH) &&
                Objects.equals(latitude, that.latitude) &&
                Objects.equals(longitude, that.longitude) &&
                Objects.equals(altitudeM, that.altitudeM) &&
                Objects.equals(engineTorque, that.engineTorque) &&
                Objects.equals(transmissionGearRatio, that.transmissionGearRatio) &&
                Objects.equals(referenceTorque, that.referenceTorque) &&
                Objects.equals(ptoGovernorState, that.ptoGovernorState) &&
                Objects.equals(cruiseControlState, that.cruiseControlState) &&
                Objects.equals(dieselPartFilterRegenInhibitSwitch, that.dieselPartFilterRegenInhibitSwitch) &&
                Objects.equals(dieselPartFilterActiveRegenStatus, that.dieselPartFilterActiveRegenStatus) &&
                Objects.equals(dieselPartFilterActiveRegenInhibited, that.dieselPartFilterActiveRegenInhibited) &&
                Objects.equals(acceleratorPedalPositionPercent, that.acceleratorPedalPositionPercent);
    }

    @Override
    public int hashCode() {
        // Hashes the timestamp and thirteen readings, leaving out altitude and accelerator pedal
        // position; equal samples still hash alike, since omitting fields only makes more samples
        // share a hash.
        return Objects.hash(timestampMs,
                rpm,
                wheelSpeedKpH,
                fuelRateLpH,
                latitude,
                longitude,
                engineTorque,
                transmissionGearRatio,
                referenceTorque,
                ptoGovernorState,
                cruiseControlState,
                dieselPartFilterRegenInhibitSwitch,
                dieselPartFilterActiveRegenStatus,
                dieselPartFilterActiveRegenInhibited);
    }

    @Override
    public String toString() {
        // Prints the timestamp first and then the readings in declaration order, with missing ones
        // shown as null; the pedal reading is labelled acceleratorPedalPosition.
        final StringBuilder sb = new StringBuilder("TripPartnerData{");
        sb.append("timestampMs=").append(timestampMs);
        sb.append(", rpm=").append(rpm);
        sb.append(", wheelSpeedKpH=").append(wheelSpeedKpH);
        sb.append(", fuelRateLpH=").append(fuelRateLpH);
        sb.append(", latitude=").append(latitude);
        sb.append(", longitude=").append(longitude);
        sb.append(", altitudeM=").append(altitudeM);
        sb.append(", engineTorque=").append(engineTorque);
        sb.append(", transmissionGearRatio=").append(transmissionGearRatio);
        sb.append(", referenceTorque=").append(referenceTorque);
        sb.append(", ptoGovernorState=").append(ptoGovernorState);
        sb.append(", cruiseControlState=").append(cruiseControlState);
        sb.append(", dieselPartFilterRegenInhibitSwitch=").append(dieselPartFilterRegenInhibitSwitch);
        sb.append(", dieselPartFilterActiveRegenStatus=").append(dieselPartFilterActiveRegenStatus);
        sb.append(", dieselPartFilterActiveRegenInhibited=").append(dieselPartFilterActiveRegenInhibited);
        sb.append(", acceleratorPedalPosition=").append(acceleratorPedalPositionPercent);
        sb.append('}');
        return sb.toString();
    }

}
