/*
 * An immutable sample of vehicle readings with a time. Each reading is boxed so it can be absent,
 * which means callers must null-check it before unboxing.
 */
package com.dalraren.tfp.common.coaching;

/**
 * One sample of the readings the coaching behaviours use. Any reading but the time may be null
 * when the partner does not have it.
 */
public class CoachingData {

    /**
     * Primitive and always present; no unit or epoch is enforced here.
     */
    private final long time;
    private final Double wheelSpeedKph;
    private final Double rpm;
    /**
     * ptoState, regenState and cruiseControlState are integer codes passed through as given;
     * nothing in this class maps them to meanings or checks their range.
     */
    private final Integer ptoState;
    private final Integer regenState;
    private final Integer cruiseControlState;
    /**
     * Stored as given, with no clamping to 0–100.
     */
    private final Double acceleratorPedalPositionPercent;

    public CoachingData(long time, Double wheelSpeedKph, Double rpm, Integer ptoState,
                        Integer regenState, Integer cruiseControlState,
                        Double acceleratorPedalPositionPercent) {
        this.time = time;
        this.wheelSpeedKph = wheelSpeedKph;
        this.rpm = rpm;
        this.ptoState = ptoState;
        this.regenState = regenState;
        this.cruiseControlState = cruiseControlState;
        this.acceleratorPedalPositionPercent = acceleratorPedalPositionPercent;
    }

    public long getTime() {
        return time;
    }

    public Double getWheelSpeedKph() {
        return wheelSpeedKph;
    }

    public Double getRpm() {
        return rpm;
    }

    public Integer getPtoState() {
        return ptoState;
    }

    public Integer getRegenState() {
        return regenState;
    }

    public Integer getCruiseControlState() {
        return cruiseControlState;
    }

    public Double getAcceleratorPedalPositionPercent() {
        return acceleratorPedalPositionPercent;
    }

    @Override
    public String toString() {
        // Absent readings print as "null", so a missing value stays visible in logs rather than
        // looking like zero.
        return "CoachingData{time=" + time + ", wheelSpeedKph=" + wheelSpeedKph + ", rpm=" + rpm
                + ", ptoState=" + ptoState + ", regenState=" + regenState
                + ", cruiseControlState=" + cruiseControlState
                + ", acceleratorPedalPositionPercent=" + acceleratorPedalPositionPercent + '}';
    }
}
