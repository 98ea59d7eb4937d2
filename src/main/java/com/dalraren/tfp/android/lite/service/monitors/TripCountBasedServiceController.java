package com.dalraren.tfp.android.lite.service.monitors;

import android.content.Context;
import android.content.Intent;

import com.dalraren.tfp.android.lite.service.LiteService;
import com.dalraren.tfp.android.lite.service.ServiceConfig;
import com.dalraren.tfp.android.lite.service.TripCounter;
import com.dalraren.tfp.common.DebugConfig;
import com.dalraren.tfp.common.trip.TripDataCollector;
import com.dalraren.tfp.common.trip.TripTime;
import com.dalraren.tfp.common.trip.TripTimeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * If the number of trips reaches a certain number, the service should stop.
 */
public class TripCountBasedServiceController implements TripTimeListener {
    private static final Logger log = LoggerFactory.getLogger(TripCountBasedServiceController.class);
    private final Context context;
    /**
     * Start time of the last trip counted. Repeated updates for the same trip are counted once. 0
     * means none counted yet.
     */
    private long  lastSavedTripStartTime;

    public TripCountBasedServiceController(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.context = context;
        lastSavedTripStartTime = 0;
    }

    /**
     * Registers with the static collector. Pair with stopListener, or the static list keeps this
     * object and its context.
     */
    public void startListener() {
        TripDataCollector.addStaticListener(this);
    }

    public void stopListener() {
        TripDataCollector.removeStaticListener(this);
    }

    /**
     * Monitors trip updates to count it, then to check the count.
     * @param tripTime the updated trip time
     */
    @Override
    public void onUpdate(final TripTime tripTime) {
        // Built fresh on every update, so the limit and count come from a new ServiceConfig each
        // time rather than from a field here.
        TripCounter tripCounter = new TripCounter(new ServiceConfig(context));
        log.info("Update received: {}, {}", tripTime, tripCounter);
        // Only finished trips with both start and end times count. Partial updates also skip the
        // limit check below.
        if (tripTime == null || tripTime.getTripStartTime() == null || tripTime.getTripEndTime() == null) {
            return;
        }
        // The boxed start time is unboxed against the long field, so this is a numeric comparison.
        // Once the limit is reached, nothing more is counted.
        if(!tripCounter.reachedTripCountLimit() && lastSavedTripStartTime != tripTime.getTripStartTime()) {
            tripCounter.increment();
            lastSavedTripStartTime = tripTime.getTripStartTime();
            log.info("{}", tripCounter);
        }

        // Checked after incrementing, so the update that reaches the limit stops the service.
        // Every later finished trip requests the stop again.
        if(tripCounter.reachedTripCountLimit()) {
            // the service will stop based on the trip; let's shut it down.
            log.info("Trip count limit reached. Shutting down service.");
            stopService();
        }
    }

    /**
     * Perform a stop operation for this service.
     * In essence, a stop intent is built, then used to stop the service.
     */
    private void stopService() {
        // Throwable is caught so a failed stop never propagates into the trip listener. Only the
        // message is logged.
        try {
            ServiceConfig serviceConfig = new ServiceConfig(context);
            String vehicleId = serviceConfig.getVehicleId();
            String uniqueId = serviceConfig.getUniqueId();
            String serviceName = serviceConfig.getServiceName();
            DebugConfig debugConfig = serviceConfig.getDebugConfig();
            // Context.stopService identifies the service by the intent's target component.
            Intent stopIntent = LiteService.getLiteServiceIntent(context,
                    uniqueId, vehicleId, serviceName, debugConfig);
            context.stopService(stopIntent);
            log.info("Service shutdown initiated");
        }
        catch(Throwable e) {
            log.error("{}", e.getMessage());
        }
    }
}
