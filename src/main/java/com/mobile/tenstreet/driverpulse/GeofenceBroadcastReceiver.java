package com.mobile.tenstreet.driverpulse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

/**
 * Handles geofence transitions delivered through GeofencingHelpers' PendingIntent. Each transition
 * is reported to the server, and exits also start location tracking.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver{

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (geofencingEvent.hasError()) {
            String errorMessage = GeofenceStatusCodes
                    .getStatusCodeString(geofencingEvent.getErrorCode());
            Log.e("PulseDemo", errorMessage);
            return;
        }

        // Get the transition type.
        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        // Test that the reported transition was of interest.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
                geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL ||
                geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {


                    // Get the geofences that were triggered. A single event can trigger
                    // multiple geofences.
                    List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

                    // Only the first triggering geofence is reported, even when one event fires
                    // several.
                    Geofence geofence = triggeringGeofences.get(0);
                    String requestId = geofence.getRequestId();
                    String deviceLatitude = String.valueOf(geofencingEvent.getTriggeringLocation().getLatitude());
                    String deviceLongitude = String.valueOf(geofencingEvent.getTriggeringLocation().getLongitude());
                    String androidId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    SendGeofenceInfo geofenceInfo = new SendGeofenceInfo();
                    // Argument order is android id, latitude, longitude, geofence id, transition
                    // code, "process". The code is numeric: enter 1, exit 2, dwell 4.
                    geofenceInfo.execute(androidId,deviceLatitude,deviceLongitude,requestId,String.valueOf(geofenceTransition),"process");
                // On exit only, the triggering coordinates are passed as strings to the location
                // service.
                if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT ) {
                    Intent i = new Intent(context, TenstreetLocationService.class);
                    i.putExtra("latitude",deviceLatitude);
                    i.putExtra("longitude",deviceLongitude);
                    context.startService(i);
                }

        } else {
            // Log the error.
            Log.e("PulseDemo", "Error");
        }
    }
}
