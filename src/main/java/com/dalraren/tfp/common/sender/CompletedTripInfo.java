/*
 * A mutable holder filled through setters. tripData stays null until the trip is read, and
 * hasTripData reports whether it has been. toString shows the name and start time but not the trip
 * data.
 */
package com.dalraren.tfp.common.sender;

import com.dalraren.tfp.TripDataProtobuf;

/**
 * A completed trip file: its name, the start time from its name, and its data once read.
 */
public class CompletedTripInfo {
    private String filename;
    private long tripStartTimeMs;
    private TripDataProtobuf.TripData tripData;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setTripStartTimeMs(long tripStartTimeMs) {
        this.tripStartTimeMs = tripStartTimeMs;
    }

    public TripDataProtobuf.TripData getTripData() {
        return tripData;
    }

    public void setTripData(TripDataProtobuf.TripData tripData) {
        this.tripData = tripData;
    }

    /**
     * The same test as getTripData() != null.
     */
    public boolean hasTripData() {
        return tripData != null;
    }

    @Override
    public String toString() {
        return "CompletedTripInfo{filename='" + filename + "', tripStartTimeMs=" + tripStartTimeMs + '}';
    }
}
