/*
 * Gathers Android and Play Services lookups behind one object built from a Context: permission
 * checks, the fused location client, the sensor manager, the main Looper and broadcast
 * PendingIntent creation. Components get these through one instance, so a different instance can
 * supply them without touching the platform statics.
 */
package com.dalraren.tfp.android.lite.service.monitors.android;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

/**
 * A central providing point for these Android classes
 * useful for passing them around to various components of the Lite Service.
 * In them, LocationServices, SensorManager API,
 */
public class LocationServicesUtils {
    private final Context context;

    public LocationServicesUtils(final Context context) {
        this.context = context;
    }

    /**
     * True only when both fine and coarse location permissions are granted; either one missing
     * gives false.
     */
    public boolean checkPermissions() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public FusedLocationProviderClient getFusedLocationProviderClient() {
        return LocationServices.getFusedLocationProviderClient(context);
    }

    public SensorManager getSensorManager() {
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Always the main thread's Looper, so callbacks given this Looper run on the main thread.
     */
    public Looper getLooper() {
        return Looper.getMainLooper();
    }

    /**
     * Builds a broadcast PendingIntent with request code 0 and FLAG_IMMUTABLE for the given
     * Intent.
     */
    public PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
