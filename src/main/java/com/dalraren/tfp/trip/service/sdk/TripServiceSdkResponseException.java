/*
 * Carries the HTTP status and response text of an error answer as fields, and puts both into the
 * message, as in "Trip service answered 404: not found".
 */
package com.dalraren.tfp.trip.service.sdk;

/**
 * The trip service answered with an error status.
 */
public class TripServiceSdkResponseException extends TripServiceSdkException {
    private final int statusCode;
    private final String body;

    public TripServiceSdkResponseException(int statusCode, String body) {
        super("Trip service answered " + statusCode + ": " + body);
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
