package com.dalraren.tfp.common.trip;

/**
 * Start and end of the current trip in epoch ms; either may be null.
 */
public class TripTime {
    private final Long tripStartTime;
    private final Long tripEndTime;

    public TripTime(Long tripStartTime, Long tripEndTime) {
        this.tripStartTime = tripStartTime;
        this.tripEndTime = tripEndTime;
    }

    public Long getTripStartTime() {
        return tripStartTime;
    }

    public Long getTripEndTime() {
        return tripEndTime;
    }

    @Override
    public String toString() {
        return "TripTime{tripStartTime=" + tripStartTime + ", tripEndTime=" + tripEndTime + '}';
    }
}
