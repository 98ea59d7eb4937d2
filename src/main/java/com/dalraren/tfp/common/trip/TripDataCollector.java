/*
 * Turns partner data samples and trip state updates into per-trip protobuf records and writes them
 * to storage. Every entry point queues a task on one single-thread executor, so all reads and
 * writes of the shared trip model happen on that thread in submission order. An update marking a
 * trip active starts a fresh builder. The first data sample then fixes the start time and
 * metadata, and each later sample appends points to its streams. An inactive update or stop ends
 * the trip, flushing and completing it if it holds data, while a scheduled task queues periodic
 * flushes in between.
 */
package com.dalraren.tfp.common.trip;

import com.dalraren.tfp.TripDataProtobuf;
import com.dalraren.tfp.TripStatusListener;
import com.dalraren.tfp.common.DebugConfig;
import com.dalraren.tfp.common.PartnerDataListener;
import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.configuration.DriverInfo;
import com.dalraren.tfp.common.configuration.VehicleConfigurationListener;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.device.UniqueDeviceInfo;
import com.dalraren.tfp.common.servicestatemonitor.ServiceStateMonitorManager;
import com.dalraren.tfp.common.utils.ServiceWorker;
import com.dalraren.tfp.common.utils.StorageSystemFactory;
import com.dalraren.tfp.wrappers.crashlytics.CrashlyticsApi;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TripDataCollector implements ServiceWorker, PartnerDataListener, TripStatusListener, VehicleConfigurationListener {

    private static final Logger log = LoggerFactory.getLogger(TripDataCollector.class);

    /**
     * Upper bound on how long stop waits for the final end-of-trip task before shutting the task
     * executor down regardless.
     */
    private static final Duration MAXIMUM_WAIT_FOR_SHUTDOWN = Duration.ofSeconds(60);
    /**
     * Interval used by the five-argument constructor; with it the first periodic sync is queued
     * two minutes after start runs, and each later one two minutes after the previous one was
     * queued.
     */
    private static final Duration DEFAULT_STORAGE_SYNC_INTERVAL = Duration.ofMinutes(2);
    /**
     * The six-argument constructor hands this same instance to the storage controller, so the
     * controller writes out whatever trip this collector has assembled in the model.
     */
    private final TripCollectorModel tripCollectorModel;
    private final CollectorStorageController storageController;
    /**
     * One worker thread runs every queued task in order, which keeps the model free of concurrent
     * mutation without locks.
     */
    private final ExecutorService taskExecutor = Executors.newSingleThreadExecutor();
    /**
     * Only fires syncToStorage, which itself queues the flush on the task executor, so flushes
     * never run alongside trip updates.
     */
    private final ScheduledExecutorService syncExecutor = Executors.newSingleThreadScheduledExecutor();
    private final Duration storageSyncInterval;
    private final ConfigurationManager configurationManager;
    private final ServiceStateMonitorManager serviceStateMonitorManager;
    /**
     * Static, so this list is shared by every collector instance. The instance and static
     * add/remove methods touch the same list, from any thread.
     */
    private static final List<TripTimeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Primary constructor: each dependency must be non-null, checked here so a missing one fails
     * at construction rather than later inside a queued task.
     */
    public TripDataCollector(TripCollectorModel tripCollectorModel,
                             CollectorStorageController storageController,
                             final Duration storageSyncInterval,
                             ConfigurationManager configurationManager,
                             ServiceStateMonitorManager serviceStateMonitorManager) {
        this.storageSyncInterval = Objects.requireNonNull(storageSyncInterval, "Sync interval cannot be null");
        this.tripCollectorModel = Objects.requireNonNull(tripCollectorModel, "Trip collector model cannot be null");
        this.storageController = Objects.requireNonNull(storageController, "Storage controller cannot be null");
        this.configurationManager = Objects.requireNonNull(configurationManager, "Configuration manager cannot be null");
        this.serviceStateMonitorManager = Objects.requireNonNull(serviceStateMonitorManager, "Service state monitor cannot be null");
    }

    /**
     * Builds a fresh model from the device info and uses the default sync interval.
     */
    public TripDataCollector(StorageSystemFactory storageSystemFactory,
                             ConfigurationManager configurationManager,
                             UniqueDeviceInfo uniqueDeviceInfo,
                             ServiceStateMonitorManager serviceStateMonitorManager,
                             DebugConfig debugConfig) {
        this(new TripCollectorModel(uniqueDeviceInfo),
                storageSystemFactory,
                DEFAULT_STORAGE_SYNC_INTERVAL,
                configurationManager,
                serviceStateMonitorManager,
                debugConfig);
    }

    /**
     * Creates the storage controller over the same model instance given to the collector, taking
     * the trip data storage system from the factory.
     */
    public TripDataCollector(TripCollectorModel tripCollectorModel,
                             StorageSystemFactory storageSystemFactory,
                             final Duration storageSyncInterval,
                             ConfigurationManager configurationManager,
                             ServiceStateMonitorManager serviceStateMonitorManager,
                             DebugConfig debugConfig) {
        this(tripCollectorModel,
                new CollectorStorageController(tripCollectorModel, storageSystemFactory.getTripDataStorageSystemInstance(), debugConfig),
                storageSyncInterval,
                configurationManager,
                serviceStateMonitorManager);
    }

    @Override
    public Future<?> start() throws IllegalStateException {
        // Initialization and scheduling run as a queued task, so callers can wait on the returned
        // future; the first periodic sync comes one interval after this task runs.
        return submit(() -> {
            log.info("Trip data collector started");
            storageController.initialize();
            this.syncExecutor.scheduleWithFixedDelay(this::syncToStorage, this.storageSyncInterval.toMillis(), this.storageSyncInterval.toMillis(), TimeUnit.MILLISECONDS);
        });
    }

    @Override
    public void stop() {
        // Ending the trip is queued behind any pending samples, so they reach the trip before it
        // is flushed.
        Future<?> execution = submit(() -> {
            log.info("Trip data collector stopping");
            endTrip();
            syncExecutor.shutdown();
        });
        try {
            // Bounded wait; on timeout, failure or interruption the message is recorded and
            // shutdown goes ahead.
            execution.get(MAXIMUM_WAIT_FOR_SHUTDOWN.toMillis(), TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            CrashlyticsApi.getInstance().recordMessage("TripDataCollector execution couldn't finish: " + e.getMessage());
        }
        // Like the sync executor, the task executor ends with the collector.
        taskExecutor.shutdown();
        log.info("TripDataCollector stopped");
    }

    /**
     * Queues a no-op and blocks until it runs; because the executor has one thread and runs tasks
     * first in, first out, that means every task queued before it has finished. Failure or
     * interruption is only logged before returning.
     */
    public void waitForCompletion() {
        Future<?> execution = submit(() -> log.info("Waiting for execution queue to drain"));
        try {
            execution.get();
        } catch (ExecutionException | InterruptedException e) {
            log.warn(e.getMessage());
        }
    }

    @Override
    public void onUpdate(Object update) {
        submit(() -> {
            try {
                final boolean hasMessage = update != null;
                // The check runs from the update's class toward TripPartnerData, so an instance of
                // a subclass of TripPartnerData fails it and is ignored, as are null and types
                // outside TripPartnerData's hierarchy.
                if (hasMessage && update.getClass().isAssignableFrom(TripPartnerData.class)) {
                    addToTrip((TripPartnerData) update);
                }
            } catch (Throwable e) {
                // The rethrow only lands in the discarded Future, so this log line is the visible
                // trace; the worker thread keeps serving later tasks.
                log.error("Unexpected exception thrown", e);
                throw e;
            }
        });
    }

    @Override
    public void onUpdate(TripState tripState) {
        submit(() -> {
            try {
                log.info("onStatusUpdate(" + tripState + ")");
                // Missing driver or vehicle data becomes a null id, which is still compared
                // against the model's current id below.
                final String partnerDriverId = (tripState.getDriverData() == null) ? null : tripState.getDriverData().getPartnerDriverId();
                final String partnerVehicleId = (tripState.getVehicleData() == null) ? null : tripState.getVehicleData().getVehicleName();
                final VehicleInfo vehicleInfo = configurationManager.getVehicleInfo();
                final DriverInfo driverInfo = configurationManager.getDriverInfo();
                // Any one of the three changes is enough; for example an active state arriving
                // again with a different driver id ends the running trip inside startTrip and
                // begins a new one.
                boolean shouldUpdateTripState = tripCollectorModel.isTripStateChange(tripState) ||
                        tripCollectorModel.isDriverChange(partnerDriverId) ||
                        tripCollectorModel.isVehicleChange(partnerVehicleId);
                if (shouldUpdateTripState) {
                    tripCollectorModel.withTripState(tripState);
                    if (tripState.isTripActive()) {
                        // startTrip runs before the driver and vehicle fields below are written,
                        // so a trip it ends is flushed before those fields change.
                        startTrip();
                        // Update Driver Info
                        tripCollectorModel.withVnomicsDriverId(partnerDriverId)
                                .withVnomicsDriverParameters(driverInfo == null ? null : driverInfo.getDriverParameters())
                                .withPartnerDriverId(partnerDriverId);
                        // Update Vehicle Info
                        tripCollectorModel.withPartnerVehicleId(partnerVehicleId)
                                .withVnomicsVehicleId(vehicleInfo == null ? null : vehicleInfo.getVehicleId())
                                .withVnomicsVehicleParameters(vehicleInfo == null ? null : vehicleInfo.getVehicleParameters());
                    } else if (tripCollectorModel.isTripInProgress()) {
                        // Reached for an inactive state while a trip is in progress; an inactive
                        // state with no trip running only updates the stored state.
                        endTrip();
                    }
                }
            } catch (Throwable e) {
                log.error("Unexpected exception thrown", e);
                throw e;
            }
        });
    }

    @Override
    public void onVehicleUpdate(final VehicleInfo vehicleInfo) {
        // Queued like every other update so the model is never changed off the worker thread.
        submit(() -> tripCollectorModel.update(vehicleInfo));
    }

    /**
     * Runs from the scheduler or a direct call and only queues the flush; an IOException is logged
     * and the trip stays in progress.
     */
    public void syncToStorage() {
        submit(() -> {
            try {
                storageController.flushTripToStorage();
            } catch (IOException e) {
                log.error("Could not sync data to storage: '" + e.getMessage() + "'");
            }
        });
    }

    /**
     * Runs on the worker thread, from stop, startTrip and the state handler. Flushing comes before
     * the move so the completed trip holds every point, and listeners hear of it only after both
     * succeed. In every branch the builder is cleared and the monitor set idle, including after a
     * failed flush.
     */
    private void endTrip() {
        if (tripCollectorModel.isNonEmptyTrip()) {
            tripCollectorModel.updateTripBuilderInfo();
            log.info("Trip: {}", tripCollectorModel);
            try {
                storageController.flushTripToStorage();
                storageController.moveTripToCompleted();
                notifyListeners();
            } catch (IOException e) {
                log.error("Could not flush trip to storage: '" + e.getMessage() + "'");
            }
        } else {
            log.info("Discarding {} because it has no data", tripCollectorModel.getTripFileName());
        }
        tripCollectorModel.clearTripDataBuilder();
        serviceStateMonitorManager.notifyIdle();
    }

    private void startTrip() {
        if (tripCollectorModel.isTripInProgress()) {
            // Trip already started
            endTrip();
        }

        // Clearing both times makes the next accepted sample in addToTrip set the start time, file
        // name and metadata.
        tripCollectorModel.clearTripStartTime();
        tripCollectorModel.clearTripEndTime();
        tripCollectorModel.withTripDataBuilder(createTripDataProtobufBuilder());
        serviceStateMonitorManager.notifyCollecting();
    }

    /**
     * Adds one empty stream per StreamType value, tagged with its stream id as the port;
     * addToStreams maps each port back to its type. Being static, it yields a builder with this
     * layout without needing a collector.
     */
    public static TripDataProtobuf.TripData.Builder createTripDataProtobufBuilder() {
        TripDataProtobuf.TripData.Builder tripDataBuilder = TripDataProtobuf.TripData.newBuilder();
        tripDataBuilder.setInfo(TripDataProtobuf.Info.newBuilder());
        for (StreamType streamType : StreamType.values()) {
            TripDataProtobuf.Stream.Builder streamBuilder = TripDataProtobuf.Stream.newBuilder();
            streamBuilder.setPort(streamType.getStreamId());
            tripDataBuilder.addStreams(streamBuilder);
        }
        return tripDataBuilder;
    }

    private void addToTrip(final TripPartnerData tripData) {
        if (!tripCollectorModel.isTripInProgress()) {
            // Trip not currently active. Discard data point
            return;
        }

        // A null start time marks the first sample since startTrip; its timestamp becomes the
        // start time, and the file name is updated right after.
        if (tripCollectorModel.getTripStartTime() == null) {
            tripCollectorModel.withTripStartTime(tripData.getTimestampMs());
            tripCollectorModel.updateTripFileName();
            final VehicleInfo vehicleInfo = configurationManager.getVehicleInfo();
            tripCollectorModel.withVnomicsCustomerId(configurationManager.getCustomerInfo().getFleetId())
                    .withPartnerName(configurationManager.getCustomerInfo().getPartnerName())
                    .withPartnerDeviceType(configurationManager.getHardwareInfo().getDeviceType())
                    .withPartnerAdapterVersion(configurationManager.getSoftwareInfo().getPartnerSoftwareVersion())
                    .withVnomicsVehicleId(vehicleInfo == null ? null : vehicleInfo.getVehicleId());
            log.info("Starting new trip: {}", tripCollectorModel.getTripFileName());
            // Listeners learn the start time here and hear again, with the end time, when endTrip
            // completes the trip.
            notifyListeners();
        }
        addToStreams(tripData);

    }

    private void notifyListeners() {
        // Iterates over a snapshot, so listeners added or removed during a callback take effect
        // from the next notification.
        TripTime tripTime = new TripTime(tripCollectorModel.getTripStartTime(), tripCollectorModel.getTripEndTime());
        for (TripTimeListener listener : new ArrayList<>(listeners)) {
            listener.onUpdate(tripTime);
        }
    }

    /**
     * The list allows duplicates, so a listener added twice is notified twice, and one remove call
     * drops only one occurrence.
     */
    public static void addStaticListener(TripTimeListener tripTimeListener) {
        listeners.add(tripTimeListener);
    }

    public static void removeStaticListener(TripTimeListener tripTimeListener) {
        listeners.remove(tripTimeListener);
    }

    public void addListener(TripTimeListener tripTimeListener) {
        listeners.add(tripTimeListener);
    }

    public void removeListener(TripTimeListener tripTimeListener) {
        listeners.remove(tripTimeListener);
    }

    private void addToStreams(final TripPartnerData tripData) {
        // Each stream asks the converter for its value, and a null means the sample has nothing
        // for that stream, so no point is added. Every stored value moves the trip end time to the
        // sample's timestamp; a sample with no values leaves it unchanged.
        for (final TripDataProtobuf.Stream.Builder streamBuilder : tripCollectorModel.getTripDataBuilder().getStreamsBuilderList()) {
            final Double dataPointValue = StreamDataConverter.getStreamValue(tripData, StreamType.fromPort(streamBuilder.getPort()));
            if (dataPointValue != null) {
                streamBuilder.addDataPoints(TripDataProtobuf.DataPoint.newBuilder()
                        .setTimestamp(tripData.getTimestampMs())
                        .setValue(dataPointValue)).build();
                tripCollectorModel.updateTripEndTime(tripData.getTimestampMs());
            }
        }
    }

    private Future<?> submit(final Runnable command) {
        // All work funnels through here onto the single worker thread.
        return taskExecutor.submit(command);
    }

}
