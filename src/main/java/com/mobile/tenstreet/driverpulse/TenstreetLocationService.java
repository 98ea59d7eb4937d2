/*
 * Reports the device's position to the server through SendGeofenceInfo. A start position taken
 * from the intent's latitude and longitude extras is sent first, then each fused location update.
 * Updates are requested once per service instance, on the first start command, and removed in
 * onDestroy. Each report carries the android id, an empty geofence id and transition, and the
 * "location" action.
 */
package com.mobile.tenstreet.driverpulse;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

/**
 * Started when the device leaves a geofence, with the exit coordinates: it reports the driver's
 * position to the Pulse server from there on, the exit position first, then each location
 * update, until it is stopped.
 */
public class TenstreetLocationService extends Service {
    /**
     * Desired interval between location updates: 60,000 ms, one minute.
     */
    private static final long UPDATE_INTERVAL_MS = 60_000;

    private FusedLocationProviderClient locationClient;
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            Location location = result.getLastLocation();
            // A result can carry no location; nothing is reported then.
            if (location != null) {
                report(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only latitude is checked. A null intent, or one without the extra, sends no start
        // position but still sets up the updates below.
        if (intent != null && intent.getStringExtra("latitude") != null) {
            report(intent.getStringExtra("latitude"), intent.getStringExtra("longitude"));
        }
        // Later start commands reach here too; the null check keeps a single update request per
        // instance.
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(this);
            try {
                locationClient.requestLocationUpdates(
                        new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, UPDATE_INTERVAL_MS).build(),
                        locationCallback, Looper.getMainLooper());
            } catch (SecurityException e) {
                // Without location permission only the exit position is reported.
                stopSelf();
            }
        }
        // Not sticky: if the process is killed, the system does not recreate the service, so
        // reporting stops until the service is started again.
        return START_NOT_STICKY;
    }

    private void report(String latitude, String longitude) {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The task's reply string is not read here.
        new SendGeofenceInfo().execute(androidId, latitude, longitude, "", "", "location");
    }

    @Override
    public void onDestroy() {
        // Null when onStartCommand never ran; removing the callback stops further reports.
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }
}
