/*
 * Polls the trip service for log requests on a shared scheduler. start reads the current vehicle
 * through onVehicleUpdate and then schedules poll at a fixed rate. Each poll asks the SDK for
 * pending request ids and hands each id to LogRequestProcessor. onVehicleUpdate, which is also
 * called as a configuration listener, tracks the vehicle and restarts the polling when the
 * interval changes. stop cancels the polling and shuts the scheduler down, after which schedule no
 * longer schedules anything.
 */
package com.dalraren.tfp.common.logrequester;

import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.configuration.VehicleConfigurationListener;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.logsender.LogRequestProcessor;
import com.dalraren.tfp.trip.service.sdk.TripServiceSdk;
import com.dalraren.tfp.trip.service.sdk.TripServiceSdkException;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks the trip service for log requests for the current vehicle every
 * REMOTE_LOG_REQUEST_INTERVAL_MIN minutes (a vehicle parameter) and has each answered.
 */
public class LogRequestServiceMonitor implements VehicleConfigurationListener {
    private static final Logger log = LoggerFactory.getLogger(LogRequestServiceMonitor.class);
    private static final long DEFAULT_INTERVAL_MIN = 60;

    private final ScheduledExecutorService scheduler;
    private final ConfigurationManager configurationManager;
    private final LogRequestProcessor processor;
    private final TripServiceSdk tripServiceSdk;
    /**
     * polling and intervalMinutes are touched only under this object's lock, because schedule is
     * called only from synchronized methods.
     */
    private ScheduledFuture<?> polling;
    private long intervalMinutes = DEFAULT_INTERVAL_MIN;
    /**
     * Volatile because poll runs on the scheduler thread without the lock, while onVehicleUpdate
     * writes this field under it.
     */
    private volatile String vehicleId;

    public LogRequestServiceMonitor(ScheduledExecutorService scheduler, ConfigurationManager configurationManager,
                                    LogRequestProcessor processor, TripServiceSdk tripServiceSdk) {
        this.scheduler = scheduler;
        this.configurationManager = configurationManager;
        this.processor = processor;
        this.tripServiceSdk = tripServiceSdk;
    }

    public synchronized void start() {
        onVehicleUpdate(configurationManager.getVehicleInfo());
        schedule();
    }

    public synchronized void stop() {
        if (polling != null) {
            polling.cancel(false);
            polling = null;
        }
        scheduler.shutdownNow();
    }

    private void schedule() {
        if (polling != null) {
            polling.cancel(false);
        }
        if (!scheduler.isShutdown()) {
            // The first poll comes one full interval after scheduling, not at once: with 60
            // minutes, nothing is asked until an hour after start.
            polling = scheduler.scheduleAtFixedRate(this::poll, intervalMinutes, intervalMinutes, TimeUnit.MINUTES);
        }
    }

    private void poll() {
        // Read once so that the whole round uses one vehicle even if an update arrives meanwhile;
        // with no vehicle the round is skipped.
        String vehicle = vehicleId;
        if (vehicle == null) {
            return;
        }
        try {
            // A TripServiceSdkException from the request listing or from process ends this round,
            // so the remaining ids of the list are not processed in it.
            for (String logRequestId : tripServiceSdk.getLogRequests(vehicle)) {
                log.info("Answering log request {}", logRequestId);
                processor.process(logRequestId);
            }
        } catch (TripServiceSdkException e) {
            log.warn("Could not get log requests: {}", e.getMessage());
        }
    }

    /**
     * Follows the vehicle and its polling interval; a new interval restarts the polling.
     */
    @Override
    public synchronized void onVehicleUpdate(VehicleInfo vehicleInfo) {
        vehicleId = vehicleInfo == null ? null : vehicleInfo.getVehicleId();
        long interval = DEFAULT_INTERVAL_MIN;
        if (vehicleInfo != null && vehicleInfo.getVehicleParameters() != null) {
            try {
                // A missing parameter yields "60", and trim accepts values such as " 15 ". A
                // non-number leaves interval at 60, which is the value the warning reports.
                interval = Long.parseLong(vehicleInfo.getVehicleParameters()
                        .getOrDefault(VehicleInfo.REMOTE_LOG_REQUEST_INTERVAL_MIN_PARAMETER_NAME,
                                String.valueOf(DEFAULT_INTERVAL_MIN)).trim());
            } catch (NumberFormatException e) {
                log.warn("Bad {}: using {} minutes", VehicleInfo.REMOTE_LOG_REQUEST_INTERVAL_MIN_PARAMETER_NAME, interval);
            }
        }
        // Zero and negative values are ignored and the current interval is kept. An unchanged
        // value does not restart the countdown. A change from 60 to 15 reschedules, so the next
        // poll comes 15 minutes later.
        if (interval > 0 && interval != intervalMinutes) {
            intervalMinutes = interval;
            // Before start, polling is null, so the new interval is only stored and start
            // schedules with it.
            if (polling != null) {
                schedule();
            }
        }
    }
}
