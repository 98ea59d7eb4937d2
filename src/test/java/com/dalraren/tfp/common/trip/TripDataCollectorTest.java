/*
 * Checks how TripDataCollector turns an active trip's samples into a protobuf trip file. Samples
 * go to trips/incomplete while the trip runs and move to trips/completed when it ends. Empty trips
 * are discarded, and leftovers found at start are completed or, if unreadable, deleted. It also
 * checks that TripDataSenderStorageController lists, reads, removes and prunes completed trips.
 * Files live under the app's files/tfp folder; since the collector works asynchronously, each step
 * waits for it with waitForCompletion.
 */
package com.dalraren.tfp.common.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalraren.tfp.TripDataProtobuf;
import com.dalraren.tfp.common.AppDefaults;
import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.customer.CustomerPartnerData;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;
import com.dalraren.tfp.common.device.UniqueDeviceInfo;
import com.dalraren.tfp.common.driver.DriverPartnerData;
import com.dalraren.tfp.common.sender.CompletedTripInfo;
import com.dalraren.tfp.common.sender.TripDataSenderStorageController;
import com.dalraren.tfp.common.servicestatemonitor.ServiceStateMonitorManager;
import com.dalraren.tfp.common.utils.AndroidTripDataProtobufStorageSystem;
import com.dalraren.tfp.common.utils.StorageSystemFactory;
import com.dalraren.tfp.common.vehicle.VehiclePartnerData;
import com.dalraren.tfp.wrappers.context.AndroidContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TripDataCollectorTest {

    private final AndroidContext context = new AndroidContext(RuntimeEnvironment.getApplication());
    private final StorageSystemFactory storage = new StorageSystemFactory(context);
    /**
     * The storage root the collector and storage system write under; files are built from it to
     * check paths directly.
     */
    private final File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tfp");

    /**
     * Starts a collector with fixed fleet, partner and device-type values, then waits until its
     * start-up work, including processing leftover trips, is done.
     */
    private TripDataCollector startCollector() throws Exception {
        AppDefaults.load(new ByteArrayInputStream("{\"tfphub.url\":\"http://127.0.0.1:9\"}".getBytes(StandardCharsets.UTF_8)));
        ConfigurationManager configuration = new ConfigurationManager(context, storage, null,
                new CustomerPartnerData().withFleetId("FLEET").withPartnerName("truefuellite"),
                new DeviceTypePartnerData().withDeviceType("pulse-android"), "device", "password");
        TripDataCollector collector = new TripDataCollector(storage, configuration,
                new UniqueDeviceInfo("android-1", "maker", "model", "15"), new ServiceStateMonitorManager(), null);
        collector.start();
        collector.waitForCompletion();
        return collector;
    }

    private static TripState trip(boolean active) {
        return new TripState(new DriverPartnerData("D1", null, null), new VehiclePartnerData(null, "V1"), active);
    }

    @Test
    public void samplesOfAnActiveTripEndUpInACompletedTripFile() throws Exception {
        TripDataCollector collector = startCollector();
        collector.onUpdate(trip(true));
        // Casting to Object selects the generic onUpdate overload, as the collector receives
        // sample objects.
        collector.onUpdate((Object) new TripPartnerData(1_234_567).withWheelSpeedKpH(50.0).withLatitude(35.1));
        collector.onUpdate((Object) new TripPartnerData(1_235_567).withWheelSpeedKpH(52.0));
        collector.onUpdate(trip(false));
        collector.waitForCompletion();

        // The file name uses the trip start in whole seconds: 1 234 567 ms gives trip-1234.
        File file = new File(root, "trips/completed/trip-1234.pb");
        assertTrue(file.isFile());
        TripDataProtobuf.TripData data = TripDataProtobuf.TripData.parseFrom(Files.readAllBytes(file.toPath()));
        TripDataProtobuf.Info info = data.getInfo();
        assertEquals(1_234_567, info.getTripStartTimeEpochMs());
        assertEquals(1_235_567, info.getTripEndTimeEpochMs());
        assertEquals("D1", info.getPartnerDriverId());
        assertEquals("V1", info.getPartnerVehicleId());
        assertEquals("FLEET", info.getVnomicsCustomerShortName());
        assertEquals("pulse-android", info.getPartnerDeviceType());
        assertTrue(info.getConfigurationJson().contains("android-1"));
        // Streams are indexed by StreamType ordinal, and each stream's port maps back to its type.
        TripDataProtobuf.Stream speed = data.getStreams(StreamType.WHEEL_SPEED_KPH.ordinal());
        assertEquals(StreamType.WHEEL_SPEED_KPH, StreamType.fromPort(speed.getPort()));
        assertEquals(2, speed.getDataPointsCount());
        assertEquals(52.0, speed.getDataPoints(1).getValue(), 0);
        assertEquals(1, data.getStreams(StreamType.LATITUDE.ordinal()).getDataPointsCount());
        // An RPM stream exists even without samples, holding zero data points.
        assertEquals(0, data.getStreams(StreamType.RPM.ordinal()).getDataPointsCount());
        assertFalse(new File(root, "trips/incomplete/trip-1234.pb").exists());
    }

    @Test
    public void anEmptyTripIsDiscarded() throws Exception {
        TripDataCollector collector = startCollector();
        collector.onUpdate(trip(true));
        collector.onUpdate(trip(false));
        collector.waitForCompletion();
        // File.list returns null when the directory does not exist, so no completed file or folder
        // is expected for a trip without samples.
        assertNull(new File(root, "trips/completed").list());
    }

    @Test
    public void leftoverIncompleteTripsAreCompletedAtStartAndCorruptOnesDeleted() throws Exception {
        AndroidTripDataProtobufStorageSystem trips = storage.getTripDataStorageSystemInstance();
        TripDataProtobuf.TripData.Builder leftover = TripDataCollector.createTripDataProtobufBuilder();
        leftover.getInfoBuilder().setTripStartTimeEpochMs(5_000_000);
        trips.write(leftover.build(), "trips/incomplete/trip-5000");
        // Makes sure the folder exists before a file is written there directly, bypassing the
        // storage system.
        new File(root, "trips/incomplete").mkdirs();
        try (FileOutputStream corrupt = new FileOutputStream(new File(root, "trips/incomplete/trip-6000.pb"))) {
            corrupt.write(new byte[] {(byte) 0xff, 0x13, 0x07});
        }

        startCollector();
        // The valid leftover is moved to completed under its own name, and the unreadable one is
        // deleted, leaving incomplete empty.
        assertEquals("[trip-5000.pb]", trips.getNamesInFolder("trips/completed").toString());
        assertTrue(trips.getNamesInFolder("trips/incomplete").isEmpty());
    }

    @Test
    public void senderStorageListsReadsRemovesAndPrunesCompletedTrips() throws Exception {
        AndroidTripDataProtobufStorageSystem trips = storage.getTripDataStorageSystemInstance();
        TripDataSenderStorageController sender = new TripDataSenderStorageController("trips/completed", trips);
        for (int start : new int[] {100, 200, 300}) {
            TripDataProtobuf.TripData.Builder trip = TripDataCollector.createTripDataProtobufBuilder();
            trip.getInfoBuilder().setTripStartTimeEpochMs(start * 1000L);
            trips.write(trip.build(), "trips/completed/trip-" + start);
            new File(root, "trips/completed/trip-" + start + ".pb").setLastModified(start * 1000L);
        }
        // A non-trip file in the folder must be left out of getTrips.
        new File(root, "trips/completed/notes.txt").createNewFile();
        assertEquals(Arrays.asList("trip-100.pb", "trip-200.pb", "trip-300.pb"), Arrays.asList(sender.getTrips().toArray()));

        CompletedTripInfo first = sender.getTrip("trip-100.pb");
        assertEquals(100_000, first.getTripData().getInfo().getTripStartTimeEpochMs());
        // getTrip returns null for a name that is not a trip file.
        assertNull(sender.getTrip("notes.txt"));
        sender.removeTrip(first);
        assertEquals(2, sender.getTrips().size());

        long oneTrip = new File(root, "trips/completed/trip-300.pb").length();
        // A byte limit of one trip's size keeps only the newest file, trip-300, by modification
        // time.
        sender.pruneTrips(oneTrip);
        assertEquals("[trip-300.pb]", sender.getTrips().toString());
    }
}
