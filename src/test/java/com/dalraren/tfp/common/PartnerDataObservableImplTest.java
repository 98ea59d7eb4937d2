/*
 * Tests PartnerDataObservableImpl, which keeps the latest value of each kind of partner data,
 * hands it to listeners added later, and merges driver, vehicle and engine updates into TripState
 * objects for trip-status listeners.
 */
package com.dalraren.tfp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalraren.tfp.common.customer.CustomerPartnerData;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;
import com.dalraren.tfp.common.driver.DriverPartnerData;
import com.dalraren.tfp.common.trip.TripState;
import com.dalraren.tfp.common.vehicle.VehiclePartnerData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PartnerDataObservableImplTest {

    private final PartnerDataObservableImpl pdo = new PartnerDataObservableImpl();

    @Test
    public void dataPublishedBeforeAListenerIsAddedReachesIt() {
        // LiteService publishes before start(); Binder adds its listeners afterwards
        pdo.updateDeviceTypeData(new DeviceTypePartnerData().withDeviceType("pulse-android"));
        // Each listener receives the stored value as soon as it is added, so seen holds the
        // customer and then the device type, in the order the listeners were added.
        pdo.updateCustomerData(new CustomerPartnerData().withFleetId("Pulse_42"));
        List<Object> seen = new ArrayList<>();
        pdo.addCustomerListener(seen::add);
        pdo.addDeviceTypeListener(seen::add);
        assertEquals(2, seen.size());
        assertEquals("Pulse_42", ((CustomerPartnerData) seen.get(0)).getFleetId());
        assertEquals("pulse-android", ((DeviceTypePartnerData) seen.get(1)).getDeviceType());
        // later updates keep coming, and a removed listener hears no more
        PartnerDataListener<CustomerPartnerData> listener = seen::add;
        pdo.addCustomerListener(listener);
        pdo.removeCustomerListener(listener);
        pdo.updateCustomerData(new CustomerPartnerData().withFleetId("Pulse_43"));
        assertEquals(4, seen.size());
    }

    @Test
    public void driverVehicleAndEngineUpdatesBecomeTripStates() {
        List<TripState> states = new ArrayList<>();
        pdo.addTripStatusListener(states::add);
        // Adding the trip listener before any data produced no state, and a second, equal driver
        // update adds none, so there is exactly one.
        pdo.updateDriverData(new DriverPartnerData("D1", null, null));
        pdo.updateDriverData(new DriverPartnerData("D1", null, null));
        assertEquals(1, states.size());
        assertEquals("D1", states.get(0).getDriverData().getPartnerDriverId());
        // the initial null vehicle stays null in the copy handed out
        assertNull(states.get(0).getVehicleData());
        assertFalse(states.get(0).isTripActive());

        pdo.updateVehicleData(new VehiclePartnerData(null, "truck-7"));
        // The vehicle and the engine update each add a state, making 3, and the last one carries
        // the trip as active along with both driver and vehicle.
        pdo.updateEngineStatus(true);
        assertEquals(3, states.size());
        TripState last = states.get(2);
        assertTrue(last.isTripActive());
        assertEquals("truck-7", last.getVehicleData().getVehicleName());
        assertEquals("D1", last.getDriverData().getPartnerDriverId());

        // A different driver produces a fourth state.
        pdo.updateDriverData(new DriverPartnerData("D2", null, null));
        assertEquals("D2", states.get(3).getDriverData().getPartnerDriverId());
        // a listener added late receives the current trip state at once
        List<TripState> late = new ArrayList<>();
        pdo.addTripStatusListener(late::add);
        assertEquals("D2", late.get(0).getDriverData().getPartnerDriverId());
    }
}
