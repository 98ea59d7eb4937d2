/*
 * Declares the channel through which partner data reaches the services. Each kind of data has a
 * pair of methods to add and remove listeners and an update method. CoachAndCollect forwards each
 * of its public update calls to the matching update method here. Binder adds its customer and
 * device type listeners at start, waits for the first accepted value of each, and removes the same
 * listener instances at stop. Trip status and driver duty status use their own listener types,
 * while the rest use PartnerDataListener typed by their data class.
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

public interface PartnerDataObservable {
    void addTripStatusListener(TripStatusListener listener);

    void addVehicleListener(PartnerDataListener<VehiclePartnerData> listener);

    void addDriverListener(PartnerDataListener<DriverPartnerData> listener);

    void addDriverDutyStatusListener(DriverDutyStatusListener listener);

    void addCoachingListener(PartnerDataListener<CoachingData> listener);

    void addCustomerListener(PartnerDataListener<CustomerPartnerData> listener);

    void addDeviceTypeListener(PartnerDataListener<DeviceTypePartnerData> listener);

    void addTripDataListener(PartnerDataListener<TripPartnerData> listener);

    void removeTripStatusListener(TripStatusListener listener);

    void removeVehicleListener(PartnerDataListener<VehiclePartnerData> listener);

    void removeDriverListener(PartnerDataListener<DriverPartnerData> listener);

    void removeDriverDutyStatusListener(DriverDutyStatusListener listener);

    void removeCoachingListener(PartnerDataListener<CoachingData> listener);

    void removeCustomerListener(PartnerDataListener<CustomerPartnerData> listener);

    void removeDeviceTypeListener(PartnerDataListener<DeviceTypePartnerData> listener);

    void removeTripDataListener(PartnerDataListener<TripPartnerData> listener);

    void updateTripStatus(final TripState tripStatus);

    void updateVehicleData(final VehiclePartnerData vehicleData);

    void updateDriverData(final DriverPartnerData driverData);

    void updateDriverDutyStatus(final DutyStatus dutyStatus);

    void updateCoachingData(final CoachingData coachingData);

    void updateCustomerData(final CustomerPartnerData customerData);

    void updateDeviceTypeData(final DeviceTypePartnerData deviceTypeData);

    void updateTripData(final TripPartnerData tripData);

    /**
     * Engine status has an update method but no listener pair in this interface.
     */
    void updateEngineStatus(Boolean engineOn);
}
