/*
 * A static helper that maps each StreamType to the matching TripPartnerData getter, so a stream's
 * value can be read from a sample by its type alone.
 */
package com.dalraren.tfp.common.trip;

/**
 * Picks the reading of a sample that belongs to a stream.
 */
public final class StreamDataConverter {

    /**
     * Private so that the class is never instantiated; only the static method is used.
     */
    private StreamDataConverter() {
    }

    /**
     * The sample's value for that stream, or null when the sample has none (or the type is null).
     */
    public static Double getStreamValue(TripPartnerData data, StreamType type) {
        // Checked first because a switch on a null enum throws NullPointerException. data, by
        // contrast, must not be null.
        if (type == null) {
            return null;
        }
        // Each of the 15 StreamType constants has its own case. The default returns null for any
        // constant added later without a case, so a new stream reads as having no value rather
        // than failing.
        switch (type) {
            case RPM:
                return data.getRpm();
            case WHEEL_SPEED_KPH:
                return data.getWheelSpeedKpH();
            case FUEL_RATE_LPH:
                return data.getFuelRateLpH();
            case LATITUDE:
                return data.getLatitude();
            case LONGITUDE:
                return data.getLongitude();
            case ALTITUDE_M:
                return data.getAltitudeM();
            case ENGINE_TORQUE:
                return data.getEngineTorque();
            case TRANSMISSION_GEAR_RATIO:
                return data.getTransmissionGearRatio();
            case REFERENCE_TORQUE:
                return data.getReferenceTorque();
            case PTO_GOVERNOR_STATE:
                return data.getPtoGovernorState();
            case CRUISE_CONTROL_STATE:
                return data.getCruiseControlState();
            case DPF_REGEN_INHIBIT_SWITCH:
                return data.getDieselPartFilterRegenInhibitSwitch();
            case DPF_ACTIVE_REGEN_STATUS:
                return data.getDieselPartFilterActiveRegenStatus();
            case DPF_ACTIVE_REGEN_INHIBITED:
                return data.getDieselPartFilterActiveRegenInhibited();
            case ACCELERATOR_PEDAL_POSITION_PERCENT:
                return data.getAcceleratorPedalPositionPercent();
            default:
                return null;
        }
    }
}
