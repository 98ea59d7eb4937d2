/*
 * Routes each kind of partner data to its own listener list: every update method hands the value
 * to the matching list, and each add/remove pair registers or unregisters listeners on that same
 * list. Trip status and duty status use CachingListenerList, while the other seven kinds use
 * CachingPartnerDataListenerList. The constructor attaches an internal TripStatusObservable to the
 * driver, vehicle and engine-status lists. That object combines those three inputs into a
 * TripState and feeds it back through updateTripStatus, which reaches the trip status listeners.
 * The listener lists are the only state kept here.
 */
package com.dalraren.tfp.common;

import com.dalraren.tfp.TripStatusListener;
import com.dalraren.tfp.common.coaching.CoachingData;
import com.dalraren.tfp.common.customer.CustomerPartnerData;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;
import com.dalraren.tfp.common.driver.DriverDutyStatusListener;
import com.dalraren.tfp.common.driver.DriverPartnerData;
import com.dalraren.tfp.common.driver.DutyStatus;
import com.dalraren.tfp.common.trip.TripPartnerData;
import com.dalraren.tfp.common.trip.TripState;
import com.dalraren.tfp.common.vehicle.VehiclePartnerData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class is package-private, so only code in this package can construct it; callers elsewhere
 * see it through PartnerDataObservable.
 */
class PartnerDataObservableImpl implements PartnerDataObservable {
    private static final Logger log = LoggerFactory.getLogger(PartnerDataObservableImpl.class);

    /**
     * Each data kind gets its own list, built with the payload's class token. Listeners of one
     * kind are therefore never called with another kind's data.
     */
    private final CachingPartnerDataListenerList<CoachingData> coachingListeners =
            new CachingPartnerDataListenerList<>(CoachingData.class);

    private final CachingPartnerDataListenerList<VehiclePartnerData> vehicleListeners =
            new CachingPartnerDataListenerList<>(VehiclePartnerData.class);

    private final CachingPartnerDataListenerList<DriverPartnerData> driverListeners =
            new CachingPartnerDataListenerList<>(DriverPartnerData.class);

    private final CachingPartnerDataListenerList<CustomerPartnerData> customerListeners =
            new CachingPartnerDataListenerList<>(CustomerPartnerData.class);

    private final CachingPartnerDataListenerList<DeviceTypePartnerData> deviceTypeListeners =
            new CachingPartnerDataListenerList<>(DeviceTypePartnerData.class);

    private final CachingPartnerDataListenerList<TripPartnerData> tripDataListeners =
            new CachingPartnerDataListenerList<>(TripPartnerData.class);

    /**
     * Engine running state travels as a Boolean. Besides outside listeners, the
     * TripStatusObservable registered in the constructor reads it as whether a trip is active.
     */
    private final CachingPartnerDataListenerList<Boolean> engineStatusListeners =
            new CachingPartnerDataListenerList<>(Boolean.class);

    /**
     * These two lists hold listener types that are not PartnerDataListener, so each is given a
     * method reference telling the list how to deliver a value to one listener.
     */
    private final CachingListenerList<TripStatusListener, TripState> tripStatusListeners =
            new CachingListenerList<>(TripState.class, TripStatusListener::onUpdate);

    private final CachingListenerList<DriverDutyStatusListener, DutyStatus> driverDutyStatusListeners =
            new CachingListenerList<>(DutyStatus.class, DriverDutyStatusListener::onUpdate);

    /**
     * The object receives this so its listeners can publish combined trip states back through
     * updateTripStatus. Its constructor only stores the reference.
     */
    private final TripStatusObservable tripStatusObservable = new TripStatusObservable(this);

    /**
     * All field initializers, including every list and tripStatusObservable, have run before this
     * body, so the lists exist when the internal listeners are added. These are ordinary
     * registrations, so passing the same listener instances to the remove methods would detach
     * them.
     */
    PartnerDataObservableImpl() {
        addDriverListener(tripStatusObservable.getDriverDataListener());
        addVehicleListener(tripStatusObservable.getVehicleDataListener());
        addEngineStatusListener(tripStatusObservable.getTripStateListener());
    }

    @Override
    public void updateCoachingData(CoachingData coachingData) {
        coachingListeners.onUpdate(coachingData);
    }

    @Override
    public void updateVehicleData(VehiclePartnerData vehicleData) {
        vehicleListeners.onUpdate(vehicleData);
    }

    @Override
    public void updateDriverData(DriverPartnerData driverData) {
        driverListeners.onUpdate(driverData);
    }

    @Override
    public void updateDriverDutyStatus(DutyStatus dutyStatus) {
        driverDutyStatusListeners.onUpdate(dutyStatus);
    }

    @Override
    public void updateCustomerData(CustomerPartnerData customerData) {
        // Customer updates are the only kind logged on delivery.
        log.info("Notifying customer update listeners");
        customerListeners.onUpdate(customerData);
    }

    @Override
    public void updateDeviceTypeData(DeviceTypePartnerData deviceTypeData) {
        deviceTypeListeners.onUpdate(deviceTypeData);
    }

    @Override
    public void updateTripData(TripPartnerData tripData) {
        tripDataListeners.onUpdate(tripData);
    }

    @Override
    public void updateEngineStatus(Boolean isRunning) {
        engineStatusListeners.onUpdate(isRunning);
    }

    @Override
    public void updateTripStatus(TripState tripState) {
        // Called both by outside code and by TripStatusObservable whenever a driver, vehicle or
        // engine-status change yields a new combined state.
        tripStatusListeners.onUpdate(tripState);
    }

    @Override
    public void addCoachingListener(PartnerDataListener<CoachingData> listener) {
        coachingListeners.add(listener);
    }

    @Override
    public void removeCoachingListener(PartnerDataListener<CoachingData> listener) {
        coachingListeners.remove(listener);
    }

    @Override
    public void addVehicleListener(PartnerDataListener<VehiclePartnerData> listener) {
        vehicleListeners.add(listener);
    }

    @Override
    public void removeVehicleListener(PartnerDataListener<VehiclePartnerData> listener) {
        vehicleListeners.remove(listener);
    }

    @Override
    public void addDriverListener(PartnerDataListener<DriverPartnerData> listener) {
        driverListeners.add(listener);
    }

    @Override
    public void removeDriverListener(PartnerDataListener<DriverPartnerData> listener) {
        driverListeners.remove(listener);
    }

    @Override
    public void addDriverDutyStatusListener(DriverDutyStatusListener listener) {
        driverDutyStatusListeners.add(listener);
    }

    @Override
    public void removeDriverDutyStatusListener(DriverDutyStatusListener listener) {
        driverDutyStatusListeners.remove(listener);
    }

    @Override
    public void addCustomerListener(PartnerDataListener<CustomerPartnerData> listener) {
        customerListeners.add(listener);
    }

    @Override
    public void removeCustomerListener(PartnerDataListener<CustomerPartnerData> listener) {
        customerListeners.remove(listener);
    }

    @Override
    public void addDeviceTypeListener(PartnerDataListener<DeviceTypePartnerData> listener) {
        deviceTypeListeners.add(listener);
    }

    @Override
    public void removeDeviceTypeListener(PartnerDataListener<DeviceTypePartnerData> listener) {
        deviceTypeListeners.remove(listener);
    }

    @Override
    public void addTripDataListener(PartnerDataListener<TripPartnerData> listener) {
        tripDataListeners.add(listener);
    }

    @Override
    public void removeTripDataListener(PartnerDataListener<TripPartnerData> listener) {
        tripDataListeners.remove(listener);
    }

    /**
     * The constructor uses this to attach the trip-state listener of tripStatusObservable.
     */
    public void addEngineStatusListener(PartnerDataListener<Boolean> listener) {
        engineStatusListeners.add(listener);
    }

    public void removeEngineStatusListener(PartnerDataListener<Boolean> listener) {
        engineStatusListeners.remove(listener);
    }

    @Override
    public void addTripStatusListener(TripStatusListener listener) {
        tripStatusListeners.add(listener);
    }

    @Override
    public void removeTripStatusListener(TripStatusListener listener) {
        tripStatusListeners.remove(listener);
    }
}
