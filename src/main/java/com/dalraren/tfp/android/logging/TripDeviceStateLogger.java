/*
 * Logs device and power state around trips. Each trip update from TripDataCollector, and each of a
 * set of system broadcasts, writes the device model, battery level and charge source, power-save,
 * idle, screen, GPS and airplane state, and the battery-optimization exemption of the given
 * package names. start() registers the trip listener, one shared BroadcastReceiver and, when fine
 * location is granted, a GNSS status callback; stop() removes them again. The started flag pairs
 * the two calls so that a repeated call only logs a warning. The GNSS callback buffers
 * satellite-count changes and writes them to the log about once a minute.
 */
package com.dalraren.tfp.android.logging;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.dalraren.tfp.common.time.DefaultTimeServer;
import com.dalraren.tfp.common.time.TimeServer;
import com.dalraren.tfp.common.trip.TripDataCollector;
import com.dalraren.tfp.common.trip.TripTime;
import com.dalraren.tfp.common.trip.TripTimeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TripDeviceStateLogger implements TripTimeListener {
    private static final Logger log = LoggerFactory.getLogger(TripDeviceStateLogger.class);

    /**
     * Upper bound on satellite-count changes kept between two flushes; once it is reached, further
     * changes are dropped until the next flush clears the list.
     */
    public static final int MAX_SATELLITE_UPDATES_PER_MIN = 60;
    private static final long ONE_MINUTE_MS = 1000L * 60L;

    private static final String manufacturer = Build.MANUFACTURER;
    private static final String model = Build.MODEL;
    private static final int version = Build.VERSION.SDK_INT;
    private static final String versionRelease = Build.VERSION.RELEASE;

    private final Context context;
    private final List<String> packageNames;
    private final LocationManager locationManager;
    private final PowerManager powerManager;
    private final BatteryManager batteryManager;
    /**
     * Guards start() and stop() so that registration and unregistration happen once per cycle:
     * false to true in start(), true to false in stop().
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final TimeServer timeServer;
    private BroadcastReceiver deviceStatusReceiver;
    /**
     * Last satellite count seen; starting at 0 means the first report with any satellites is
     * recorded as a change.
     */
    private int satellites = 0;
    /**
     * With a positive clock reading, curTime minus this value wraps to a huge magnitude under
     * Math.abs, so the first status callback already counts as more than a minute later and
     * flushes at once.
     */
    private long satellitesLastLoggedTimestamp = Long.MIN_VALUE;
    /**
     * Filled and cleared only from the GNSS callback.
     */
    private final List<SatelliteData> satelliteData = new ArrayList<>();
    private final GnssStatus.Callback mGnssStatusCallback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
            log.info("GPS started...");
        }

        @Override
        public void onStopped() {
            log.info("GPS stopped...");
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            // One timestamp from the TimeServer is used both for the buffered entry and for the
            // flush check, so they agree.
            final long curTime = timeServer.getCurrentTimeMillis();
            // Only changes are recorded: counts 8, 8, 9 after a starting 0 give two entries, 8 and
            // 9, and the repeated 8 is skipped.
            if (satellites != status.getSatelliteCount()) {
                if (satelliteData.size() < MAX_SATELLITE_UPDATES_PER_MIN) {
                    satelliteData.add(new SatelliteData(curTime, status.getSatelliteCount()));
                }
                satellites = status.getSatelliteCount();
            }

            // Flushes when more than sixty seconds have passed since the last flush; the buffer is
            // emptied after logging, so each entry is logged once.
            if (Math.abs(curTime - satellitesLastLoggedTimestamp) > ONE_MINUTE_MS) {
                log.info("Recent Satellites: {}", satelliteData);
                satelliteData.clear();
                satellitesLastLoggedTimestamp = curTime;
            }
        }
    };

    /**
     * Takes every dependency directly; any manager may be null, which outputBatteryLog,
     * outputIntentLog and start() each check before use.
     */
    TripDeviceStateLogger(final Context context,
                          final List<String> packageNames,
                          final TimeServer timeServer,
                          final LocationManager locationManager,
                          final PowerManager powerManager,
                          final BatteryManager batteryManager) {
        this.context = context;
        this.packageNames = packageNames;
        this.timeServer = timeServer;
        this.locationManager = locationManager;
        this.powerManager = powerManager;
        this.batteryManager = batteryManager;
    }

    /**
     * Uses the shared DefaultTimeServer instance for satellite timestamps.
     */
    public TripDeviceStateLogger(final Context context, final List<String> packageNames) {
        this(context, packageNames, DefaultTimeServer.getInstance());
    }

    /**
     * Looks up the location, power and battery services from the Context; a service the device
     * lacks is passed on as null.
     */
    public TripDeviceStateLogger(final Context context, final List<String> packageNames, final TimeServer timeServer) {
        this(context,
                packageNames,
                timeServer,
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE),
                (PowerManager) context.getSystemService(Context.POWER_SERVICE),
                (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE));
    }

    public synchronized void start() {
        // compareAndSet makes a second start() without a stop() in between do nothing but warn.
        if (started.compareAndSet(false, true)) {
            TripDataCollector.addStaticListener(this);

            // An exception from any receiver registration skips the registrations after it, but
            // start() still goes on to the GNSS step.
            try {
                setUpIntentLogging();
            } catch (Exception e) {
                log.warn("Got exception when trying to set up intent logs: {}", e.getMessage());
            }

            // Only fine location is checked here; without it, or without a LocationManager, no
            // satellite data is gathered at all.
            if (locationManager != null && locationPermissionsGranted()) {
                try {
                    locationManager.registerGnssStatusCallback(mGnssStatusCallback);
                    log.info("Registering for Gnss callbacks...");
                } catch (SecurityException se) {
                    log.warn("Cannot register for Gnss callbacks due to {}", se.getMessage());
                }
            } else {
                log.info("No permissions for location manager to get GPS data, so satellite logs are disabled.");
            }
        } else {
            log.warn("Can't start Device State Logger. Already started.");
        }
    }

    public synchronized void stop() {
        // Only undoes a start(); the listener, receiver and GNSS steps share one try, so an
        // exception in one skips those after it.
        if (started.compareAndSet(true, false)) {
            try {
                TripDataCollector.removeStaticListener(this);
                if (deviceStatusReceiver != null) {
                    context.unregisterReceiver(deviceStatusReceiver);
                }
                if (locationManager != null) {
                    locationManager.unregisterGnssStatusCallback(mGnssStatusCallback);
                }
            } catch (Exception e) {
                log.warn("Got exception when trying to stop Device State Logger: {}", e.getMessage());
            }
        } else {
            log.warn("Cannot stop Device State Logger. Not started.");
        }
    }

    private boolean locationPermissionsGranted() {
        return PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Every trip update logs the static device details, then the battery and state lines; errors
     * are logged, not thrown back to the collector.
     */
    @Override
    public void onUpdate(TripTime tripTime) {
        log.info("Manufacturer: {} Model: {} Android Version: {} API Version: {}", manufacturer, model, versionRelease, version);
        try {
            outputBatteryLog();
            outputIntentLog();
        } catch (Exception e) {
            log.warn("Got exception when trying to output device state logs: {}", e.getMessage());
        }
    }

    /**
     * Set up reactive (intent) based logging for certain messages.
     */
    private void setUpIntentLogging() {
        // One receiver serves all the filters below and writes the same battery and state logs as
        // a trip update, plus the Intent that triggered it.
        deviceStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                log.info("Got intent: {}", intent.toString());

                try {
                    outputBatteryLog();
                    outputIntentLog();
                } catch (Exception e) {
                    log.info("Got exception when trying to output device state logs: {}", e.getMessage());
                }
            }
        };

        // Each action gets its own registerReceiver call with the same receiver object, so one
        // unregisterReceiver in stop() removes them all.
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
        // These two are not system broadcasts, so from API 34 registering them needs an export
        // flag; without one the registration throws and the filters below are never registered.
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), Context.RECEIVER_NOT_EXPORTED);
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(Intent.ACTION_POWER_USAGE_SUMMARY), Context.RECEIVER_NOT_EXPORTED);
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_LOW));
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(Intent.ACTION_POWER_CONNECTED));
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(Intent.ACTION_DREAMING_STARTED));
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(Intent.ACTION_DREAMING_STOPPED));
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(Intent.ACTION_TIME_CHANGED));
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(Intent.ACTION_SCREEN_ON));
        context.registerReceiver(deviceStatusReceiver,
                new IntentFilter(Intent.ACTION_SCREEN_OFF));

        // these intents require API 33
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(deviceStatusReceiver,
                    new IntentFilter(PowerManager.ACTION_LOW_POWER_STANDBY_ENABLED_CHANGED));
            context.registerReceiver(deviceStatusReceiver,
                    new IntentFilter(PowerManager.ACTION_DEVICE_LIGHT_IDLE_MODE_CHANGED));
        }

    }

    /**
     * Outputs a general battery log.
     */
    private void outputBatteryLog() {
        // -1 marks a level not read and is logged as "unknown"; the charge status and plug type
        // use the same sentinel.
        int batteryLevel = -1;
        if (batteryManager != null) {
            batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }

        // With a null receiver this registers nothing and returns the current sticky
        // ACTION_BATTERY_CHANGED Intent, read once for status and plug type.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging as well as one that is actively charging.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        // A plug value other than USB, AC or wireless, such as 0 when unplugged, makes all three
        // charge-source flags false.
        int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        boolean wirelessCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;

        log.info("Battery status: current level: {} isCharging: {} isUSBCharging: {} isACCharging: {} isWirelessCharging: {}",
                batteryLevel >= 0 ? batteryLevel : "unknown",
                status != -1 ? isCharging : "unknown",
                chargePlug != -1 ? usbCharge : "unknown",
                chargePlug != -1 ? acCharge : "unknown",
                chargePlug != -1 ? wirelessCharge : "unknown");
    }

    /**
     * Output a specific log of desired conditions.
     * This is event based.
     */
    private void outputIntentLog() {
        // Any missing manager skips the whole state log; outputBatteryLog still runs before this.
        if (locationManager == null || powerManager == null || batteryManager == null) {
            log.warn("** Cannot get required services to output intent logging.");
            return;
        }

        // state of battery, power and location
        log.info("BatteryMgr isCharging: {} | Power Save Mode: {} | Screen On: {} | Device Idle: {} | GPS enabled: {} | Airplane Mode: {}",
                batteryManager.isCharging(),
                powerManager.isPowerSaveMode(),
                powerManager.isInteractive(),
                powerManager.isDeviceIdleMode(),
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                getAirplaneMode() ? "On" : "Off");

        // Light idle mode is queried only on API 33 and above, matching the receiver filters that
        // need it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            log.info("Is device light idle: {}", powerManager.isDeviceLightIdleMode());
        }

        // Packages are joined as "[ a: true | b: false ]", each with whether it is exempt from
        // battery optimizations.
        if (packageNames != null && !packageNames.isEmpty()) {
            log.info("Ignoring battery optimization {}", packageNames.stream()
                    .map(pack -> pack + ": " + powerManager.isIgnoringBatteryOptimizations(pack))
                    .collect(Collectors.joining(" | ", "[ ", " ]")));
        }
    }

    /**
     * Reads the global setting with a default of 0, so a missing value reports Off; it is
     * protected, so a subclass can replace the lookup.
     */
    protected boolean getAirplaneMode() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    /**
     * Each buffered entry is one satellite-count change and its time, logged as timestamp:count,
     * for example 5000:9.
     */
    private static class SatelliteData {
        private final long timestamp;
        private final int numberOfSatellites;

        public SatelliteData(long timestamp, int numberOfSatellites) {
            this.timestamp = timestamp;
            this.numberOfSatellites = numberOfSatellites;
        }

        @Override
        public String toString() {
            return timestamp + ":" + numberOfSatellites;
        }
    }
}
