/*
 * Runs the app's call, geofence and location components under Robolectric. Play services location
 * calls are answered by the LocationHost shadows, and the app's posts go to a StandInServer whose
 * URL is written into CommonUtilities.PULSE_SERVER_URL before each test. Tests drive components
 * directly, by starting services through ServiceController, calling receivers' onReceive and
 * building activities. They then inspect what the shadows recorded: foreground notifications,
 * started and stopped services and activities, and registered geofences. Work the app does off the
 * main thread is awaited by polling the server or LocationHost against a deadline.
 */
package com.mobile.tenstreet.driverpulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.LocationHost;
import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocationHost.ShadowLocationServices.class, LocationHost.ShadowGeofencingEvent.class})
public class DriverPulseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer pulse;

    @Before
    public void setUp() throws Exception {
        pulse = new StandInServer(0, "secret");
        pulse.start();
        // PULSE_SERVER_URL is a static field. Setting it here on every run undoes the "/nowhere"
        // URL that some tests switch to near their end.
        CommonUtilities.PULSE_SERVER_URL = pulse.getUrl() + "/post";
        // LocationHost keeps its callbacks, geofences and PendingIntent in static fields, so they
        // would carry over between tests without this reset.
        LocationHost.reset();
    }

    @After
    public void tearDown() {
        pulse.stop();
    }

    // Polls for up to 10 seconds. Each round idles the main looper so posted callbacks and
    // broadcasts run, then sleeps 20 ms. met holds the last evaluation, so the assertion uses the
    // value checked at the deadline rather than calling the condition again.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(met);
    }

    @Test
    public void anIncomingCallPostsTheFullScreenNotificationThatOpensTheCallScreen() throws Exception {
        Intent start = new Intent(app, FullScreenNotificationService.class)
                .putExtra("title", "Dispatch").putExtra("message", "Video call from Dispatch");
        // Start id 1 here; the second call below reuses the same service object with start id 2.
        ServiceController<FullScreenNotificationService> service =
                Robolectric.buildService(FullScreenNotificationService.class, start).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The foreground notification is expected under id 777.
        assertEquals(777, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("Dispatch", shadowOf(notification).getContentTitle());
        assertEquals("Video call from Dispatch", shadowOf(notification).getContentText());
        // The full-screen intent is read back through its shadow: it targets the call screen and
        // carries the title passed to the service.
        Intent screen = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(IncomingCallScreenActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("Dispatch", screen.getStringExtra("title"));
        // The app's manifest has to request MANAGE_OWN_CALLS.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.MANAGE_OWN_CALLS));

        // a second call while the first one's notification stands opens the screen with its own data
        service.withIntent(new Intent(app, FullScreenNotificationService.class).putExtra("title", "Safety")
                .putExtra("message", "Voice call from Safety").putExtra("portalUserId", "7").putExtra("videoLogId", "70"))
                .startCommand(0, 2);
        // The last foreground notification is now the second one, and its intent also carries
        // portalUserId and videoLogId.
        notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Safety", shadowOf(notification).getContentTitle());
        screen = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals("Safety", screen.getStringExtra("title"));
        assertEquals("7", screen.getStringExtra("portalUserId"));
        assertEquals("70", screen.getStringExtra("videoLogId"));
    }

    @Test
    public void tappingTheCallOpensTheCallScreenOnlyForVoipAndVideoAndAlwaysStopsRinging() {
        // All three types stop the ringing service, and only voip and video open the call screen.
        for (String type : new String[] {"voip", "video", "chat"}) {
            Intent tap = new Intent().putExtra("tenstreetdata", "tenstreetdata").putExtra("type", type);
            new AnswerCallActivity().onReceive(app, tap);
            // getNextStoppedService removes the entry it returns, so each pass of the loop sees
            // only the stop its own tap caused.
            Intent stopped = shadowOf(app).getNextStoppedService();
            assertEquals(FullScreenNotificationService.class.getName(), stopped.getComponent().getClassName());
            Intent opened = shadowOf(app).getNextStartedActivity();
            if (type.equals("chat")) {
                // For chat no activity is queued, so getNextStartedActivity returns null.
                assertNull(opened);
            } else {
                assertEquals(IncomingCallScreenActivity.class.getName(), opened.getComponent().getClassName());
            }
        }
    }

    @Test
    public void theCallScreenShowsTheCallAndDenyPostsDeniedForItsIds() throws Exception {
        Intent tap = new Intent().putExtra("tenstreetdata", "tenstreetdata").putExtra("type", "voip").putExtra("title", "Dispatch")
                .putExtra("message", "Video call").putExtra("portalUserId", "42").putExtra("videoLogId", "9001");
        new AnswerCallActivity().onReceive(app, tap);
        // The stop from the tap is consumed here, so the check after deny sees only the stop that
        // deny causes.
        shadowOf(app).getNextStoppedService();
        Intent call = shadowOf(app).getNextStartedActivity();
        // The call screen's manifest entry has to set FLAG_SHOW_WHEN_LOCKED.
        int showWhenLocked = app.getPackageManager().getActivityInfo(call.getComponent(), 0).flags & ActivityInfo.FLAG_SHOW_WHEN_LOCKED;
        assertEquals(ActivityInfo.FLAG_SHOW_WHEN_LOCKED, showWhenLocked);
        // setup takes the activity through create, start and resume with the intent the tap
        // produced.
        Activity screen = Robolectric.buildActivity(IncomingCallScreenActivity.class, call).setup().get();
        assertEquals("Dispatch", ((TextView) screen.findViewById(R.id.call_title)).getText().toString());
        assertEquals("Video call", ((TextView) screen.findViewById(R.id.call_message)).getText().toString());
        screen.findViewById(R.id.deny_button).performClick();
        // The deny post is sent off the main thread, so the test waits until the server has
        // received a body.
        await(() -> !pulse.getPulseBodies().isEmpty());
        String denied = pulse.getPulseBodies().get(0);
        // The body holds the ids from the tap intent, followed by the denied status, in this
        // order.
        assertTrue(denied.contains("<PortalUserId>42</PortalUserId><VideoLogId>9001</VideoLogId><CallStatus>denied</CallStatus>"));
        assertEquals(FullScreenNotificationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        CommonUtilities.PULSE_SERVER_URL = pulse.getUrl() + "/nowhere";
        // Called directly, the post to a path the server rejects returns an error string instead
        // of throwing.
        assertTrue(new DenyCallAction().doInBackground("42", "9001").startsWith("Error :Post failed with error code 401"));
    }

    @Test
    public void addGeofenceRegistersTheFencesTheServerReturnsNearThePosition() throws Exception {
        // Fine location permission is granted first; the geofence path below runs with it in
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Two fences are offered. Only yard lies close to the position used below, and only yard
        // is expected to be registered.
        pulse.addGeofence("yard", 35.1, -97.4, 200, 60_000);
        pulse.addGeofence("far", 40.7, -74.0, 200, 60_000);
        Location here = new Location("gps");
        here.setLatitude(35.11);
        here.setLongitude(-97.41);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GeofencingHelpers helper = new GeofencingHelpers(activity, here);
        helper.addGeofence();
        // the server is asked off the main thread: the fences come while the main looper stands still
        long deadline = System.currentTimeMillis() + 10_000;
        while (LocationHost.getGeofences().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        List<Geofence> fences = LocationHost.getGeofences();
        // One fence, yard, is registered, although the server holds two.
        assertEquals(1, fences.size());
        assertEquals("yard", fences.get(0).getRequestId());
        // The first post is the fence query. It carries the latitude as the string "35.11" and the
        // action "process".
        Map<String, String> asked = pulse.getPulsePosts().get(0);
        assertEquals("35.11", asked.get("latitude"));
        assertEquals("process", asked.get("action"));

        // the host fills the event into the (mutable) PendingIntent: a dwell is reported as 4
        PendingIntent events = LocationHost.getGeofenceIntent();
        assertEquals(PendingIntent.FLAG_MUTABLE, shadowOf(events).getFlags() & PendingIntent.FLAG_MUTABLE);
        // The event intent is built by geofenceEvent, whose extras the shadowed GeofencingEvent
        // reads back.
        events.send(app, 0, LocationHost.geofenceEvent(new Intent(), Geofence.GEOFENCE_TRANSITION_DWELL, "yard", here));
        // Two posts are expected: the fence query and then the dwell report.
        await(() -> pulse.getPulsePosts().size() == 2);
        assertEquals("4", pulse.getPulsePosts().get(1).get("transition"));
        assertEquals("yard", pulse.getPulsePosts().get(1).get("geofenceId"));

        // near the other fence the server answers with that one alone, and it replaces the first
        Location there = new Location("gps");
        there.setLatitude(40.71);
        there.setLongitude(-74.01);
        // The same helper is reused with its location field swapped, so the second addGeofence
        // runs on the same helper as the first.
        helper.mLocation = there;
        helper.addGeofence();
        // One fence left means the first was cleared. LocationHost clears its list only when
        // removeGeofences is called with a PendingIntent.
        await(() -> LocationHost.getGeofences().size() == 1 && "far".equals(LocationHost.getGeofences().get(0).getRequestId()));

        // a reply that is not a JSON array registers nothing
        CommonUtilities.PULSE_SERVER_URL = pulse.getUrl() + "/nowhere";
        // With the server replying from a path it rejects, no request is built and null comes
        // back.
        assertNull(new GeofencingHelpers(activity, here).getGeofencingRequest());
    }

    @Test
    public void aGeofenceExitIsReportedAndStartsTheLocationService() throws Exception {
        Location exit = new Location("gps");
        exit.setLatitude(35.2);
        exit.setLongitude(-97.5);
        // The event intent targets the receiver and carries an exit from yard at the given
        // position.
        Intent event = LocationHost.geofenceEvent(new Intent(app, GeofenceBroadcastReceiver.class),
                Geofence.GEOFENCE_TRANSITION_EXIT, "yard", exit);
        new GeofenceBroadcastReceiver().onReceive(app, event);
        await(() -> !pulse.getPulsePosts().isEmpty());
        Map<String, String> report = pulse.getPulsePosts().get(0);
        assertEquals("yard", report.get("geofenceId"));
        // Exit transitions are reported as 2, and the coordinates as strings.
        assertEquals("2", report.get("transition"));
        assertEquals("35.2", report.get("latitude"));
        // The receiver starts the location service and passes the exit longitude as a string
        // extra.
        Intent tracking = shadowOf(app).getNextStartedService();
        assertEquals(TenstreetLocationService.class.getName(), tracking.getComponent().getClassName());
        assertEquals("-97.5", tracking.getStringExtra("longitude"));

        // the location service reports the exit position, then each fix
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ServiceController<TenstreetLocationService> service =
                Robolectric.buildService(TenstreetLocationService.class, tracking).create().startCommand(0, 1);
        Location later = new Location("gps");
        later.setLatitude(35.3);
        later.setLongitude(-97.6);
        // deliver posts the fix to each registered callback on its own looper. await idles the
        // main looper so the callback runs.
        LocationHost.deliver(later);
        // Three posts are expected: the receiver's exit report, the service's post of the exit
        // position and then the new fix.
        await(() -> pulse.getPulsePosts().size() == 3);
        assertEquals("35.3", pulse.getPulsePosts().get(2).get("latitude"));
        service.destroy();
        // Destroying the service has to remove its location updates, which leaves LocationHost
        // with no callbacks.
        assertEquals(0, LocationHost.getLocationRequestCount());
    }

    @Test
    public void displayMessageBroadcastsTheMessage() {
        List<String> shown = new ArrayList<>();
        // The receiver is registered as not exported, and the app's broadcast still reaches it.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shown.add(intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
            }
        }, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION), Context.RECEIVER_NOT_EXPORTED);
        CommonUtilities.displayMessage(app, "Registered");
        // The broadcast is delivered only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Registered"), shown);
    }
}
