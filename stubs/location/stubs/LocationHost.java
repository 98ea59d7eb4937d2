package stubs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for Google Play services' location host, which cannot run here: Robolectric shadows
 * that hand out an in-memory fused location client and geofencing client, so a test can deliver
 * location fixes and geofence events the way the device would. Only the client calls the app
 * makes are answered; they succeed at once.
 */
public final class LocationHost {

    private static final List<LocationCallback> callbacks = new ArrayList<>();
    private static final List<Looper> loopers = new ArrayList<>();
    private static final List<Geofence> geofences = new ArrayList<>();
    private static PendingIntent geofenceIntent;
    private static final String TRANSITION = "stubs.geofence.transition";
    private static final String FENCE = "stubs.geofence.id";
    private static final String LOCATION = "stubs.geofence.location";

    private LocationHost() {
    }

    /** Forgets all requests, between tests. */
    public static synchronized void reset() {
        callbacks.clear();
        loopers.clear();
        geofences.clear();
        geofenceIntent = null;
    }

    /** Hands a fix to every callback requesting location updates, on its looper. */
    public static synchronized void deliver(Location location) {
        for (int i = 0; i < callbacks.size(); i++) {
            LocationCallback callback = callbacks.get(i);
            new Handler(loopers.get(i)).post(() -> callback.onLocationResult(LocationResult.create(List.of(location))));
        }
    }

    public static synchronized int getLocationRequestCount() {
        return callbacks.size();
    }

    /** The geofences registered now. */
    public static synchronized List<Geofence> getGeofences() {
        return new ArrayList<>(geofences);
    }

    /** The PendingIntent the geofences were last added with, which the host sends events through. */
    public static synchronized PendingIntent getGeofenceIntent() {
        return geofenceIntent;
    }

    /** The intent a geofence transition is delivered with. */
    public static Intent geofenceEvent(Intent intent, int transition, String fenceId, Location location) {
        return intent.putExtra(TRANSITION, transition).putExtra(FENCE, fenceId).putExtra(LOCATION, location);
    }

    private static synchronized Object fused(String method, Object[] args) {
        if (method.equals("requestLocationUpdates")) {
            callbacks.add((LocationCallback) args[1]);
            loopers.add((Looper) args[2]);
        } else if (method.equals("removeLocationUpdates")) {
            int index = callbacks.indexOf(args[0]);
            if (index >= 0) {
                callbacks.remove(index);
                loopers.remove(index);
            }
        }
        return Tasks.forResult(null);
    }

    private static synchronized Object geofencing(String method, Object[] args) {
        if (method.equals("addGeofences")) {
            geofences.addAll(((GeofencingRequest) args[0]).getGeofences());
            geofenceIntent = (PendingIntent) args[1];
        } else if (method.equals("removeGeofences") && args[0] instanceof PendingIntent) {
            geofences.clear();
        }
        return Tasks.forResult(null);
    }

    /** The shadow of LocationServices: in-memory clients. */
    @Implements(LocationServices.class)
    public static class ShadowLocationServices {
        @Implementation
        public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return (FusedLocationProviderClient) Proxy.newProxyInstance(LocationHost.class.getClassLoader(),
                    new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> fused(method.getName(), args));
        }

        @Implementation
        public static GeofencingClient getGeofencingClient(Context context) {
            return (GeofencingClient) Proxy.newProxyInstance(LocationHost.class.getClassLoader(),
                    new Class<?>[] {GeofencingClient.class}, (proxy, method, args) -> geofencing(method.getName(), args));
        }
    }

    /** The shadow of GeofencingEvent: reads the events made by {@link #geofenceEvent}. */
    @Implements(GeofencingEvent.class)
    public static class ShadowGeofencingEvent {
        @Implementation
        public static GeofencingEvent fromIntent(Intent intent) {
            int transition = intent.getIntExtra(TRANSITION, -1);
            List<Geofence> fences = new ArrayList<>();
            fences.add(new Geofence.Builder().setRequestId(intent.getStringExtra(FENCE))
                    .setCircularRegion(0, 0, 100).setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(transition).setLoiteringDelay(0).build());
            return ReflectionHelpers.callConstructor(GeofencingEvent.class,
                    ClassParameter.from(int.class, -1), ClassParameter.from(int.class, transition),
                    ClassParameter.from(List.class, fences),
                    ClassParameter.from(Location.class, intent.getParcelableExtra(LOCATION)));
        }
    }
}
