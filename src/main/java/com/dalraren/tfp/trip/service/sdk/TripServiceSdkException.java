package com.dalraren.tfp.trip.service.sdk;

/**
 * The trip service could not be reached.
 */
public class TripServiceSdkException extends Exception {
    public TripServiceSdkException(String message, Throwable cause) {
        super(message, cause);
    }

    public TripServiceSdkException(String message) {
        super(message);
    }
}
