/*
 * Receives fused location updates on the supplied looper at high accuracy and turns each accepted
 * fix into trip data for the CoachAndCollect facade and a mph speed for the IgnitionMonitor.
 * startGpsUpdates and stopGpsUpdates share the started flag, so repeated calls register or remove
 * the single callback at most once. Every fix is buffered for a periodic log line, but only a fix
 * whose timestamp is newer than the last forwarded one and whose speed is finite is forwarded.
 */
package com.dalraren.tfp.android.lite.service.monitors;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.Priority;
import com.dalraren.tfp.android.lite.service.monitors.android.LocationServicesUtils;
import com.dalraren.tfp.common.CoachAndCollect;
import com.dalraren.tfp.common.UnitConversions;
import com.dalraren.tfp.common.time.TimeServer;
import com.dalraren.tfp.common.trip.TripPartnerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listen to GPS data and determine which messages to forward to the {@link CoachAndCollect} facade.
 */
public class GpsDataMonitor {

    /**
     * Used as both the requested and the minimum update interval, so the client is asked for one
     * fix about every 3 seconds and none faster.
     */
    private static final long GPS_UPDATE_FREQUENCY_MS = TimeUnit.SECONDS.toMillis(3);
    private static final Logger log = LoggerFactory.getLogger(GpsDataMonitor.class);

    /**
     * Converts meters per second to kilometers per hour; for example 10 m/s becomes 36 kph.
     */
    private static final double MPS_TO_KPH = 3.6;
    private static final long ONE_MINUTE_MS = TimeUnit.MINUTES.toMillis(1);

    private final LocationServicesUtils locationServicesUtils;
    private final FusedLocationProviderClient fusedLocationClient;
    private final Looper updatesLooper;

    private final CoachAndCollect partnerDataFacade;
    private final IgnitionMonitor ignitionMonitor;
    private final TimeServer timeServer;

    /**
     * GPS time of the last forwarded fix. Starting at Long.MIN_VALUE lets the first fix pass the
     * newer-than check whatever its time.
     */
    private long lastTimestamp = Long.MIN_VALUE;

    /**
     * Holds every received fix, dropped ones included, until the next periodic log clears it.
     */
    private final List<SpeedEntry> speedData = new ArrayList<>();
    /**
     * Time of the last speed log, taken from the TimeServer rather than from GPS fix times.
     */
    private long lastLogTimestamp = Long.MIN_VALUE;

    /**
     * Flags whether updates are requested; it is also the monitor for start and stop, so a check
     * and its request or removal happen together.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    private LocationCallback locationCallback;

    /**
     * Initialize a {@code GpsDataMonitor} that uses the supplied {@code partnerDataFacade} as the
     * mechanism for forwarding relevant GPS data.
     * <p>
     * The {@code locationServicesUtils} is used to obtain access to Android based GPS services.
     * </p><p>
     * The {@code ignitionMonitor} is notified of the speed (in mph) of each accepted GPS message.
     * </p><p>
     * The {@code timeServer} is used to time the periodic logging of received speed data.
     * </p>
     *
     * @param locationServicesUtils a {@link LocationServicesUtils} implementation.
     * @param timeServer            a {@link TimeServer} implementation.
     * @param partnerDataFacade     a {@link CoachAndCollect} implementation.
     * @param ignitionMonitor       an {@link IgnitionMonitor} for determining application "ignition state"
     */
    public GpsDataMonitor(
            final LocationServicesUtils locationServicesUtils,
            final TimeServer timeServer,
            final CoachAndCollect partnerDataFacade,
            final IgnitionMonitor ignitionMonitor) {

        this.locationServicesUtils = Objects.requireNonNull(locationServicesUtils, "locationServicesUtils must not be null");
        this.timeServer = Objects.requireNonNull(timeServer, "timeServer must not be null");
        this.partnerDataFacade = Objects.requireNonNull(partnerDataFacade, "partnerDataFacade must not be null");
        this.ignitionMonitor = Objects.requireNonNull(ignitionMonitor, "ignitionMonitor must not be null");

        this.fusedLocationClient = Objects.requireNonNull(
                locationServicesUtils.getFusedLocationProviderClient(), "FusedLocationProviderClient not available");

        this.updatesLooper = Objects.requireNonNull(locationServicesUtils.getLooper(), "looper not available");

        // Built once so that removeLocationUpdates is given the same callback instance that
        // requestLocationUpdates registered.
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(final LocationResult locationResult) {
                GpsDataMonitor.this.onLocationResult(locationResult);
            }
        };
    }

    private void onLocationResult(final LocationResult locationResult) {
        // Only the newest location of a batched result is used; earlier locations in the same
        // result are ignored.
        final Location location = locationResult.getLastLocation();
        if (location != null) {

            final long timestamp = location.getTime();
            float speed = location.getSpeed(); // this is in meters per second

            // keep track of these GPS messages for periodic logging
            speedData.add(new SpeedEntry(timestamp, (float) (speed * MPS_TO_KPH), location.getAccuracy(), location.hasAccuracy()));

            // Strictly greater, so a repeated or older fix is dropped; with lastTimestamp 1000, a
            // fix at 1000 takes the else branch.
            if (timestamp > lastTimestamp) {
                // Logging and clearing run only when a newer fix arrives, so fixes dropped in
                // between appear in the next log line.
                if (timeSinceLastLog() > ONE_MINUTE_MS) {
                    log.info("speedData (kph): {}", speedData);
                    lastLogTimestamp = timeServer.getCurrentTimeMillis();
                    speedData.clear();
                }

                // A NaN or infinite speed is logged but not forwarded, and lastTimestamp stays
                // put, so a later fix with the same time can still be accepted.
                if (Float.isFinite(speed)) {
                    partnerDataFacade.updateTripData(
                            new TripPartnerData(timestamp)
                                    .withWheelSpeedKpH(metersPerSecondToKilometersPerHour(speed))
                                    .withLatitude(location.getLatitude())
                                    .withLongitude(location.getLongitude()));

                    // The same raw speed in mph: 10 m/s gives 36 kph, then is divided by
                    // UnitConversions.MPH_TO_KPH_FACTOR.
                    ignitionMonitor.notifySpeedMPH(timestamp, metersPerSecondToMilesPerHour(speed));
                    lastTimestamp = timestamp;
                } else {
                    log.debug("Dropping non-finite speed data: {} for timestamp: {}", speed, timestamp);
                }
            } else {
                log.debug("Dropping data with timestamp older than current timestamp: {} lastTimestamp: {} GPS Speed (kph): {}", timestamp, lastTimestamp, location.getSpeed() * MPS_TO_KPH);
            }
        } else {
            log.debug("No location in GPS result");
        }
    }

    /**
     * Math.abs makes a clock that moved backwards count as elapsed time too, so the log check
     * still compares a positive gap with one minute.
     */
    private long timeSinceLastLog() {
        return Math.abs(timeServer.getCurrentTimeMillis() - lastLogTimestamp);
    }

    /**
     * Start GPS updates
     */
    public void startGpsUpdates() {
        synchronized (started) {
            // Only the call that flips false to true requests updates; a second start while
            // running does nothing.
            if (started.compareAndSet(false, true)) {
                final boolean hasPermission = locationServicesUtils.checkPermissions();
                if (!hasPermission) {
                    // Cleared, so a start once the permission is granted requests the updates.
                    started.set(false);
                    throw new IllegalStateException("ACCESS_FINE_LOCATION & ACCESS_COARSE_LOCATION permissions required to run this service");
                }

                final LocationRequest locationRequest = new LocationRequest.Builder(
                        Priority.PRIORITY_HIGH_ACCURACY, GPS_UPDATE_FREQUENCY_MS)
                        .setMinUpdateIntervalMillis(GPS_UPDATE_FREQUENCY_MS)
                        .build();
                // Callbacks are delivered on updatesLooper, the looper obtained from
                // locationServicesUtils.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, updatesLooper);
                log.debug("Gps Updates started...");
            }
        }
    }

    /**
     * Stop GPS updates
     */
    public void stopGpsUpdates() {
        synchronized (started) {
            // Removal happens only after a successful start; stop without start, or a second stop,
            // does nothing.
            if (started.compareAndSet(true, false)) {
                fusedLocationClient.removeLocationUpdates(locationCallback);
                log.debug("Gps updates stopped...");
            }
        }
    }

    private static double metersPerSecondToKilometersPerHour(final float speedMps) {
        return speedMps * MPS_TO_KPH;
    }

    /**
     * Builds on the kph conversion so both forwarded speeds come from the same raw value.
     */
    private static double metersPerSecondToMilesPerHour(final float speedMps) {
        return metersPerSecondToKilometersPerHour(speedMps) / UnitConversions.MPH_TO_KPH_FACTOR;
    }

    private static class SpeedEntry {
        public final long timestamp;
        public final float speedKph;
        private final float accuracy;
        private final boolean accuracyValid;

        public SpeedEntry(final long timestamp, final float speedKph, final float accuracy, final boolean accuracyValid) {
            this.timestamp = timestamp;
            this.speedKph = speedKph;
            this.accuracy = accuracy;
            this.accuracyValid = accuracyValid;
        }

        @Override
        public String toString() {
            // Formats as timestamp:speed(accuracy), printing invalid when the fix had no accuracy;
            // for example {1000:36.0(5.0)}.
            return "{" + timestamp + ":" + speedKph + "(" + (accuracyValid ? accuracy : "invalid") + ")}";
        }
    }
}
