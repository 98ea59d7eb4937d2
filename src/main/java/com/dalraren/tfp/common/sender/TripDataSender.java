/*
 * Uploads stored completed trips to the trip service from a scheduled executor, first one minute
 * after start() and then five seconds after each trip ends. Each run lists the stored trips,
 * submits the ones that have data one at a time, deletes each after a successful submit, and then
 * prunes storage to the size limit taken from vehicle parameters. A failed submit switches the
 * sender to ERROR, cancels the queued runs and schedules a single retry after the back-off delay.
 * The next successful upload restores NORMAL and resets the policy. Trip-end notifications
 * schedule runs only in NORMAL, and senderStateLock keeps their changes to the task list apart
 * from the executor's.
 */
package com.dalraren.tfp.common.sender;

import com.dalraren.tfp.TripStatusListener;
import com.dalraren.tfp.common.AppDefaults;
import com.dalraren.tfp.common.configuration.VehicleConfigurationListener;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.trip.TripState;
import com.dalraren.tfp.common.utils.BackoffPolicy;
import com.dalraren.tfp.common.utils.ExponentialBackoffPolicy;
import com.dalraren.tfp.common.utils.ServiceWorker;
import com.dalraren.tfp.trip.service.sdk.TripServiceSdk;
import com.dalraren.tfp.trip.service.sdk.TripServiceSdkException;
import com.dalraren.tfp.trip.service.sdk.TripServiceSdkResponseException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TripDataSender implements Runnable, ServiceWorker, TripStatusListener, VehicleConfigurationListener {

    private static final Logger log = LoggerFactory.getLogger(TripDataSender.class);

    /**
     * start() passes this to the executor through toMinutes(), so only whole minutes count: 90
     * seconds would give a one-minute delay.
     */
    private static final Duration FIRST_RUN_DELAY = Duration.ofMinutes(1);

    /**
     * Read through getSeconds(), so any fraction of a second is dropped.
     */
    private static final Duration DELAY_AFTER_TRIP_END = Duration.ofSeconds(5);

    /**
     * Blocks a second start() until stop(), and keeps trip-end notifications from scheduling
     * before start().
     */
    private final AtomicBoolean serviceStarted = new AtomicBoolean(false);
    /**
     * Futures from start() and from trip ends; the run that scheduleRetry queues is not added
     * here, so neither cancel-all nor trip-end replacement reaches it.
     */
    private final List<ScheduledFuture<?>> senderTasks = new ArrayList<>();

    /**
     * INIT until start() sets NORMAL; ERROR from a failed upload until the next successful one.
     */
    private final AtomicReference<SenderState> currentState = new AtomicReference<>(SenderState.INIT);
    private final Object senderStateLock = new Object();

    /**
     * Last trip state seen, compared with each new one to find the moment a trip goes from active
     * to inactive.
     */
    private boolean isTripActive = false;

    /**
     * Null means no usable vehicle parameter, which the storage controller shown turns into its
     * default limit.
     */
    private Long maxCompletedTripsStorageSizeBytes = null;

    private final TripServiceSdk tripServiceSdk;
    private final CompletedTripManager completedTripManager;
    private final ScheduledThreadPoolExecutor scheduledExecutor;
    private final BackoffPolicy retryPolicy;

    /**
     * Uses a one-thread executor, so runs never overlap, together with the default back-off
     * policy.
     */
    public TripDataSender(TripServiceSdk tripServiceSdk, CompletedTripManager completedTripProvider) {
        this(tripServiceSdk, completedTripProvider, new ScheduledThreadPoolExecutor(1), createDefaultRetryPolicy());
    }

    /**
     * Package-visible so the executor and policy can be supplied; every argument is checked for
     * null.
     */
    TripDataSender(TripServiceSdk tripServiceSdk,
                   CompletedTripManager completedTripProvider,
                   ScheduledThreadPoolExecutor scheduledExecutor,
                   BackoffPolicy retryPolicy) {
        if (tripServiceSdk == null) {
            throw new IllegalArgumentException("TripService SDK cannot be null");
        }
        if (completedTripProvider == null) {
            throw new IllegalArgumentException("CompletedTripService cannot be null");
        }
        if (scheduledExecutor == null) {
            throw new IllegalArgumentException("Executor cannot be null");
        }
        if (retryPolicy == null) {
            throw new IllegalArgumentException("Retry policy cannot be null");
        }
        this.tripServiceSdk = tripServiceSdk;
        this.completedTripManager = completedTripProvider;
        this.scheduledExecutor = scheduledExecutor;
        this.retryPolicy = retryPolicy;

        // Cancelled futures leave the executor queue at once instead of waiting there until their
        // delay expires.
        this.scheduledExecutor.setRemoveOnCancelPolicy(true);
    }

    @Override
    public Future<?> start() {
        log.info("Trip data sender started");

        if (serviceStarted.get()) {
            throw new IllegalStateException("Sender is already running");
        }

        log.debug("Scheduling upload to run in {} seconds...", FIRST_RUN_DELAY.getSeconds());
        senderTasks.add(scheduledExecutor.schedule(this, FIRST_RUN_DELAY.toMinutes(), TimeUnit.MINUTES));
        setSenderState(SenderState.NORMAL);

        serviceStarted.set(true);

        // Trip-end scheduling needs serviceStarted, so the list holds only the first-run future
        // here.
        return senderTasks.stream().findFirst().orElse(null);
    }

    @Override
    public void stop() {
        log.info("Trip data sender stopping");
        // Interrupts a running upload and drops queued runs; the executor is not replaced, so
        // later schedule calls on it are rejected.
        scheduledExecutor.shutdownNow();
        serviceStarted.set(false);
        senderTasks.clear();
        isTripActive = false;
    }

    @Override
    public void run() {
        // Uploading comes before pruning, so sent trips are already deleted when the size limit is
        // applied, and a failed send still ends with a prune.
        log.info("Uploading trips...");

        // Clean up any completed/cancelled tasks from our list
        cleanScheduledTasksList();

        // Upload trips
        uploadTrips();

        // Prune the completed trips storage
        pruneTrips();

        log.info("Done uploading trips.");
    }

    private void uploadTrips() {
        // Upload one completed trip at a time, waiting for each to finish. On a send or connection
        // failure, stop and schedule another attempt later using the back off policy.
        for (String filename : completedTripManager.getTrips()) {
            // Null for names that are not trips, and for unreadable files that were deleted.
            CompletedTripInfo completedTrip = completedTripManager.getTrip(filename);
            if (completedTrip == null) {
                continue;
            }

            try {
                // A trip without data is one whose file could not be read or deleted; removing it
                // is tried again here.
                if (completedTrip.hasTripData()) {
                    // Send and remove
                    uploadAndRemoveTrip(completedTrip);

                    // A successful upload returns us to normal and resets the back off policy
                    if (getSenderState() != SenderState.NORMAL) {
                        // Only the first success after a failure switches back; the policy is
                        // reset so the next failure starts from the first delay again.
                        setSenderState(SenderState.NORMAL);
                        retryPolicy.reset();
                    }
                    log.debug("Upload of trip {} was successful.", completedTrip.getFilename());
                } else {
                    // If there is no data, we only want to remove.
                    log.debug("Trip {} has no trip data and won't be sent. Removing...", completedTrip.getFilename());
                    completedTripManager.removeTrip(completedTrip);
                }
            } catch (ClientConnectionException | TransientBadRequestException e) {
                log.warn("Back end exception {} for trip {}. Stopping send to {} and backing off.",
                        e.getMessage(), completedTrip.getFilename(), AppDefaults.get("tripService.url"));
                // The trips left in the loop stay on disk for the retry run.
                scheduleRetry();
                break;
            }
        }
    }

    private void pruneTrips() {
        completedTripManager.pruneTrips(maxCompletedTripsStorageSizeBytes);
    }

    private void scheduleRetry() {
        // ERROR is set under the lock, so a trip end that takes the lock afterwards sees ERROR and
        // adds no task.
        synchronized (senderStateLock) {
            setSenderState(SenderState.ERROR);
            cancelAndRemoveAllScheduledTasks();
            // With the default policy the first delay is 60000 ms, and later delays grow up to the
            // 30-minute cap.
            long nextAttemptDelayMs = retryPolicy.next();
            // Schedule new attempt
            scheduledExecutor.schedule(this, nextAttemptDelayMs, TimeUnit.MILLISECONDS);
            log.debug("Next attempt in {} ms.", nextAttemptDelayMs);
        }
    }

    private void cleanScheduledTasksList() {
        log.debug("Number of sender tasks queued: {}", senderTasks.size());
        // isDone is also true for cancelled futures. The lock is the one trip ends schedule under.
        synchronized (senderStateLock) {
            senderTasks.removeIf(f -> f.isDone() || f.isCancelled());
        }
    }

    /**
     * Called only from scheduleRetry while it holds the lock; cancel(false) lets the run in
     * progress, whose own future may be in the list, finish.
     */
    private void cancelAndRemoveAllScheduledTasks() {
        log.debug("Cancel all queued tasks ({})...", senderTasks.size());
        senderTasks.forEach(f -> f.cancel(false));
        senderTasks.clear();
    }

    /**
     * Maps a response error to TransientBadRequestException and any other SDK failure to
     * ClientConnectionException; uploadTrips backs off the same way for both.
     */
    private void uploadAndRemoveTrip(CompletedTripInfo tripInfo) throws ClientConnectionException, TransientBadRequestException {
        if (tripInfo == null) {
            return;
        }

        log.info("Uploading trip {} ...", tripInfo.getFilename());

        try {
            tripServiceSdk.submit(tripInfo.getTripData());
            // The file is deleted only after submit returns without an exception, so a failed trip
            // stays for the next attempt.
            completedTripManager.removeTrip(tripInfo);
        } catch (TripServiceSdkResponseException e) {
            String errorMessage = String.format("Send failed with status code: %s and body: %s", e.getStatusCode(), e.getBody());
            throw new TransientBadRequestException(errorMessage);
        } catch (TripServiceSdkException e) {
            String errorMessage = String.format("Connection failed with message: %s", e.getMessage());
            throw new ClientConnectionException(errorMessage);
        }
    }

    @Override
    public void onUpdate(TripState tripState) {

        log.debug("Got trip state notification");

        if (tripState == null) {
            log.debug("trip state notification was null");
            return;
        }

        log.info("Got trip {}", tripState.isTripActive() ? "start" : "end");
        // Schedules only on an active-to-inactive change: updates true then false schedule once,
        // while false then false schedule nothing.
        if (serviceStarted.get() && !tripState.isTripActive() && isTripActive) {
            // trip just ended
            log.debug("Trip ended...");
            synchronized (senderStateLock) {
                if (getSenderState() == SenderState.NORMAL) {
                    log.debug("Scheduling upload due to trip end...");
                    if (!senderTasks.isEmpty()) {
                        // Cancels the latest pending run, which may be the first run: a trip
                        // ending 20 seconds after start replaces the one-minute run with a
                        // five-second one.
                        removeLastEnabledTask();
                    }
                    senderTasks.add(scheduledExecutor.schedule(this, DELAY_AFTER_TRIP_END.getSeconds(), TimeUnit.SECONDS));
                } else {
                    log.debug("Don't schedule due to back off mode.");
                }
            }
        }
        // Updated even before start(), so a trip already active at start is still noticed when it
        // ends.
        isTripActive = tripState.isTripActive();
    }

    /**
     * Only one future is cancelled; reduce keeps the last match, which is the most recently added
     * pending run.
     */
    private void removeLastEnabledTask() {
        log.debug("number of sender tasks queued: {}", senderTasks.size());

        // Cancel the most recently queued task that hasn't been cancelled or already run.
        ScheduledFuture<?> futureToRemove = senderTasks.stream()
            .filter(f -> !f.isDone() && !f.isCancelled())
            .reduce((f1, f2) -> f2)
            .orElse(null);

        if (futureToRemove != null) {
            futureToRemove.cancel(false);
            senderTasks.remove(futureToRemove);
        }
    }

    @Override
    public void onVehicleUpdate(VehicleInfo vehicleInfo) {
        log.debug("Got vehicle parameters update");

        Long maxStorageSize = getMaxCompletedTripsStorageSizeBytes(vehicleInfo);
        // A missing or bad value overwrites an earlier good one, and the next prune uses it.
        maxCompletedTripsStorageSizeBytes = maxStorageSize;
        if (maxStorageSize != null) {
            log.debug("Got max storage size parameter: {} bytes", maxStorageSize);
        } else {
            log.debug("Max storage parameter missing or invalid. Resetting to default.");
        }
    }

    /**
     * A null vehicleInfo, a null parameter map or an absent key each give null; "1048576" gives
     * 1048576 and "1MB" gives null through the catch.
     */
    private Long getMaxCompletedTripsStorageSizeBytes(VehicleInfo vehicleInfo) {
        try {
            return Optional.ofNullable(vehicleInfo)
                    .map(VehicleInfo::getVehicleParameters)
                    .map(m -> m.get(VehicleInfo.COMPLETED_STORAGE_SIZE_MAX_BYTES_PARAMETER_NAME))
                    .map(Long::parseLong)
                    .orElse(null);
        } catch (NumberFormatException ne) {
            // Only parseLong throws here, so vehicleInfo and its map are known to be non-null.
            log.error("Number format error in parameter: " + VehicleInfo.COMPLETED_STORAGE_SIZE_MAX_BYTES_PARAMETER_NAME + ": '"
                    + vehicleInfo.getVehicleParameters().get(VehicleInfo.COMPLETED_STORAGE_SIZE_MAX_BYTES_PARAMETER_NAME) + "'");
            log.debug("Max storage size parameter missing or not parsable");
            return null;
        }
    }

    // 60s first, then exponential back off capped at 30 minutes
    private static BackoffPolicy createDefaultRetryPolicy() {
        final long[] backOff = {TimeUnit.SECONDS.toMillis(60)};
        final long capMs = TimeUnit.MINUTES.toMillis(30);
        return new ExponentialBackoffPolicy(backOff, capMs);
    }

    private void setSenderState(SenderState state) {
        currentState.set(state);
    }

    private SenderState getSenderState() {
        return currentState.get();
    }

    /**
     * INIT holds only until start(); trip-end scheduling runs only in NORMAL.
     */
    private enum SenderState {
        INIT,
        NORMAL,
        ERROR
    }

    /**
     * Private checked exceptions let uploadTrips catch both kinds of send failure as one back-off
     * case.
     */
    private static class ClientConnectionException extends Exception {
        public ClientConnectionException(String message) {
            super(message);
        }
    }

    private static class TransientBadRequestException extends Exception {
        public TransientBadRequestException(String message) {
            super(message);
        }
    }

}
