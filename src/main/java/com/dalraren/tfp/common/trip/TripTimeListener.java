/*
 * A callback that onUpdate hands the trip's current start and end times.
 */
package com.dalraren.tfp.common.trip;

public interface TripTimeListener {
    void onUpdate(TripTime tripTime);
}
