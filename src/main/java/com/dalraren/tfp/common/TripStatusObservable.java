/*
 * Combines driver, vehicle and engine running updates into one TripState and publishes it through
 * the partner data observable's updateTripStatus. The three inner listeners share and mutate a
 * single tripState field, and each publish sends a new TripState built from it. The driver and
 * vehicle listeners publish only when the value differs from the last one seen, or when none has
 * been seen yet. The engine listener publishes on every update.
 */
package com.dalraren.tfp.common;

import com.dalraren.tfp.common.driver.DriverPartnerData;
import com.dalraren.tfp.common.trip.TripState;
import com.dalraren.tfp.common.vehicle.VehiclePartnerData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TripStatusObservable {
    private static final Logger log = LoggerFactory.getLogger(TripStatusObservable.class);

    private DriverPartnerData currentDriver = null;
    private VehiclePartnerData currentVehicle = null;
    /**
     * The initial state has no driver or vehicle and the trip inactive.
     */
    private TripState tripState = new TripState(null, null, false);

    private final DriverDataListener driverDataListener = new DriverDataListener();
    private final VehicleDataListener vehicleDataListener = new VehicleDataListener();
    private final TripStateListener tripStateListener = new TripStateListener();

    private final PartnerDataObservable pdo;

    public TripStatusObservable(PartnerDataObservable pdo) {
        this.pdo = pdo;
    }

    public PartnerDataListener<DriverPartnerData> getDriverDataListener() {
        return driverDataListener;
    }

    public PartnerDataListener<VehiclePartnerData> getVehicleDataListener() {
        return vehicleDataListener;
    }

    public PartnerDataListener<Boolean> getTripStateListener() {
        return tripStateListener;
    }

    private void updateTripStatus(TripState tripState) {
        log.info("Notifying observers of trip change: {}", this.tripState);
        pdo.updateTripStatus(tripState);
    }

    private class DriverDataListener implements PartnerDataListener<DriverPartnerData> {
        @Override
        public void onUpdate(DriverPartnerData data) {
            // The first driver update always publishes because currentDriver is null, and
            // repeating an equal driver publishes nothing. A null update after a real driver
            // publishes, since equals(null) is false for a correct equals, and it resets
            // currentDriver to null. The next update then publishes again, even if it is also
            // null.
            if (currentDriver == null || currentDriver.equals(data) == false) {
                tripState.setDriverData(data);
                updateTripStatus(new TripState(tripState));
            }
            // Recorded even when unchanged, so the next comparison is always against the latest
            // value.
            currentDriver = data;
        }
    }

    private class VehicleDataListener implements PartnerDataListener<VehiclePartnerData> {
        @Override
        public void onUpdate(VehiclePartnerData data) {
            if (currentVehicle == null || currentVehicle.equals(data) == false) {
                tripState.setVehicleData(data);
                updateTripStatus(new TripState(tripState));
            }
            currentVehicle = data;
        }
    }

    private class TripStateListener implements PartnerDataListener<Boolean> {
        @Override
        public void onUpdate(Boolean data) {
            // There is no change check here, so repeated engine states each publish a new
            // TripState.
            tripState.setTripActive(data);
            updateTripStatus(new TripState(tripState));
        }
    }
}
