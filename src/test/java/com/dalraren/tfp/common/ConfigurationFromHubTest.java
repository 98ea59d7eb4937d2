/*
 * Tests ConfigurationManager fetching driver and vehicle configuration from a StandInServer hub.
 * Before each test the device registers with the hub for fleet FLEET, and the hub is seeded with
 * driver D1, two of its parameters and two overrides. startManager loads AppDefaults with a chosen
 * hub URL, builds a manager from the registration credentials, adds a listener that queues
 * non-null updates and starts it, returning the PartnerDataObservableImpl through which a test
 * publishes driver or vehicle data. Updates arrive on other threads, so results are taken from
 * blocking queues with timeouts. After each test the listener is removed and the manager and hub
 * are stopped.
 */
package com.dalraren.tfp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.configuration.DriverConfigurationListener;
import com.dalraren.tfp.common.configuration.DriverInfo;
import com.dalraren.tfp.common.configuration.VehicleConfigurationListener;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.configuration.cache.DriverInfoCache;
import com.dalraren.tfp.common.customer.CustomerPartnerData;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;
import com.dalraren.tfp.common.driver.DriverPartnerData;
import com.dalraren.tfp.common.registration.RegistrationClient;
import com.dalraren.tfp.common.registration.RegistrationData;
import com.dalraren.tfp.common.utils.StorageSystemFactory;
import com.dalraren.tfp.common.vehicle.VehiclePartnerData;
import com.dalraren.tfp.wrappers.context.AndroidContext;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationFromHubTest {

    /**
     * Customer id fragment embedded in every seeded record so each one belongs to fleet FLEET.
     */
    private static final String FLEET = "{\"shortName\":\"FLEET\"}";

    private StandInServer hub;
    private final AndroidContext context = new AndroidContext(RuntimeEnvironment.getApplication());
    private final BlockingQueue<DriverInfo> drivers = new LinkedBlockingQueue<>();
    private final BlockingQueue<VehicleInfo> vehicles = new LinkedBlockingQueue<>();
    private final Listener listener = new Listener();
    private RegistrationData device;
    private ConfigurationManager manager;

    /**
     * Null updates are dropped, so a poll returns either real data or null on timeout.
     */
    private class Listener implements DriverConfigurationListener, VehicleConfigurationListener {
        @Override
        public void onDriverUpdate(DriverInfo driverInfo) {
            if (driverInfo != null) {
                drivers.add(driverInfo);
            }
        }

        @Override
        public void onVehicleUpdate(VehicleInfo vehicleInfo) {
            if (vehicleInfo != null) {
                vehicles.add(vehicleInfo);
            }
        }
    }

    @Before
    public void startHub() throws Exception {
        hub = new StandInServer(0, "secret");
        hub.start();
        // The unique device id and password returned here are the credentials startManager hands
        // to each manager.
        device = new RegistrationClient(hub.getUrl(), "secret").register("FLEET");
        // The driver's base values are 60 for speed limit and 3 for volume.
        hub.put("customers/FLEET/employees/D1", "{\"customerId\":" + FLEET + ",\"loginId\":\"D1\",\"firstName\":\"Ada\",\"lastName\":\"Byron\"}");
        hub.put("customers/FLEET/employees/D1/parameters/COACHING_SPEED_LIMIT_MPH", "{\"name\":\"COACHING_SPEED_LIMIT_MPH\",\"value\":\"60\"}");
        hub.put("customers/FLEET/employees/D1/parameters/DEFAULT_VOLUME", "{\"name\":\"DEFAULT_VOLUME\",\"value\":\"3\"}");
        // A fleet-wide override sets volume to 5 and a driver-specific override sets speed limit
        // to 62; the driver test expects 62 and 5, so each override replaces the base value.
        hub.put("customers/FLEET/employeeParameterOverrides/DEFAULT_VOLUME", "{\"customerId\":" + FLEET
                + ",\"employeeParameterId\":{\"name\":\"DEFAULT_VOLUME\"},\"value\":\"5\"}");
        hub.put("customers/FLEET/employees/D1/parameterOverrides/COACHING_SPEED_LIMIT_MPH", "{\"employeeId\":{\"customerId\":"
                + FLEET + ",\"loginId\":\"D1\"},\"employeeParameterId\":{\"name\":\"COACHING_SPEED_LIMIT_MPH\"},\"value\":\"62\"}");
    }

    @After
    public void stop() {
        // Called on the class rather than an instance, so it runs even in tests that never created
        // a manager.
        ConfigurationManager.removeStaticConfigurationListener(listener);
        // manager stays null in tests that never call startManager, such as the cache test.
        if (manager != null) {
            manager.stop();
        }
        hub.stop();
    }

    private PartnerDataObservableImpl startManager(String hubUrl) throws Exception {
        // AppDefaults is replaced with only the hub URL, so the restart test can point a second
        // manager at a different address.
        AppDefaults.load(new ByteArrayInputStream(("{\"tfphub.url\":\"" + hubUrl + "\"}").getBytes(StandardCharsets.UTF_8)));
        PartnerDataObservableImpl pdo = new PartnerDataObservableImpl();
        manager = new ConfigurationManager(context, new StorageSystemFactory(context), pdo,
                new CustomerPartnerData().withFleetId("FLEET"), new DeviceTypePartnerData().withDeviceType("pulse-android"),
                device.getUniqueDeviceId(), device.getPassword());
        // The listener is added before start so the first update is not missed.
        manager.addConfigurationListener(listener);
        manager.start();
        return pdo;
    }

    @Test
    public void aDriverUpdateBringsTheDriversParametersWithOverrides() throws Exception {
        // Publishing driver D1 makes the manager fetch the employee record, its parameters and the
        // overrides.
        startManager(hub.getUrl()).updateDriverData(new DriverPartnerData("D1", null, null));
        DriverInfo driver = drivers.poll(10, TimeUnit.SECONDS);
        assertNotNull(driver);
        assertEquals("Ada", driver.getFirstName());
        assertEquals("62", driver.getDriverParameters().get("COACHING_SPEED_LIMIT_MPH"));
        assertEquals("5", driver.getDriverParameters().get("DEFAULT_VOLUME"));
        // The manager keeps the last driver it delivered, equal to the one the listener received.
        assertEquals(driver, manager.getDriverInfo());
    }

    @Test
    public void aVehicleUpdateBringsParametersEngineAndDrivetrain() throws Exception {
        hub.put("customers/FLEET/vehicles/V1/parameters/EXCESSIVE_SPEED_LIMIT", "{\"name\":\"EXCESSIVE_SPEED_LIMIT\",\"value\":\"70\"}");
        // The vehicle record refers to its engine by make, model, year, horsepower and torque and
        // to its transmission by make and model; the engine and transmission records are seeded
        // under paths built from exactly those values.
        hub.put("customers/FLEET/tripProcessorVehicles/V1", "{\"vehicleId\":{\"customerId\":" + FLEET + ",\"name\":\"V1\"},"
                + "\"drivetrain\":{\"axleRatio\":3.55,\"tireRevolutionsPerMile\":500,"
                + "\"engineId\":{\"make\":\"Cummins\",\"model\":\"X15\",\"year\":2020,\"horsepower\":450,\"torque\":1650},"
                + "\"transmissionId\":{\"make\":\"Eaton\",\"model\":\"FO-10\"}}}");
        hub.put("engines/Cummins/models/X15/years/2020/horsepower/450/torque/1650",
                "{\"make\":\"Cummins\",\"model\":\"X15\",\"highRpm\":1500,\"maxRpm\":2100}");
        hub.put("transmissions/Eaton/models/FO-10", "{\"make\":\"Eaton\",\"gearNames\":[\"9\",\"10\"],\"gearRatios\":[1.35,1.0]}");

        // VIN7 is the vin and V1 the vehicle name, as the assertions below read them back.
        startManager(hub.getUrl()).updateVehicleData(new VehiclePartnerData("VIN7", "V1"));
        VehicleInfo vehicle = vehicles.poll(10, TimeUnit.SECONDS);
        assertNotNull(vehicle);
        assertEquals("V1", vehicle.getVehicleId());
        assertEquals("VIN7", vehicle.getVin());
        assertEquals("70", vehicle.getVehicleParameters().get("EXCESSIVE_SPEED_LIMIT"));
        // maxRpm and gear names come only from the engine and transmission records, so these
        // checks prove the manager followed the references in the drivetrain.
        assertEquals(Integer.valueOf(2100), vehicle.getEngine().getMaxRpm());
        assertEquals(Double.valueOf(3.55), vehicle.getDrivetrain().getAxleRatio());
        assertEquals("10", vehicle.getTransmission().getGearNames().get(1));
    }

    @Test
    public void aRestartWithTheHubUnreachableServesThePersistedValues() throws Exception {
        startManager(hub.getUrl()).updateDriverData(new DriverPartnerData("D1", null, null));
        assertNotNull(drivers.poll(10, TimeUnit.SECONDS));
        manager.stop();
        // Removing the listener keeps the stopped manager from adding anything to drivers, so the
        // next poll sees only the restarted one.
        manager.removeConfigurationListener(listener);
        hub.stop();

        // The second manager's hub address has nothing behind it, so the driver it delivers,
        // overrides included, must come from what the first run stored through the same context.
        startManager("http://127.0.0.1:9").updateDriverData(new DriverPartnerData("D1", null, null));
        DriverInfo cached = drivers.poll(10, TimeUnit.SECONDS);
        assertNotNull(cached);
        assertEquals("62", cached.getDriverParameters().get("COACHING_SPEED_LIMIT_MPH"));
    }

    @Test
    public void aFullCacheStillUpdatesAnItemItHolds() {
        DriverInfoCache cache = new DriverInfoCache(1, "drivers",
                new StorageSystemFactory(context).getJsonStorageSystemInstance(DriverInfoCache.class), Duration.ZERO);
        // After the first put the cache is full; putting D1 again must replace the held entry, so
        // getItem returns Grace.
        cache.put(new DriverInfo("D1", "Ada", null));
        cache.put(new DriverInfo("D1", "Grace", null));
        assertEquals("Grace", cache.getItem("D1").get().getFirstName());
    }

    @Test
    public void nothingIsFetchedWhileOffline() throws Exception {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device look offline, so the manager delivers
        // nothing within a second.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startManager(hub.getUrl()).updateDriverData(new DriverPartnerData("D2", null, null));
        assertNull(drivers.poll(1, TimeUnit.SECONDS));
        // the hub never saw the driver asked for
        assertNull(hub.get("customers/FLEET/employees/D2"));
    }

    @Test
    public void versionsComeFromProjectPropertiesAndThePackage() throws Exception {
        startManager(hub.getUrl());
        // The common version is expected to be 5.10.0 and the partner version the installed
        // package's versionName, while the device type is the one passed to the manager.
        assertEquals("5.10.0", manager.getSoftwareInfo().getCommonSoftwareVersion());
        assertEquals(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.mobile.tenstreet.driverpulse", 0).versionName,
                manager.getSoftwareInfo().getPartnerSoftwareVersion());
        assertEquals("pulse-android", manager.getHardwareInfo().getDeviceType());
    }
}
