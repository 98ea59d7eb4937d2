/*
 * Starts the data collection service after the device finishes booting, using only values that
 * were saved earlier in shared preferences. It builds a ServiceConfig, asks TripCounter whether
 * the trip count limit is reached, loads the stored app defaults JSON into AppDefaults, and then
 * starts LiteService in the foreground with the stored ids. Each failed check only logs a message
 * and returns without starting anything. Any Throwable is caught and printed, because a receiver
 * has no caller to report to.
 */
package com.dalraren.tfp.android.lite.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalraren.tfp.common.AppDefaults;
import com.dalraren.tfp.common.DebugConfig;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("BootBroadcastReceiver onReceive got intent: " + intent.toString());

        // Any other broadcast action is logged above and then ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            try {
                ServiceConfig serviceConfig = new ServiceConfig(context);
                TripCounter tripCounter = new TripCounter(serviceConfig);

                System.out.println("BootBroadcastReceiver: starting: " + tripCounter);

                // LiteService runs the same limit check again in onStartCommand, so this only
                // avoids starting a service that would stop itself at once.
                if (tripCounter.reachedTripCountLimit()) {
                    System.out.println("BootBroadcastReceiver: Reached trip count limit");

                } else {

                    String appDefaults = serviceConfig.getAppDefaults();

                    // ServiceConfig.getAppDefaults returns an empty string rather than null when
                    // nothing was saved, so the isEmpty check is the one that matters.
                    if (appDefaults == null || appDefaults.isEmpty()) {
                        System.out.println("BootBroadcastReceiver ERROR: no app defaults stored in the app's shared preferences, cannot start Lite service");

                    } else {
                        String vehicleId = serviceConfig.getVehicleId();
                        String uniqueId = serviceConfig.getUniqueId();
                        String serviceName = serviceConfig.getServiceName();
                        DebugConfig debugConfig = serviceConfig.getDebugConfig();

                        // Both ids are required, while serviceName and debugConfig may be null and
                        // are passed on unchanged.
                        if (vehicleId == null || vehicleId.isEmpty()
                                || uniqueId == null || uniqueId.isEmpty()) {

                            System.err.println("BootBroadcastReceiver ERROR: either uniqueId or vehicleId not provided," +
                                    "cannot start Lite service");
                        } else {
                            System.out.println("BootBroadcastReceiver: uniqueId & vehicleId are not null, starting Lite service");

                            // load the app defaults stored as a JSON string in the shared preferences
                            AppDefaults.load(
                                    new ByteArrayInputStream(
                                            appDefaults.getBytes(StandardCharsets.UTF_8)));

                            // AppDefaults is loaded before the service starts because
                            // LiteService.onCreate reads the hub URL from it.
                            Intent serviceIntent = LiteService.getLiteServiceIntent(context,
                                    uniqueId, vehicleId, serviceName, debugConfig);

                            // A service started this way must call startForeground soon after, and
                            // LiteService does so in onCreate.
                            context.startForegroundService(serviceIntent);
                        }
                    }
                }
            } catch (Throwable th) {
                // Nothing can be done about errors. Swallow them.
                System.err.println("BootBroadcastReceiver: onReceive Caught Exception: " + th.toString());
            } finally {
                System.err.println("BootBroadcastReceiver: Done trying to start service...");
            }
        }
    }
}
