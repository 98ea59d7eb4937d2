package com.dalraren.tfp.common.monitors;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalraren.tfp.common.time.TimeServer;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import lombok.extern.slf4j.Slf4j;

/**
 * This class wraps the Android timer functionality into a {@link WatchdogListener} mechanism.  An
 * instance of this is responsible for exact maintenance of a single Intent that it creates.
 *
 *  The receiver that gets the alarm broadcast is created by the system, not by the code that set
 *  the alarm, so the listener and intent maps are static.  {@code onReceive} looks up the listener
 *  registered under the class name of the Intent's component and calls it back.
 */
@Slf4j
@SuppressWarnings({"PMD.MoreThanOneLogger", "PMD.AvoidSynchronizedAtMethodLevel",
        "PMD.AvoidSynchronizedStatement", "PMD.EmptyCatchBlock", "PMD.AvoidCatchingGenericException"})
public abstract class DataFlowWatchdog extends BroadcastReceiver {

    /** Extra data that will be added to an Intent to provide a unique ID associated with the current instance. */
    protected static final String EXTRA_UNIQUE_ID_KEY = "WATCHDOG_UUID";

    // Because each subclass of DataFlowWatchdog is statically registered for its intent type,
    // these values themselves must also be static.

    /** Lock guarding {@link #listenerMap}. */
    protected static final Object listenerMapLock = new Object();

    /** Listeners stored by the class name of the watchdog that registered them. */
    protected static Map<String, WatchdogListener> listenerMap = new HashMap<>();
    /** Lock guarding {@link #currentIntents}. */
    protected static final Object intentMapLock = new Object();

    /** UUID of the currently pending Intent, stored by the class name of the watchdog that created it. */
    protected static Map<String, String> currentIntents = new HashMap<>();

    /** Retrieve an object of this type to get the PendingIntent lock and modify its field. */
    protected static final Object pendingIntentLock = new Object();

    /** Implementers of this class will be providing the behavior desired if the expiration is reached. */
    public interface WatchdogListener {
        /** Called when the watchdog expires without being poked. */
        void onWatchdogTriggered();
    }

    /**
     * This method acts as a callback when we receive an Intent from the {@link AlarmManager}.
     * @param context The context the receiver is registered to.
     * @param intent The intent created.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            log.debug("Watchdog triggered");
            if (intent != null && intent.getComponent() != null) {
                // Listeners are stored under getClass().getName(), so the component's class name,
                // with any slashes removed, must equal that key for a listener to be found.
                final String intentName = intent.getComponent().getClassName()
                        .replaceAll("/", "");
                log.debug("Intent name: {}", intentName);

                // Look up the listener for this object. In the case of multiple callers, the map will
                // have multiple entries.
                final WatchdogListener listener;
                synchronized (listenerMapLock) {
                    // listenerMap is not final, so it is checked for null before lookup.
                    if (listenerMap != null) {
                        listener = listenerMap.get(intentName);
                    }
                    else {
                        log.debug("No listeners in list.");
                        listener = null;
                    }
                }
                if (listener != null) {
                    final String uuid;
                    synchronized (intentMapLock) {
                        uuid = currentIntents.get(intentName);
                    }
                    log.debug("Last UUID for {} is {} and Intent has UUID {}", intentName, uuid, intent.getStringExtra(EXTRA_UNIQUE_ID_KEY));
                    // Only the UUID stamped by the latest poke matches. A broadcast from an alarm
                    // replaced by a later poke, or one arriving after stop() removed the entry,
                    // carries a stale or unmatched UUID and is dropped. Case is ignored in the
                    // comparison.
                    if (uuid != null && uuid.equalsIgnoreCase(intent.getStringExtra(EXTRA_UNIQUE_ID_KEY))) {
                        listener.onWatchdogTriggered();
                    }
                    else {
                        log.debug("Got intent whose UUID does not match currently pending intent. Ignoring...");
                    }
                }
                else {
                    log.debug("No watchdog listener found for {}.", intentName);
                }
            }
            else {
                log.debug("Intent does not have a component name, so no callback can be invoked.");
            }
        } catch(final Exception e) {
            // Any exception from the lookup or from the listener is logged here and never leaves
            // onReceive.
            log.error("Caught exception during AlarmManager callback: {}", e.getMessage());
        }
    }

    // CHECKSTYLE:OFF
    protected boolean isStarted;
    protected long thresholdMillis;
    protected TimeServer timeServer;
    protected Context context;
    protected PendingIntent pendingIntent;
    // CHECKSTYLE:ON

    /**
     * Constructor.
     * @param context The context the object is instantiated in.
     * @param timeServer The time server.
     * @param listener The listener to return to when the {@link WatchdogListener#onWatchdogTriggered()}
     *                 is fired.
     * @param threshold The amount of time the watchdog should wait. Any additional calls made to the
     *                  watchdog within this time span should call {@link #poke()}.
     */
    public DataFlowWatchdog(final Context context, final TimeServer timeServer, final WatchdogListener listener, final long threshold) {
        // Ensure listener is not null
        Objects.requireNonNull(listener, "listener must not be null");
        // Not validated; poke adds it to the time server's clock as milliseconds.
        this.thresholdMillis = threshold;
        this.timeServer = Objects.requireNonNull(timeServer, "timeServer must not be null");
        this.context = Objects.requireNonNull(context, "context must not be null");
        isStarted = false;

        // Add the current listener state
        synchronized (listenerMapLock) {
            // One slot per subclass: a later instance of the same subclass replaces the earlier
            // instance's listener, and both instances share one entry in currentIntents.
            listenerMap.put(getClass().getName(), listener);
        }

        log.debug("Setting listener {} for intent {}", this.getClass().getName(), listener.getClass().getName());
    }

    /**
     * Constructor used when the system instantiates the receiver for a broadcast.
     */
    public DataFlowWatchdog() {
    }

    /**
     * Clear out any pending intents.
     */
    public synchronized void stop() {
        // Cancelling the alarm and removing the UUID together means a broadcast already in flight
        // no longer matches in onReceive.
        synchronized (pendingIntentLock) {
            if (pendingIntent != null) {
                pendingIntent.cancel();
                clearIntent();
                pendingIntent = null;
            }
        }

        isStarted = false;
    }

    /**
     * Start the watchdog.
     */
    public synchronized void start() {
        // Must be set before poke, which only logs an error unless the watchdog is started.
        isStarted = true;

        // Start watchdog
        poke();
    }

    /**
     * "Poke" the watchdog. Start the timer again.
     * @throws IllegalStateException If the watchdog has not been started by calling
     * {@link #start()}
     */
    public synchronized void poke() throws IllegalStateException {
        try {
            if (isStarted) {
                // If already waiting, cancel the current watchdog
                synchronized (pendingIntentLock) {
                    // The previous alarm is cancelled and its UUID dropped before a new UUID is
                    // stamped, so at most one alarm per subclass can trigger the listener.
                    if (pendingIntent != null) {
                        pendingIntent.cancel();
                        clearIntent();
                    }
                }
                // Create the intent
                final Intent intent = getIntent();
                // The UUID extra is added before the PendingIntent is built from this Intent, so
                // the broadcast carries the same UUID that is stored in the map.
                setIntent(intent);

                synchronized (pendingIntentLock) {
                    pendingIntent = getPendingIntent(intent);
                }
                // Start the watchdog running
                final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                // RTC_WAKEUP reads the trigger as wall-clock time and wakes the device, and this
                // call fires even in idle mode. For example, a threshold of 30000 at time T fires
                // at T + 30000.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        timeServer.getCurrentTimeMillis() + thresholdMillis,
                        pendingIntent);
            }
            else {
                // The handler below logs this and passes it on to the caller.
                throw new IllegalStateException("watchdog must be started before use");
            }
        } catch(final Exception e) {
            log.error("Caught exception when poking Watchdog: {}", e.getMessage());
            if (!isStarted) {
                throw e;
            }
        }
    }

    /** Returns a reference to the Intent for this instance. */
    protected abstract Intent getIntent();

    /** Returns a reference to the PendingIntent for this instance. */
    protected abstract PendingIntent getPendingIntent(Intent intent);

    private synchronized void clearIntent() {
        // Clear this instance's entry from the list of currentIntents.
        synchronized (intentMapLock) {
            currentIntents.remove(getClass().getName());
        }
    }

    private synchronized void setIntent(Intent intent) {
        // With a null Intent no UUID is recorded, so onReceive finds no match for this subclass.
        if (intent != null) {
            String uuid = UUID.randomUUID().toString();
            intent.putExtra(EXTRA_UNIQUE_ID_KEY, uuid);

            // place uuid with this intent in the map
            synchronized (intentMapLock) {
                currentIntents.put(getClass().getName(), uuid);
            }
        }
    }
}
