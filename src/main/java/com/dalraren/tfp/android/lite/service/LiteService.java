/*
 * Runs the collection pipeline as a foreground service. onCreate builds the components: the
 * partner data facade, the location utilities, the ignition and GPS monitors, the trip count
 * controller and the device state logger. It also posts the running notification. onStartCommand
 * takes the ids from the intent or, failing that, from ServiceConfig. It checks the trip count
 * limit and then calls startService, which pushes device type, vehicle, customer and driver data
 * into the facade before starting each component. onDestroy stops the components under the same
 * lock, and if restart() was called it uses AlarmManager to make ServiceRestartReceiver start the
 * service again.
 */
package com.dalraren.tfp.android.lite.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dalraren.tfp.AndroidCoachAndCollect;
import com.dalraren.tfp.android.lite.R;
import com.dalraren.tfp.android.lite.service.monitors.GpsDataMonitor;
import com.dalraren.tfp.android.lite.service.monitors.IgnitionMonitor;
import com.dalraren.tfp.android.lite.service.monitors.TripCountBasedServiceController;
import com.dalraren.tfp.android.lite.service.monitors.android.LocationServicesUtils;
import com.dalraren.tfp.android.logging.AndroidFirebaseCrashlyticsApi;
import com.dalraren.tfp.android.logging.TripDeviceStateLogger;
import com.dalraren.tfp.common.AppDefaults;
import com.dalraren.tfp.common.CoachAndCollect;
import com.dalraren.tfp.common.DebugConfig;
import com.dalraren.tfp.common.customer.CustomerPartnerData;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;
import com.dalraren.tfp.common.driver.DriverPartnerData;
import com.dalraren.tfp.common.logging.TripLogger;
import com.dalraren.tfp.common.logging.TripLoggerFactory;
import com.dalraren.tfp.common.player.VnomicsAndroidSoundPlayer;
import com.dalraren.tfp.common.time.DefaultTimeServer;
import com.dalraren.tfp.common.utils.RestartableService;
import com.dalraren.tfp.common.vehicle.VehiclePartnerData;
import com.dalraren.tfp.wrappers.audio.AndroidResourceTranslator;
import com.dalraren.tfp.wrappers.context.AndroidContext;
import com.dalraren.tfp.wrappers.util.AndroidBase64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiteService extends Service implements RestartableService {
    private static final Logger log = LoggerFactory.getLogger(LiteService.class);
	/**
	 * Time between onDestroy and the restart broadcast, used only when restartRequested is set.
	 */
	private static final Duration RESTART_DELAY = Duration.ofSeconds(15);

    /**
     * These extra keys are written by getLiteServiceIntent and read back in onStartCommand, so
     * both sides must use the same constants.
     */
    public static final String UNIQUE_ID_EXTRA_KEY = "UNIQUE_ID_EXTRA_KEY";
    public static final String VEHICLE_ID_KEY = "VEHICLE_ID_KEY";
    public static final String SERVICE_NAME_KEY = "SERVICE_NAME_KEY";
    public static final String DEBUG_CONFIG_KEY = "DEBUG_CONFIG_KEY";

    /**
     * Fixed values sent to the facade in startService as the partner name and the device type.
     */
    public static final String PARTNER_NAME_TFLITE = "truefuellite";
    public static final String DEVICE_TYPE_LITE = "pulse-android";

    // prefix trimmed off the uniqueId to get the driver ID
    private static final String PULSE_UNIQUE_ID_PREFIX_REGEX = "(?i)Pulse_";

    /**
     * The two notifications use separate ids, so the error notification can be shown and cancelled
     * without touching the running one.
     */
    private static final int SERVICE_RUNNING_NOTIFICATION_ID = 1;
    private static final int SERVICE_ERROR_NOTIFICATION_ID = 2;
    private static final String SERVICE_TITLE = "Vnomics TFP Service";
    private static final String SERVICE_CHANNEL_ID = "VNOMICS_TFP_SERVICE_CHANNEL";
    private static final String SERVICE_CHANNEL_NAME = "Pulse Service channel";

    private LocationServicesUtils locationServicesUtils;
    private GpsDataMonitor gpsDataMonitor;
    private IgnitionMonitor ignitionMonitor;
    private CoachAndCollect partnerDataFacade;
    private TripDeviceStateLogger tripDeviceStateLogger;
    private TripCountBasedServiceController tripCountBasedServiceController;
    /**
     * Cleared at every start command and set when the trip limit is reached, so startService is
     * skipped. The object is also the monitor that keeps onStartCommand and onDestroy from running
     * at the same time.
     */
    private final AtomicBoolean preemptiveServiceShutdownRequested = new AtomicBoolean();
    /**
     * Set only by restart() and read by onDestroy to decide whether to schedule the alarm.
     */
    private boolean restartRequested = false;

    /**
     * These four fields are resolved again on each onStartCommand and read later by startService
     * and the notification builders.
     */
    private String uniqueId;
    private String vehicleId;
    private String serviceName;
    private DebugConfig debugConfig;

    private NotificationManagerCompat notificationManager;

    @Override
    public void onCreate() {

        new AndroidFirebaseCrashlyticsApi();

        log.info("LiteService#onCreate");

        TripLoggerFactory.initialize();

        new AndroidResourceTranslator();

        AndroidContext androidContext = new AndroidContext(this);
        new VnomicsAndroidSoundPlayer(androidContext);

        new AndroidBase64();
        configureRemoteLogger();

        // On a sticky restart with a null intent, AppDefaults is only loaded later in
        // onStartCommand, so this line may log null.
        log.info("HUB URL: {}", AppDefaults.get("tfphub.url"));

        // this::restart lets the facade request the stop-and-reschedule path in restart().
        partnerDataFacade = new AndroidCoachAndCollect(this, this::restart);

        locationServicesUtils = new LocationServicesUtils(this);
        ignitionMonitor = new IgnitionMonitor(this,
                                              locationServicesUtils,
                                              DefaultTimeServer.getInstance(), partnerDataFacade);
        // The GPS monitor receives the ignition monitor, and both share one LocationServicesUtils
        // and the same time server.
        gpsDataMonitor = new GpsDataMonitor(locationServicesUtils,
                                            DefaultTimeServer.getInstance(),
                                            partnerDataFacade,
											ignitionMonitor);

        tripCountBasedServiceController = new TripCountBasedServiceController(this);


        tripDeviceStateLogger = new TripDeviceStateLogger(this,
                Arrays.asList("com.dalraren.tfp.android.lite.service", this.getPackageName()));

        notificationManager = NotificationManagerCompat.from(this);
		// serviceName is still null here, so the title falls back to SERVICE_TITLE; onStartCommand
		// posts the notification again once the name is known.
		startForegroundWithNotification();

        log.debug("onCreate done...");
    }

	/**
	 * Called only from onStartCommand after the ids are resolved, because uniqueId is dereferenced
	 * below without a null check.
	 */
	private void startService() {
		log.info("LiteService#startService");

        // restart the trip count listener in case it is already running
        tripCountBasedServiceController.stopListener();
        // Stopping first keeps a repeated start command from leaving two listeners registered.
        tripCountBasedServiceController.startListener();

        partnerDataFacade.updateDeviceTypeData(
                new DeviceTypePartnerData().withDeviceType(DEVICE_TYPE_LITE));

        partnerDataFacade.updateVehicleData(
                new VehiclePartnerData(null, vehicleId));

        partnerDataFacade.updateCustomerData(
                new CustomerPartnerData()
                        .withFleetId(uniqueId)
                        .withPartnerName(PARTNER_NAME_TFLITE));

        // the driver ID is the uniqueId without its "Pulse_" prefix
        String liteAppDriverId = uniqueId.replaceFirst(PULSE_UNIQUE_ID_PREFIX_REGEX, "");
        partnerDataFacade.updateDriverData(
                new DriverPartnerData(
                        liteAppDriverId,
                        null, null));

        log.info("Setting debug config: {}", debugConfig != null ? debugConfig.toJSONString() : "null");
        // debugConfig may be null when neither the intent nor the preferences supplied one.
        partnerDataFacade.setDebugConfig(debugConfig);

        // The facade gets all partner data before it starts, and then the monitors and the state
        // logger start after it.
        partnerDataFacade.start();
        ignitionMonitor.start();
        tripDeviceStateLogger.start();

        try {
            log.info("Starting GPS updates...");
            gpsDataMonitor.startGpsUpdates();
            clearServiceErrorNotification();

        } catch (IllegalStateException ex) {
        	String contentTitle = getText(R.string.missing_location_permissions_title).toString();
        	String contentText = getText(R.string.missing_location_permissions_text).toString();

        	showServiceErrorNotification(
        			contentTitle,
        			contentText);

            log.warn("Insufficient permissions for GPS location services. Service is exiting...");
        	stopSelf();
        }

    }
    
    private void clearServiceErrorNotification() {
		log.debug("Clear service error notification");
		// Called after GPS starts successfully, so a permission error left from an earlier attempt
		// disappears.
		notificationManager.cancel(SERVICE_ERROR_NOTIFICATION_ID);
		log.debug("Clear done...");
    }
    
    private void showServiceErrorNotification(String contentTitle, String contentText) {
		log.debug("Show service error notification");
        createNotificationChannel(SERVICE_CHANNEL_ID);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, SERVICE_CHANNEL_ID);
        // The short line shows the title string and the expanded style shows the longer text.
        // Auto-cancel removes the notification when the user taps it.
        Notification serviceErrorNotification = builder.setContentTitle(serviceName == null ? SERVICE_TITLE : serviceName)
                .setContentText(contentTitle)
                .setSmallIcon(R.drawable.ic_notification_service_error)
                .setNotificationSilent()
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setAutoCancel(true)
                .build();
		log.debug("Created notification..");
        notificationManager.notify(SERVICE_ERROR_NOTIFICATION_ID, serviceErrorNotification);
		log.info("Notify done...");
    }

    /**
     * An IllegalStateException from configure is taken to mean the remote logger was already set
     * up, for example when onCreate runs again in the same process, and it is ignored.
     */
    private void configureRemoteLogger() {
        try {
            // Configure the remote logging factory as soon as we have access to our Context
            TripLogger.getInstance().configure(new AndroidContext(this));
        } catch (IllegalStateException e) {
            log.warn("** REMOTE LOGGER ALREADY CONFIGURED. IGNORING CONFIGURE...");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log.info("LiteService#onStartCommand");
        TripCounter tripCounter;

        // The lock is held for the whole command, so onDestroy cannot tear the components down
        // while startService is still running.
        synchronized (preemptiveServiceShutdownRequested) {
            preemptiveServiceShutdownRequested.set(false);
            ServiceConfig serviceConfig = new ServiceConfig(this);
            tripCounter = new TripCounter(serviceConfig);

            log.info("LiteService#onStartCommand {}", tripCounter);

            // stopSelf only requests a stop, and the rest of this block still runs: ids are
            // resolved and the notification is posted. Only startService is skipped because the
            // flag is set.
            if (tripCounter.reachedTripCountLimit()) {
                log.info("LiteService#onStartCommand stopping");
                preemptiveServiceShutdownRequested.set(true);
                stopSelf();
            }

            log.info("Got intent: {}", intent);

            // values received from the intent should override values stored in shared preferences
            if (intentDataIsMissing(intent)) {
                uniqueId = serviceConfig.getUniqueId();
                vehicleId = serviceConfig.getVehicleId();
                serviceName = serviceConfig.getServiceName();
                debugConfig = serviceConfig.getDebugConfig();

                log.info("Got unique data from shared prefs: uniqueId: {} vehicleId: {}", uniqueId, vehicleId);

                // load stored app defaults so we know where the hub is
                loadAppDefaults(serviceConfig.getAppDefaults());
                log.info("HUB URL is now: {}", AppDefaults.get("tfphub.url"));

            } else {
                uniqueId = intent.getStringExtra(UNIQUE_ID_EXTRA_KEY);
                vehicleId = intent.getStringExtra(VEHICLE_ID_KEY);
                serviceName = intent.getStringExtra(SERVICE_NAME_KEY);
                debugConfig = (DebugConfig) intent.getSerializableExtra(DEBUG_CONFIG_KEY);

                // load the stored app defaults if they have not been loaded yet
                if (AppDefaults.get("device.config.file") == null) {
                    log.info("Started with an intent that has data, but AppDefaults may not have been initialized.");
                    loadAppDefaults(serviceConfig.getAppDefaults());
                    log.info("HUB URL is now: {}", AppDefaults.get("tfphub.url"));
                }
            }

            log.info("LiteService#uniqueId=" + uniqueId);
            log.info("LiteService#vehicleId=" + vehicleId);
            log.info("LiteService#serviceName=" + serviceName);
            log.info("LiteService#DebugConfig=" + debugConfig);

            // throw exception if no uniqueId or vehicleId
            if (uniqueId == null) {
                throw new IllegalArgumentException("no uniqueId in intent that starts the LiteService");
            } else if (vehicleId == null) {
                throw new IllegalArgumentException("no vehicleId in intent that starts the LiteService");
            }

			// Posted again so the notification title uses the serviceName resolved above.
			startForegroundWithNotification();
			
            if (!preemptiveServiceShutdownRequested.get()) {
                // usual case - start the service
                startService();
            }
        }

        // The limit is checked again here: START_STICKY lets the system recreate the service,
        // which then arrives with a null intent, and START_NOT_STICKY does not.
        return tripCounter.reachedTripCountLimit() ? START_NOT_STICKY : START_STICKY;
    }

    /**
     * Both ids must be in the intent. If either is missing, all four values, including any
     * serviceName in the intent, are taken from preferences instead.
     */
    private boolean intentDataIsMissing(Intent intent) {
        return intent == null
               || intent.getStringExtra(UNIQUE_ID_EXTRA_KEY) == null
               || intent.getStringExtra(VEHICLE_ID_KEY) == null;
    }

    /**
     * The channel is created on every call with the same id, so it exists before the notification
     * that refers to it is built.
     */
    private void startForegroundWithNotification() {
            createNotificationChannel(SERVICE_CHANNEL_ID);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, SERVICE_CHANNEL_ID);
            Notification serviceRunningNotification = builder.setContentTitle(serviceName == null ? SERVICE_TITLE : serviceName)
                                                 .setSmallIcon(R.drawable.ic_notification_service_enabled)
                                                 .build();
            startForeground(SERVICE_RUNNING_NOTIFICATION_ID, serviceRunningNotification);
    }

    private void createNotificationChannel(String serviceChannelId) {
        log.info("Create notification channel...");

        NotificationChannel serviceChannel = new NotificationChannel(
				serviceChannelId,
                SERVICE_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT);
        serviceChannel.setDescription(SERVICE_CHANNEL_NAME);
        serviceChannel.enableLights(false);
        serviceChannel.enableVibration(false);
        notificationManager.createNotificationChannel(serviceChannel);

        log.info("Done...");
    }

    @Override
    public IBinder onBind(Intent intent) {
        log.info("LiteService#onBind");
        // Each bind returns a new binder that wraps the same facade instance created in onCreate.
        return new TFLiteServiceBinder(partnerDataFacade);
    }

    @Override
    public void onDestroy() {
        log.info("LiteService#onDestroy");
        // Uses the same lock as onStartCommand, so teardown waits for a start command that is
        // still running.
        synchronized (preemptiveServiceShutdownRequested) {
            log.info("LiteService#onDestroy continues...");
            tripCountBasedServiceController.stopListener();
            gpsDataMonitor.stopGpsUpdates();
            ignitionMonitor.stop();
            tripDeviceStateLogger.stop();

            // The facade stop is wrapped so that an exception there still lets the restart alarm
            // be scheduled below.
            try {
                partnerDataFacade.stop();
            } catch (Exception e) {
                log.error("Error while shutting down data collection component", e);
            }

            // schedule a broadcast that starts the service again after RESTART_DELAY
            if (restartRequested) {
                log.info("OnDestroy: restart requested");
                // Request code 1 and the same target give the same PendingIntent each time, so a
                // new alarm replaces an earlier pending one instead of adding a second.
                PendingIntent restartIntent =
                        PendingIntent.getBroadcast(this,
                                       1,
                                       new Intent(getApplicationContext(), ServiceRestartReceiver.class),
                                       PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmService = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // For example, if the current time is 1,000,000 ms, the alarm fires at 1,015,000
                // ms.
                long timeMillis = DefaultTimeServer.getInstance().getCurrentTimeMillis() + RESTART_DELAY.toMillis();

                log.warn("OnDestroy: Starting restart countdown: {} seconds ({})...",
                        RESTART_DELAY.getSeconds(),
                        new Date(timeMillis));

                // RTC_WAKEUP fires at that wall-clock time even if the device is asleep.
                alarmService.set(AlarmManager.RTC_WAKEUP, timeMillis, restartIntent);
            }
            log.info("OnDestroy done");
        }
    }

    /**
     * A null or empty string only logs a warning, and a parse IOException is logged and not
     * rethrown, so the service keeps running either way.
     */
    private void loadAppDefaults(String appDefaultsJson) {
        try {
            if (appDefaultsJson == null || appDefaultsJson.isEmpty()) {
                log.warn("Could not load app defaults: Empty app defaults string");
            } else {
                AppDefaults.load(
                        new ByteArrayInputStream(
                                appDefaultsJson.getBytes(StandardCharsets.UTF_8)));
            }

        } catch (IOException ioe) {
            log.error("Could not load app defaults: {}", ioe.getMessage());
        }
    }

    /**
     * Builds the intent used by BootBroadcastReceiver. debugConfig is read back with
     * getSerializableExtra and cast to DebugConfig in onStartCommand.
     */
    public static Intent getLiteServiceIntent(Context context,
            String uniqueId,
            String vehicleId,
            String serviceName,
            DebugConfig debugConfig) {

        Intent serviceIntent = new Intent(context, LiteService.class);
        serviceIntent.putExtra(UNIQUE_ID_EXTRA_KEY, uniqueId);
        serviceIntent.putExtra(VEHICLE_ID_KEY, vehicleId);
        serviceIntent.putExtra(SERVICE_NAME_KEY, serviceName);
        serviceIntent.putExtra(DEBUG_CONFIG_KEY, debugConfig);

        return serviceIntent;
    }
    
    @Override
    public void restart() {
    	log.warn("Restarting...");
        restartRequested = true;
        stopSelf();
    }

}
