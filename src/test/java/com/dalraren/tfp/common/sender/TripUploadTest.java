/*
 * Tests TripDataSender moving completed trip files from a temporary folder to a local trip
 * service. Trips are written through the storage system as trip-<seconds>.pb, and the sender reads
 * them via TripDataSenderStorageController. It either uploads them and deletes them, keeps them
 * while the service is down, or drops ones the service has logged as bad requests. Some tests let
 * the sender's scheduled runs finish the work and wait for it; others call run() once directly. It
 * runs as plain JUnit without Robolectric, using a real temporary directory.
 */
package com.dalraren.tfp.common.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalraren.tfp.TripDataProtobuf;
import com.dalraren.tfp.auth.client.utils.TokenFetcher;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.registration.RegistrationClient;
import com.dalraren.tfp.common.registration.RegistrationData;
import com.dalraren.tfp.common.trip.TripDataCollector;
import com.dalraren.tfp.common.trip.TripState;
import com.dalraren.tfp.common.utils.AndroidTripDataProtobufStorageSystem;
import com.dalraren.tfp.common.utils.ExponentialBackoffPolicy;
import com.dalraren.tfp.hub.handler.TfpHubApi;
import com.dalraren.tfp.hub.model.AuthTokenRequest;
import com.dalraren.tfp.trip.service.sdk.TripServiceSdkImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.StandInServer;

public class TripUploadTest {

    private StandInServer server;
    private File root;
    private AndroidTripDataProtobufStorageSystem trips;
    private TripDataSender sender;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0, "secret");
        server.start();
        root = Files.createTempDirectory("trips").toFile();
        trips = new AndroidTripDataProtobufStorageSystem(root);
        RegistrationData device = new RegistrationClient(server.getUrl(), "secret").register("FLEET");
        TokenFetcher tokens = TfpHubApi.build(server.getUrl()).setDefaultTokenFetcher(new AuthTokenRequest()
                .username(device.getUniqueDeviceId()).password(device.getPassword())
                .userCategory(AuthTokenRequest.UserCategoryEnum.DEVICES)).getTokenFetcher();
        // The SDK is set to ignore bad requests the server has logged, which lets the test with a
        // default TripData instance expect that trip to be dropped.
        sender = new TripDataSender(
                TripServiceSdkImpl.create(server.getUrl()).withAuthentication(tokens).ignoreServerLoggedBadRequests(true),
                new TripDataSenderStorageController("trips/completed", trips),
                new ScheduledThreadPoolExecutor(1), new ExponentialBackoffPolicy(new long[] {200}, 400));
    }

    @After
    public void stop() {
        // The sender is stopped before the server.
        sender.stop();
        server.stop();
    }

    private void writeTrip(int startSeconds) throws Exception {
        TripDataProtobuf.TripData.Builder trip = TripDataCollector.createTripDataProtobufBuilder();
        // Seconds become epoch ms, so trip 100 starts at 100 000, the value checked on the server
        // side.
        trip.getInfoBuilder().setTripStartTimeEpochMs(startSeconds * 1000L);
        // The storage system adds the .pb extension, as the listings below show.
        trips.write(trip.build(), "trips/completed/trip-" + startSeconds);
    }

    /**
     * Polls every 20 ms for up to 10 s and returns silently on timeout, leaving the failure to the
     * assertions that follow.
     */
    private void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
    }

    @Test
    public void completedTripsAreUploadedAndRemovedAfterATripEnds() throws Exception {
        writeTrip(100);
        sender.start();
        sender.onUpdate(new TripState(null, null, true));
        // Sending an active and then an inactive TripState marks a trip end, which is expected to
        // trigger the upload.
        sender.onUpdate(new TripState(null, null, false));
        await(() -> trips.getNamesInFolder("trips/completed").isEmpty());
        assertEquals(1, server.getTrips().size());
        assertEquals(100_000, TripDataProtobuf.TripData.parseFrom(server.getTrips().get(0)).getInfo().getTripStartTimeEpochMs());
    }

    @Test
    public void aRejectedTripIsKeptAndUploadedOnceTheServiceIsBack() throws Exception {
        writeTrip(100);
        sender.start();
        server.setTripServiceAvailable(false);
        // One direct run while the service is down must keep the trip file in place.
        sender.run();
        assertEquals("[trip-100.pb]", trips.getNamesInFolder("trips/completed").toString());
        server.setTripServiceAvailable(true);
        // Nothing here calls run() again, so the upload after the service returns has to come from
        // the sender started above.
        await(() -> trips.getNamesInFolder("trips/completed").isEmpty());
        assertEquals(1, server.getTrips().size());
    }

    @Test
    public void aBadRequestTheServiceLoggedIsNotSentAgain() throws Exception {
        // A default TripData has no start time; the server is expected to reject it as a logged
        // bad request.
        trips.write(TripDataProtobuf.TripData.getDefaultInstance(), "trips/completed/trip-100");
        sender.run();
        assertTrue(trips.getNamesInFolder("trips/completed").isEmpty());
        assertEquals(0, server.getTrips().size());
    }

    @Test
    public void pruningKeepsTheCompletedFolderUnderTheVehicleLimit() throws Exception {
        for (int start : new int[] {100, 200, 300}) {
            writeTrip(start);
            // Backdates each file to its start in ms, so trip-100 is the oldest by modification
            // time.
            new File(root, "trips/completed/trip-" + start + ".pb").setLastModified(start * 1000L);
        }
        // Room for two trips the size of trip-300, so pruning must drop exactly one: the oldest,
        // trip-100.
        long limit = 2 * new File(root, "trips/completed/trip-300.pb").length();
        sender.onVehicleUpdate(new VehicleInfo(null, "V1").withVehicleParameters(
                Map.of(VehicleInfo.COMPLETED_STORAGE_SIZE_MAX_BYTES_PARAMETER_NAME, String.valueOf(limit))));
        // With uploads failing, this run can only prune and cannot remove files by sending them.
        server.setTripServiceAvailable(false);
        sender.run();
        assertEquals("[trip-200.pb, trip-300.pb]", trips.getNamesInFolder("trips/completed").toString());
    }
}
