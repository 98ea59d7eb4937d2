package com.dalraren.tfp.android.lite.service.monitors;

import android.content.Context;

import com.dalraren.tfp.android.lite.service.monitors.android.LocationServicesUtils;
import com.dalraren.tfp.common.CoachAndCollect;
import com.dalraren.tfp.common.time.TimeServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@code IgnitionMonitor} derives a simulated "ignition" state from speed data.
 * <p>
 * Detected movement constitutes an "ignition on" state. No movement for
 * {@code IGNITION_OFF_DELAY_MILLIS}, or no speed data at all for that long (detected by a watchdog),
 * constitutes an "ignition off" state.
 * </p><p>
 * Changes of the state are passed to the {@link CoachAndCollect} implementation.
 * </p>
 */
public class IgnitionMonitor {

    // Internal settings for detecting movement
    private static final double SPEED_THRESHOLD_MPH = 5.0; // speed required to demarcate "movement"; initial engine state is off.

    /**
     * Also the watchdog timeout, so a data gap and a stop in movement both turn ignition off after
     * the same 5 minutes.
     */
    static final long IGNITION_OFF_DELAY_MILLIS = Duration.ofMinutes(5).toMillis(); // duration of the ignition off

    private static final Logger log = LoggerFactory.getLogger(IgnitionMonitor.class);
    private static final long ONE_MINUTE_MILLIS = Duration.ofMinutes(1).toMillis();

    private final Object dataLock = new Object();
    /**
     * A value of 0 is harmless because lastIgnitionValue starts false, so an early off decision
     * reports nothing.
     */
    private long lastMovementTimestamp = 0;
    /**
     * Starts off, so the first report to the facade is always "on" after movement.
     */
    private boolean lastIgnitionValue = false;
    /**
     * MIN_VALUE makes the first sample log. See the overflow note in GpsDataMonitor.
     */
    private long lastLogTimestamp = Long.MIN_VALUE;
    private int notifyCount = 0;

    private final List<Double> speedDataSinceLastLog = new ArrayList<>();

    private final CoachAndCollect partnerDataFacade;
    private final TFDataFlowWatchdog watchdog;
    private final MovementDetector movementDetector;
    private final TimeServer timeServer;

    /**
     * Initialize this {@code IgnitionMonitor}.
     * <p>
     * The {@code partnerDataFacade} receives the engine status updates, while the
     * {@code context}, {@code locationServicesUtils} and {@code timeServer} are used by the
     * watchdog that detects breaks in the data flow.
     * </p>
     *
     * @param context               an Android {@link Context}
     * @param locationServicesUtils an Android {@link LocationServicesUtils} implementation
     * @param timeServer            a {@link TimeServer} implementation
     * @param partnerDataFacade     an {@link CoachAndCollect} implementation
     */
    public IgnitionMonitor(
            final Context context,
            final LocationServicesUtils locationServicesUtils,
            final TimeServer timeServer,
            final CoachAndCollect partnerDataFacade) {
        this.partnerDataFacade = Objects.requireNonNull(partnerDataFacade, "partnerDataFacade must not be null");
        Objects.requireNonNull(locationServicesUtils, "locationServicesUtils must not be null");
        this.timeServer = Objects.requireNonNull(timeServer, "timeServer must not be null");

        this.watchdog = new TFDataFlowWatchdog(context, locationServicesUtils, timeServer, this::onWatchdogTriggered, IGNITION_OFF_DELAY_MILLIS);

        this.movementDetector = new MovementDetector();
    }

    /**
     * Start the {@code IgnitionMonitor}.
     */
    public void start() {
        watchdog.start();
        log.info("Ignition monitor started ...");
    }

    /**
     * Stop the {@code IgnitionMonitor}.
     */
    public void stop() {
        watchdog.stop();
        log.info("Ignition monitor stopped ...");
    }

    /**
     * Processes a speed sample.
     * <p>
     * Pokes the watchdog; if movement is detected the ignition is turned on and the timestamp is
     * remembered, otherwise the ignition is turned off once {@code IGNITION_OFF_DELAY_MILLIS} has
     * passed since the last detected movement.
     */
    public void notifySpeedMPH(final long currentTimestamp, final double speedMPH) {
        logSpeedData(currentTimestamp, speedMPH);
        // Poked for every sample, stationary ones included, so the watchdog fires only when data
        // stops arriving, not when the vehicle stops.
        watchdog.poke();

        if (movementDetector.isMoving(speedMPH)) {
            updateIgnition(true);
            // Updated only on movement. For example, last movement at 1,000,000 ms and a sample at
            // 1,300,000 ms gives 300,000 ≥ 300,000, so ignition goes off.
            lastMovementTimestamp = currentTimestamp;
        } else if ((currentTimestamp - lastMovementTimestamp) >= IGNITION_OFF_DELAY_MILLIS) {
            updateIgnition(false);
        }
    }

    /**
     * May run on the watchdog's thread. updateIgnition guards the shared ignition state with
     * dataLock.
     */
    public void onWatchdogTriggered() {
        log.info("onWatchdogTriggered: updating ignition state");
        updateIgnition(false);
    }

    /**
     * notifyCount and speedDataSinceLastLog are not locked and are touched only through
     * notifySpeedMPH.
     */
    private void logSpeedData(final long currentTimestamp, final double speedMPH) {
        notifyCount++;

        speedDataSinceLastLog.add(speedMPH);

        if (isTimeToLog()) {
            log.info("notifySpeedMPH: " + currentTimestamp
                    + " notifications since last log: " + notifyCount
                    + " Speed Mph:" + speedMPH
                    + " Threshold: " + SPEED_THRESHOLD_MPH
                    + " last movement timestamp: " + lastMovementTimestamp
                    + " diff: " + (timeServer.getCurrentTimeMillis() - lastMovementTimestamp));

            log.info("Speed data since last log: {}", speedDataSinceLastLog.toString());
            notifyCount = 0;
            speedDataSinceLastLog.clear();

            lastLogTimestamp = timeServer.getCurrentTimeMillis();
        }
    }

    private boolean isTimeToLog() {
        return timeSinceLastLogMillis() > ONE_MINUTE_MILLIS;
    }

    private long timeSinceLastLogMillis() {
        return Math.abs(timeServer.getCurrentTimeMillis() - lastLogTimestamp);
    }

    /**
     * Notify the {@link CoachAndCollect} object of the engine status (on=true/off=false)
     * when it differs from the last reported one.
     *
     * @param ignitionOn the new engine status
     */
    private void updateIgnition(final boolean ignitionOn) {
        synchronized (dataLock) {
            if (lastIgnitionValue != ignitionOn) {
                log.info("last: " + lastIgnitionValue + " ignition: " + ignitionOn);

                if (!ignitionOn) {
                    // Reset the MovementDetector when the ignition goes off.
                    movementDetector.reset();
                }

                lastIgnitionValue = ignitionOn;

                log.info("Update engine status to {}", ignitionOn);
                // Called inside the lock, so each state change is reported exactly once and in
                // order.
                partnerDataFacade.updateEngineStatus(ignitionOn);
            }
        }
    }
}
