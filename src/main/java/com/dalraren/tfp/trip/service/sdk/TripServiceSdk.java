package com.dalraren.tfp.trip.service.sdk;

import com.dalraren.tfp.TripDataProtobuf;

import java.util.List;

/**
 * The trip service: it takes finished trips, and hands out the log requests for a vehicle and
 * takes the log files that answer them.
 */
public interface TripServiceSdk {
    void submit(TripDataProtobuf.TripData tripData) throws TripServiceSdkException;

    /**
     * The ids of the log requests waiting for this vehicle.
     */
    List<String> getLogRequests(String vehicleId) throws TripServiceSdkException;

    void uploadLog(String logRequestId, String fileName, byte[] content) throws TripServiceSdkException;
}
