package com.mobile.tenstreet.driverpulse;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces all fences registered through this PendingIntent with a set fetched from the server for
 * mLocation. The permission lint is suppressed because addGeofence checks fine location first.
 */
@SuppressLint("MissingPermission")
public class GeofencingHelpers {
    private List<Geofence> geofenceList =  new ArrayList<>();
    private GeofencingClient geofencingClient;

    private Context mContext;
    Location mLocation;

    /**
     * mContext must be an Activity, because the main-thread task listeners cast it.
     */
    public GeofencingHelpers(Context mContext,Location mLocation){
        this.mContext = mContext;
        this.mLocation = mLocation;
    }

    /**
     * Removes first, then adds. New fences are requested only after removal succeeds. If removal
     * fails, the old set stays registered.
     */
    public void addGeofence() {


        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(mContext);
        if (ContextCompat.checkSelfPermission(mContext, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
            // The listener waits for the server reply, so it runs off the main thread, as do the
            // listeners it adds from there.
            geofencingClient.removeGeofences(getGeofencePendingIntent())
                    .addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR, v1 -> {
                        Log.e("AndroidHive GCM", "Geofencing has been removed");
                        // This waits for the server reply before returning.
                        GeofencingRequest geofencingRequest = getGeofencingRequest();
                        if (geofencingRequest != null) {
                            geofencingClient.addGeofences(geofencingRequest, getGeofencePendingIntent())
                                    .addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR,
                                            v2 -> Log.e("AndroidHive GCM", "Geofencing has been added"))
                                    .addOnFailureListener(AsyncTask.THREAD_POOL_EXECUTOR, e -> {
                                        Log.e("AndroidHive GCM", "Geofencing has failed");
                                        Log.e("AndroidHive GCM", e.getMessage());
                                    });
                        }

                    })

                    .addOnFailureListener((Activity) mContext, e -> Log.e("AndroidHive GCM", "Geofencing could not be removed"));
    }

    /**
     * Uses the field client, which only getGeofencingRequest assigns. That method must have run
     * first.
     */
    private void removeGeofence() {
        geofencingClient.removeGeofences(getGeofencePendingIntent())
                .addOnSuccessListener((Activity) mContext, v -> Log.e("AndroidHive GCM", "Geofencing has been removed"))
                .addOnFailureListener((Activity) mContext, e -> Log.e("AndroidHive GCM", "Geofencing could not be removed"));
    }

    private PendingIntent geofencePendingIntent;
    /**
     * Returns null when the server yields no usable fences.
     */
    public GeofencingRequest getGeofencingRequest() {
        String jsonOutput="";
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timestamp = newFormat.format(new Date());
        geofencingClient = LocationServices.getGeofencingClient(mContext);
        String deviceLatitude = String.valueOf(mLocation.getLatitude());
        String deviceLongitude = String.valueOf(mLocation.getLongitude());
        String androidId = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        SendGeofenceInfo geofenceInfo = new SendGeofenceInfo();

        try {
            // Blocks until SendGeofenceInfo finishes. It uses the receiver's argument order, with
            // geofence id and transition left empty.
            jsonOutput = geofenceInfo.execute(androidId,deviceLatitude,deviceLongitude,"","","process").get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        JSONArray jsonarray = null;
        try {
            // An unparseable or failed reply leaves jsonarray null, so no fences are added.
            jsonarray = new JSONArray(jsonOutput);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only this reply's fences are requested; the ones of an earlier reply are dropped.
        geofenceList.clear();
        if(jsonarray!=null) {
            for (int i = 0; i < jsonarray.length(); i++) {
                try {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    // Every field must be a JSON string, e.g.
                    // {"id":"7","latitude":"35.1","longitude":"-97.4","radius":"200","dwell_delay":"60000"}.
                    // A missing key skips only that entry.
                    String id = (String) jsonobject.get("id");
                    String latitude = (String) jsonobject.get("latitude");
                    String longitude = (String) jsonobject.get("longitude");
                    String dwell_delay = (String) jsonobject.get("dwell_delay");
                    // Radius is in metres. dwell_delay is in milliseconds, so "60000" means a
                    // one-minute dwell.
                    String geofenceRadius = (String) jsonobject.get("radius");
                    geofenceList.add(new Geofence.Builder()
                            .setRequestId(id)
                            .setCircularRegion(
                                    Double.parseDouble(latitude),
                                    Double.parseDouble(longitude),
                                    Float.parseFloat(geofenceRadius)
                            )

                            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                                    Geofence.GEOFENCE_TRANSITION_EXIT | Geofence.GEOFENCE_TRANSITION_DWELL
                            )
                            .setExpirationDuration(Geofence.NEVER_EXPIRE)
                            .setLoiteringDelay(Integer.parseInt(dwell_delay))
                            .setNotificationResponsiveness(1000)
                            .build()

                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        if(geofenceList.size() > 0) {
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
            // A device already inside a fence gets an enter event as soon as the fence is added.
            builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
            builder.addGeofences(geofenceList);
            return builder.build();
        }else{
            return null;
        }

    }

    /**
     * The intent is cached so that remove and add use the same PendingIntent, which identifies
     * this app's fences.
     */
    private PendingIntent getGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it.
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        Log.e("AndroidHive GCM", "Starting broadcast");
        Intent intent = new Intent(mContext, GeofenceBroadcastReceiver.class);
        // We use FLAG_UPDATE_CURRENT so that we get the same pending intent back when
        // calling addGeofences() and removeGeofences().
        geofencePendingIntent = PendingIntent.getBroadcast(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        return geofencePendingIntent;
    }
}
