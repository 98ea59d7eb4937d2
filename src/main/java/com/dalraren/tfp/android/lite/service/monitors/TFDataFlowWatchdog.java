/*
 * Adapts the shared DataFlowWatchdog for Android by supplying the broadcast Intent, addressed to
 * this class, that the watchdog sends. That Intent is wrapped in an immutable broadcast
 * PendingIntent obtained through LocationServicesUtils, which lets that call be replaced when the
 * class is built.
 */
package com.dalraren.tfp.android.lite.service.monitors;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dalraren.tfp.android.lite.service.monitors.android.LocationServicesUtils;
import com.dalraren.tfp.common.monitors.DataFlowWatchdog;
import com.dalraren.tfp.common.time.TimeServer;

import java.util.Objects;

public class TFDataFlowWatchdog extends  DataFlowWatchdog {

    private LocationServicesUtils locationServicesUtils;

    public TFDataFlowWatchdog(final Context context, final LocationServicesUtils locationServicesUtils, final TimeServer timeServer, final WatchdogListener listener, final long timeWithoutUpdates) {
        super(context, timeServer, listener, timeWithoutUpdates);
        // The null check means a missing helper fails here at construction rather than later, when
        // a PendingIntent is first requested.
        this.locationServicesUtils = Objects.requireNonNull(locationServicesUtils, "locationServicesUtils must not be null");
    }

    public TFDataFlowWatchdog() {}

    @Override
    protected PendingIntent getPendingIntent(Intent intent) {
        // Request code 0 and FLAG_IMMUTABLE are fixed, so every call for an equal Intent refers to
        // the same immutable PendingIntent.
        return locationServicesUtils.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    protected Intent  getIntent() {
        return new Intent(context, TFDataFlowWatchdog.class);
    }
}
