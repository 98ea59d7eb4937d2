package com.dalraren.tfp;

import com.dalraren.tfp.common.trip.TripState;

/**
 * Receives each new trip state: driver, vehicle and whether a trip is active.
 */
public interface TripStatusListener {
    void onUpdate(TripState tripState);
}
