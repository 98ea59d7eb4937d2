/*
 * Exercises the lite service end to end under Robolectric. A local server answers registration,
 * configuration and trip uploads, and the custom location shadows let tests deliver scripted GPS
 * fixes. Each test initializes the library from app defaults that point at that server and starts
 * the service. It then plays the system's part by hand: building the started service, connecting
 * the pending binder and listing the service as running. Asynchronous outcomes are polled while
 * the main looper is pumped. The cases cover registration and stop, trips and uploads, the
 * watchdog, the trip limit, fleet changes, storage pruning, denied permission, refused starts, and
 * the boot and restart receivers.
 */
package com.dalraren.tfp.android.lite.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Looper;

import com.dalraren.tfp.TripDataProtobuf;
import com.dalraren.tfp.android.lite.service.monitors.android.LocationServicesUtils;
import com.dalraren.tfp.common.AppDefaults;
import com.dalraren.tfp.common.DebugConfig;
import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.configuration.CustomerConfigurationListener;
import com.dalraren.tfp.common.configuration.CustomerInfo;
import com.dalraren.tfp.common.configuration.VehicleConfigurationListener;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.logging.TripLogger;
import com.dalraren.tfp.common.servicestatemonitor.ServiceStateMonitor;
import com.dalraren.tfp.common.servicestatemonitor.TfpPartnerServiceStateDataProvider;
import com.dalraren.tfp.common.time.DefaultTimeServer;
import com.dalraren.tfp.common.trip.TripDataCollector;
import com.dalraren.tfp.common.utils.AndroidTripDataProtobufStorageSystem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.LocationHost;
import stubs.StandInServer;

/**
 * The custom shadows route location requests and geofencing events through LocationHost, so tests
 * feed fixes with LocationHost.deliver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocationHost.ShadowLocationServices.class, LocationHost.ShadowGeofencingEvent.class})
public class LiteServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // Monitor callbacks in arrival order; copy-on-write so the polling test thread can read while
    // callbacks append.
    private final List<String> states = new CopyOnWriteArrayList<>();
    private StandInServer server;
    private String appDefaults;

    private final ServiceStateMonitor monitor = new ServiceStateMonitor() {
        @Override
        public void onReady() {
            states.add("ready");
        }

        @Override
        public void onCollecting() {
            states.add("collecting");
        }

        @Override
        public void onIdle() {
            states.add("idle");
        }

        @Override
        public void onStopped() {
            states.add("stopped");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0, "secret");
        server.start();
        // Both the hub and the trip service URLs point at the local server, so registration and
        // uploads reach it.
        appDefaults = "{\"tfphub.url\":\"" + server.getUrl() + "\",\"tfphub.registration.secret\":\"secret\","
                + "\"tripService.url\":\"" + server.getUrl() + "\",\"device.config.file\":\"device.json\"}";
        // Clears fixes and request counts left by an earlier test.
        LocationHost.reset();
        // Every media source reports a 500 ms duration with no preparation delay, so shadowed
        // playback can complete.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Both location permissions are granted up front; the permission test later denies fine
        // location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Any bind to LiteService gets the pending binder at once, even before a service exists;
        // runStartedService connects it to the real one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LiteService.class), binder);
    }

    // Every service built by a test, so tearDown can destroy those still running.
    private final List<ServiceController<LiteService>> services = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        // a service that is still running stops with the test
        services.forEach(ServiceController::destroy);
        // Stopped after the services so nothing running still talks to it.
        server.stop();
    }

    // Polls for up to 15 seconds, idling the main looper before each 20 ms sleep so posted work
    // runs. The assertion uses the last evaluation, so a condition still false at the deadline
    // fails the test.
    private void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(met);
    }

    private TFLiteService initialized() {
        // The name given here becomes the foreground notification's title, which the first test
        // checks.
        TFLiteService tfLite = TFLite.createTFLiteService(app, "Pulse Service");
        // The defaults go in as UTF-8 JSON; the first test checks they are stored verbatim.
        tfLite.init(new ByteArrayInputStream(appDefaults.getBytes(StandardCharsets.UTF_8)));
        return tfLite;
    }

    /**
     * The connection the system hands a client that binds before the service exists: it reaches
     * the service's binder once the service is running.
     */
    private static final class PendingBinder extends Binder implements TfpPartnerServiceStateDataProvider {
        /**
         * Null until connect; until then every state query answers false.
         */
        private TfpPartnerServiceStateDataProvider service;
        /**
         * Kept so the monitor reaches the service whichever of connect or setServiceStateMonitor
         * comes second.
         */
        private ServiceStateMonitor monitor;

        /**
         * Hands over a monitor that was set before the service existed.
         */
        void connect(TfpPartnerServiceStateDataProvider service) {
            this.service = service;
            if (monitor != null) {
                service.setServiceStateMonitor(monitor);
            }
        }

        @Override
        public void setServiceStateMonitor(ServiceStateMonitor serviceStateMonitor) {
            monitor = serviceStateMonitor;
            if (service != null) {
                service.setServiceStateMonitor(serviceStateMonitor);
            }
        }

        @Override
        public boolean isReady() {
            return service != null && service.isReady();
        }

        @Override
        public boolean isCollecting() {
            return service != null && service.isCollecting();
        }

        @Override
        public boolean isStopped() {
            return service != null && service.isStopped();
        }

        @Override
        public boolean isIdle() {
            return service != null && service.isIdle();
        }
    }

    private final PendingBinder binder = new PendingBinder();

    /** Runs the service the way the system would for the last start request. */
    private ServiceController<LiteService> runStartedService() {
        // The next start request the shadow application recorded; it must exist and target
        // LiteService.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(LiteService.class.getName(), started.getComponent().getClassName());
        // create then startCommand with flags 0 and start id 1, the lifecycle the system would
        // run.
        ServiceController<LiteService> service = Robolectric.buildService(LiteService.class, started).create().startCommand(0, 1);
        // The service's own binder is cast to the state provider and attached, so queries made
        // through the earlier bind now reach it.
        binder.connect((TfpPartnerServiceStateDataProvider) service.get().onBind(started));
        services.add(service);
        // Listing the service lets isLiteServiceRunning see it; tests that destroy a service clear
        // this list themselves.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running()));
        return service;
    }

    /** Starts the service for uniqueId, binds to it with a second start and waits until it is ready. */
    private ServiceController<LiteService> startReady(TFLiteService tfLite, String uniqueId) throws InterruptedException {
        // The start with true launches the service; the second, with false, only binds to it.
        tfLite.start(uniqueId, 0, true, new DebugConfig());
        ServiceController<LiteService> service = runStartedService();
        tfLite.start(uniqueId, 0, false, new DebugConfig());
        // Ready also means registration has finished, which later steps rely on.
        await(tfLite::isReady);
        return service;
    }

    private static ActivityManager.RunningServiceInfo running() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        // Only the component is filled in, and its class name is LiteService's.
        info.service = new ComponentName("com.mobile.tenstreet.driverpulse", LiteService.class.getName());
        return info;
    }

    // Counts matching lines across all log files. Tests compare the count before and after, since
    // lines from earlier runs can remain.
    private static int countInLogs(String text) throws Exception {
        int count = 0;
        for (File file : TripLogger.getInstance().getLogFiles()) {
            for (String line : Files.readAllLines(file.toPath())) {
                count += line.contains(text) ? 1 : 0;
            }
        }
        return count;
    }

    // Fixes share one position with 5 m accuracy; only time and speed vary.
    private static Location fix(long time, float speedMps) {
        Location location = new Location("gps");
        location.setTime(time);
        location.setSpeed(speedMps);
        location.setLatitude(35.1);
        location.setLongitude(-97.4);
        location.setAccuracy(5);
        return location;
    }

    /** Moving fixes from t on, then standing still long enough to end the trip. */
    private static void drive(long t) {
        // Six fixes one second apart at 15 m/s, from t to t + 5,000 ms.
        for (int i = 0; i < 6; i++) {
            LocationHost.deliver(fix(t + i * 1000L, 15f));
        }
    }

    private void driveAndStop(TFLiteService tfLite, long t) throws InterruptedException {
        drive(t);
        // Collecting must have begun before the stillness, or there would be no trip to end.
        await(tfLite::isCollecting);
        // Stationary fixes every 30 s, with i = 0, 30, …, 420: 15 fixes from t + 10,000 ms to t +
        // 430,000 ms.
        for (int i = 0; i <= 7 * 60; i += 30) {
            LocationHost.deliver(fix(t + 10_000 + i * 1000L, 0f));
        }
    }

    @Test
    public void startRegistersGetsReadyAndStopClearsTheStoredIds() throws Exception {
        // a trip file whose write the app did not live to finish
        File halfWritten = new File(app.getFilesDir(), "tfp/trips/incomplete/trip-7000.pb.tmp");
        halfWritten.getParentFile().mkdirs();
        Files.write(halfWritten.toPath(), new byte[] {0x0a, 0x10});
        // Baseline, so only the line logged by this run is counted.
        int reports = countInLogs("trip-7000.pb.tmp");
        TFLiteService tfLite = initialized();
        // init stores the defaults exactly as given, and AppDefaults then resolves the hub URL to
        // the server.
        assertEquals(appDefaults, new ServiceConfig(app).getAppDefaults());
        assertEquals(server.getUrl(), AppDefaults.get("tfphub.url"));
        tfLite.setServiceStateMonitor(monitor);
        // Nothing is listed as running before the first start.
        assertFalse(tfLite.isLiteServiceRunning());
        assertTrue(tfLite.start("Pulse_d7", 0, true, new DebugConfig()));
        ServiceController<LiteService> service = runStartedService();

        // The service went to the foreground with the title passed to createTFLiteService.
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Pulse Service", shadowOf(running).getContentTitle());
        assertTrue(tfLite.isLiteServiceRunning());
        // a second start only binds to the running service
        assertTrue(tfLite.start("Pulse_d7", 0, false, new DebugConfig()));
        await(tfLite::isReady);
        await(() -> states.contains("ready"));
        // Exactly one registration reached the server.
        assertEquals(1, server.getRegistrations());
        // Start persists the unique id; stop clears it further down.
        assertEquals("Pulse_d7", new ServiceConfig(app).getUniqueId());
        // Startup removes the half-written trip file and logs one line naming it.
        await(() -> !halfWritten.exists());
        assertEquals(reports + 1, countInLogs("trip-7000.pb.tmp"));

        // Stop sends a stop request for LiteService; the service is destroyed by hand to get the
        // stopped callback.
        tfLite.stop();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(LiteService.class.getName(), stopped.getComponent().getClassName());
        assertNull(new ServiceConfig(app).getUniqueId());
        service.destroy();
        await(() -> states.contains("stopped"));
    }

    @Test
    public void gpsFixesStartATripAndStillnessEndsItThenItIsUploaded() throws Exception {
        TFLiteService tfLite = initialized();
        tfLite.start("Pulse_d7", 0, true, new DebugConfig());
        ServiceController<LiteService> service = runStartedService();
        tfLite.start("Pulse_d7", 0, false, new DebugConfig());
        // Set after binding; the pending binder forwards it, since the service is already
        // connected.
        tfLite.setServiceStateMonitor(monitor);
        await(tfLite::isReady);

        // Baseline for device-state log lines, compared after the trip.
        int deviceStateLogs = countInLogs("Manufacturer: ");
        // A fixed epoch in milliseconds; the other tests drive at the current time.
        driveAndStop(tfLite, 1_700_000_000_000L);
        await(tfLite::isIdle);
        await(() -> states.contains("collecting") && states.contains("idle"));
        // the device state is logged at the trip's start and at its end
        assertEquals(deviceStateLogs + 2, countInLogs("Manufacturer: "));
        // the sender uploads after a trip ends
        await(() -> server.getTrips().size() == 1);
        // The stored trip count is one after a single trip.
        assertEquals(1, new ServiceConfig(app).getTripCount());
        service.destroy();
    }

    @Test
    public void theWatchdogAlarmEndsATripWhenFixesStop() throws Exception {
        TFLiteService tfLite = initialized();
        startReady(tfLite, "Pulse_d7");
        drive(System.currentTimeMillis());
        await(tfLite::isCollecting);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm's pending intent is unwrapped to its saved intent, which must
        // target the watchdog receiver.
        Intent watchdog = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(com.dalraren.tfp.android.lite.service.monitors.TFDataFlowWatchdog.class.getName(),
                watchdog.getComponent().getClassName());
        // Delivers the alarm by hand. With no fixes after the drive, this ends the trip and the
        // service goes idle.
        new com.dalraren.tfp.android.lite.service.monitors.TFDataFlowWatchdog().onReceive(app, watchdog);
        await(tfLite::isIdle);

        // a watchdog poked before it was started says so
        assertThrows(IllegalStateException.class, () -> new com.dalraren.tfp.android.lite.service.monitors.TFDataFlowWatchdog(app,
                new LocationServicesUtils(app), DefaultTimeServer.getInstance(), () -> { }, 1000).poke());
    }

    @Test
    public void theTripCountLimitStopsTheServiceAndBlocksStartsUntilReset() throws Exception {
        TFLiteService tfLite = initialized();
        // With 1 as the second start argument, one completed trip is enough to stop the service.
        tfLite.start("Pulse_d7", 1, true, new DebugConfig());
        ServiceController<LiteService> service = runStartedService();
        tfLite.start("Pulse_d7", 1, false, new DebugConfig());
        await(tfLite::isReady);
        driveAndStop(tfLite, System.currentTimeMillis());
        // Waits for the library's own stop request after the trip.
        await(() -> shadowOf(app).getNextStoppedService() != null);
        service.destroy();
        // Empties the running list so later starts do not find the service running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of());

        // Clears recorded start requests, so the checks below see only new ones.
        shadowOf(app).clearStartedServices();
        // A bind-only start is refused while the limit holds, and so is the boot receiver's start.
        assertFalse(tfLite.start("Pulse_d7", 1, false, new DebugConfig()));
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
        // A start with true is accepted again and issues a start request: the reset the test name
        // refers to.
        assertTrue(tfLite.start("Pulse_d7", 1, true, new DebugConfig()));
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anotherFleetFactoryResetsTheLibraryAndSchedulesTheRestart() throws Exception {
        TFLiteService tfLite = initialized();
        ServiceController<LiteService> service = startReady(tfLite, "Pulse_d7");
        // Registration is written to disk once the service is ready.
        File registration = new File(app.getFilesDir(), "tfp/registration.json");
        assertTrue(registration.isFile());

        // the running service is started again for a driver of another fleet
        service.withIntent(LiteService.getLiteServiceIntent(app, "Pulse_d8", new ServiceConfig(app).getVehicleId(),
                "Pulse Service", new DebugConfig())).startCommand(0, 2);
        // A unique id of another fleet makes the service reset the library, deleting the
        // registration file, and stop itself.
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        assertFalse(registration.exists());
        service.destroy();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The restart is scheduled as an alarm for ServiceRestartReceiver.
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ServiceRestartReceiver.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void aStartForAnotherFleetAfterAStopKeepsNothingOfTheOldFleet() throws Exception {
        // With the trip service down, the finished trip stays in completed storage instead of
        // being uploaded.
        server.setTripServiceAvailable(false);
        TFLiteService tfLite = initialized();
        ServiceController<LiteService> service = startReady(tfLite, "Pulse_fa31");
        // Driven an hour back, so this trip starts well before t of the new fleet's trip.
        driveAndStop(tfLite, System.currentTimeMillis() - 3_600_000);
        await(tfLite::isIdle);
        File completed = new File(app.getFilesDir(), "tfp/trips/completed");
        // Exactly one completed trip file is waiting.
        await(() -> completed.isDirectory() && completed.list().length == 1);
        tfLite.stop();
        service.destroy();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of());

        // a driver of another fleet: the library is reset and the service restarts for that fleet
        server.setTripServiceAvailable(true);
        // A bind-only start after stop, for another fleet, still starts the service, which then
        // resets and stops itself.
        tfLite.start("Pulse_fc12", 0, false, new DebugConfig());
        ServiceController<LiteService> next = runStartedService();
        await(() -> shadowOf(next.get()).isStoppedBySelf());
        next.destroy();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Delivers the restart alarm by hand; its start request is then run like any other.
        new ServiceRestartReceiver().onReceive(app, shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent());
        runStartedService();
        await(tfLite::isReady);
        // The new registration names the new fleet; two registrations were made in all.
        assertTrue(Files.readString(new File(app.getFilesDir(), "tfp/registration.json").toPath()).contains("\"Pulse_fc12\""));
        assertEquals(2, server.getRegistrations());

        long t = System.currentTimeMillis();
        driveAndStop(tfLite, t);
        await(() -> !server.getTrips().isEmpty());
        // Only one trip is uploaded: the new fleet's. The old fleet's stored trip is not sent.
        assertEquals(1, server.getTrips().size());
        TripDataProtobuf.Info info = TripDataProtobuf.TripData.parseFrom(server.getTrips().get(0)).getInfo();
        assertEquals("Pulse_fc12", info.getVnomicsCustomerShortName());
        // The uploaded trip started at or after t, so it is the one just driven.
        assertTrue(info.getTripStartTimeEpochMs() >= t);
    }

    @Test
    public void afterARestartTheCachedVehicleLimitPrunesTheStoredTripsWhateverTheOrder() throws Exception {
        // Saved before init, so the service loads vehicle V1's parameters from the path put just
        // below.
        new ServiceConfig(app).saveVehicleId("V1");
        // The server answers with a 6000 byte cap for completed trip storage.
        server.put("customers/Pulse_d7/vehicles/V1/parameters/COMPLETED_TRIPS_STORAGE_MAX_SIZE_BYTES",
                "{\"name\":\"COMPLETED_TRIPS_STORAGE_MAX_SIZE_BYTES\",\"value\":\"6000\"}");
        TFLiteService tfLite = initialized();
        ServiceController<LiteService> service = startReady(tfLite, "Pulse_d7");
        File cache = new File(app.getFilesDir(), "tfp/vehicleInfoCache.json");
        // The cached vehicle info is what the restart will read.
        await(() -> cache.isFile());
        tfLite.stop();
        service.destroy();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of());

        // trips kept while the trip service is down, more than the vehicle allows
        server.setTripServiceAvailable(false);
        AndroidTripDataProtobufStorageSystem trips = new AndroidTripDataProtobufStorageSystem(new File(app.getFilesDir(), "tfp"));
        // Two trips of 250 data points each, with start times 1,000 and 2,000 ms, written straight
        // into completed storage.
        for (int n = 1; n <= 2; n++) {
            TripDataProtobuf.TripData.Builder trip = TripDataCollector.createTripDataProtobufBuilder();
            trip.getInfoBuilder().setTripStartTimeEpochMs(n * 1000L);
            for (int i = 0; i < 250; i++) {
                trip.getStreamsBuilder(0).addDataPointsBuilder().setTimestamp(i).setValue(i);
            }
            trips.write(trip.build(), "trips/completed/trip-" + n);
        }
        // the start waits at the configuration manager's start until the cached vehicle is published,
        // so it is published before the sender is a listener
        class Early implements CustomerConfigurationListener, VehicleConfigurationListener {
            /**
             * Released once a non-null vehicle is published.
             */
            final CountDownLatch published = new CountDownLatch(1);

            /**
             * Holds each customer update for up to 5 seconds until a vehicle has been published,
             * so the vehicle always comes first.
             */
            @Override
            public void onCustomerUpdate(CustomerInfo customer) {
                try {
                    published.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that await clears.
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            public void onVehicleUpdate(VehicleInfo vehicle) {
                if (vehicle != null) {
                    published.countDown();
                }
            }
        }
        Early early = new Early();
        // Static, so it is removed in finally to keep other tests unaffected.
        ConfigurationManager.addStaticConfigurationListener(early);
        try {
            tfLite.start("Pulse_d7", 0, false, new DebugConfig());
            runStartedService();
            await(tfLite::isReady);
            // Zero proves a vehicle was published during the start.
            assertEquals(0, early.published.getCount());
            driveAndStop(tfLite, System.currentTimeMillis());
            File completed = new File(app.getFilesDir(), "tfp/trips/completed");
            // After the new trip ends, pruning must bring the completed files within the cached
            // 6000 byte cap.
            await(() -> Arrays.stream(completed.listFiles()).mapToLong(File::length).sum() <= 6000);
        } finally {
            ConfigurationManager.removeStaticConfigurationListener(early);
        }
    }

    @Test
    public void withoutLocationPermissionTheErrorNotificationShowsAndTheServiceStops() throws Exception {
        // Only fine location is denied; coarse stays granted.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TFLiteService tfLite = initialized();
        tfLite.start("Pulse_d7", 0, true, new DebugConfig());
        ServiceController<LiteService> service = runStartedService();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The error notification uses id 2, and its text is the missing-permission title.
        Notification error = shadowOf(notifications).getNotification(2);
        assertNotNull(error);
        assertEquals(app.getString(com.dalraren.tfp.android.lite.R.string.missing_location_permissions_title),
                shadowOf(error).getContentText());
        // Without the permission the service stops itself after posting the error.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // once the permission is granted, the next start requests the GPS updates
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A second start command on the same instance, now with permission, requests GPS updates
        // exactly once; the first start requested none.
        service.startCommand(0, 2);
        assertEquals(1, LocationHost.getLocationRequestCount());
    }

    @Test
    public void aStartTheSystemRefusesIsReportedAsFailedAndKeepsNothing() throws Exception {
        // Its foreground start throws the system's background-start exception.
        Context refusing = new ContextWrapper(app) {
            @Override
            public ComponentName startForegroundService(Intent service) {
                throw new ForegroundServiceStartNotAllowedException("started from the background");
            }
        };
        TFLiteService tfLite = TFLite.createTFLiteService(refusing, "Pulse Service");
        tfLite.init(new ByteArrayInputStream(appDefaults.getBytes(StandardCharsets.UTF_8)));
        // start reports false, stores no unique id and leaves no bound connection.
        assertFalse(tfLite.start("Pulse_d7", 0, true, new DebugConfig()));
        assertNull(new ServiceConfig(app).getUniqueId());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void bootAndRestartReceiversStartTheServiceFromStoredValues() throws Exception {
        // With nothing stored yet, the boot receiver starts nothing.
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());

        TFLiteService tfLite = initialized();
        tfLite.start("Pulse_d7", 0, true, new DebugConfig());
        ServiceController<LiteService> service = runStartedService();
        // Drops the test's own start request, so the next one seen is the boot receiver's.
        shadowOf(app).clearStartedServices();
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent boot = shadowOf(app).getNextStartedService();
        // The boot start carries the stored unique id and vehicle id.
        assertEquals("Pulse_d7", boot.getStringExtra(LiteService.UNIQUE_ID_EXTRA_KEY));
        assertEquals(new ServiceConfig(app).getVehicleId(), boot.getStringExtra(LiteService.VEHICLE_ID_KEY));

        // restart stops the service and schedules the restart receiver through an alarm.
        service.get().restart();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ServiceRestartReceiver.class.getName(), restart.getComponent().getClassName());
        new ServiceRestartReceiver().onReceive(app, restart);
        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals(LiteService.class.getName(), restarted.getComponent().getClassName());
        // Built by hand rather than through runStartedService, so it is added to services for
        // teardown.
        ServiceController<LiteService> again = Robolectric.buildService(LiteService.class, restarted).create().startCommand(0, 2);
        services.add(again);
        // Started from stored values, the restarted service keeps running.
        assertFalse(shadowOf(again.get()).isStoppedBySelf());
    }
}
