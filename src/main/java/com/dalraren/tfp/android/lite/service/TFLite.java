package com.dalraren.tfp.android.lite.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.dalraren.tfp.common.AppDefaults;
import com.dalraren.tfp.common.DebugConfig;
import com.dalraren.tfp.common.servicestatemonitor.ServiceStateMonitor;
import com.dalraren.tfp.common.servicestatemonitor.TfpPartnerServiceStateDataProvider;
import com.dalraren.tfp.common.utils.PowerManagerUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides methods to create and control the TFP Lite Android service.
 */
public class TFLite {

  /**
   * Creates a {@link TFLiteService} instance.
   *
   * @param context the Android application context
   * @return {@link TFLiteService} instance.
   */
  public static TFLiteService createTFLiteService(final Context context) {
    return new DefaultTFLiteService(context);
  }

  /**
   * Creates a {@link TFLiteService} instance.
   *
   * @param context     the Android application context
   * @param serviceName the name of the service - can be {@code null}
   * @return {@link TFLiteService} instance.
   */
  public static TFLiteService createTFLiteService(final Context context, final String serviceName) {
    return new DefaultTFLiteService(context, serviceName);
  }

  /**
   * A default TFLite Service Implementation.
   * <p>
   * This class utilizes a {@link TfpPartnerServiceStateDataProvider} obtained by binding to the
   * lite service to query its state.
   */
  private static class DefaultTFLiteService implements TFLiteService {
    /**
     * Static, so the flag is shared by every DefaultTFLiteService in the process. stop() on one
     * instance sees a binding made by another.
     */
    private static final AtomicBoolean serviceBound = new AtomicBoolean(false);

    private final Context context;
    private final ServiceConfig cfg;
    /**
     * The name of the service.
     */
    private final String serviceName;

    /**
     * The uniqueId tracking an analytics "trip".
     * <p>
     * The uniqueId is provided by the caller when starting the service.
     */
    private String uniqueId = null;

    /**
     * The system specific vehicleId; a GUID that is created once and then stored.
     */
    private String vehicleId = null;

    private DebugConfig debugConfig;

    private TfpPartnerServiceStateDataProvider serviceState;

    private ServiceStateMonitor serviceStateMonitor;

    /**
     * True from this instance's bindService until stop() unbinds, so it holds at most one binding.
     */
    private boolean bindRequested = false;

    /**
     * The TFLite Service ServiceConnection.
     */
    private final ServiceConnection trueFuelLiteConnection = new ServiceConnection() {
      @Override
      public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        Log.d(getClass().getName(), "TF Lite service binder: onServiceConnected()");
        serviceBound.set(true);
        // This cast assumes the bound service returns a binder implementing
        // TfpPartnerServiceStateDataProvider, as TFLiteServiceBinder does. Any other binder throws
        // ClassCastException here.
        serviceState = (TfpPartnerServiceStateDataProvider) binder;
        // A monitor set before the connection existed is handed over here, so
        // setServiceStateMonitor may be called before or after binding.
        if (serviceStateMonitor != null) {
          serviceState.setServiceStateMonitor(serviceStateMonitor);
        }
      }

      @Override
      public void onServiceDisconnected(final ComponentName componentName) {
        Log.d(getClass().getName(), "TF Lite service binder: onServiceDisconnected...");
        serviceBound.set(false);
      }
    };

    /**
     * Creates a {@link TFLiteService}
     *
     * @param context the Android application context
     */
    public DefaultTFLiteService(final Context context) {
      this(context, null);
    }

    /**
     * Creates a {@link TFLiteService}
     *
     * @param context     the Android application context
     * @param serviceName the name of the service - can be {@code null}
     */
    public DefaultTFLiteService(final Context context, final String serviceName) {
      this.context = Objects.requireNonNull(context, "Context cannot be null");
      this.serviceName = serviceName;
      this.cfg = new ServiceConfig(this.context);
    }

    @Override
    public void init(final InputStream in) {
      loadAppDefaults(in);
    }

    @Override
    public void setServiceStateMonitor(ServiceStateMonitor monitor) {
      this.serviceStateMonitor = monitor;
      if (serviceState != null) {
        serviceState.setServiceStateMonitor(monitor);
      }
    }

    @Override
    public boolean isReady() {
      return serviceState != null && serviceState.isReady();
    }

    @Override
    public boolean isCollecting() {
      return serviceState != null && serviceState.isCollecting();
    }

    @Override
    public boolean isStopped() {
      return serviceState != null && serviceState.isStopped();
    }

    @Override
    public boolean isIdle() {
      return serviceState != null && serviceState.isIdle();
    }

    @Override
    public synchronized boolean start(
            final String uniqueId, final Integer tripCountLimit, final boolean resetCounter, final DebugConfig debugConfig) {

      System.out.println("TFLiteCoachAndCollectService: Start");

      // The count and limit live in cfg, not in this object, so a fresh TripCounter per call still
      // sees earlier trips.
      final TripCounter tripCounter = new TripCounter(cfg);
      // Reset the trip counter and set the limit when requested.
      if (resetCounter) {
        // The reset runs before the running check, so it is applied even when start returns early
        // below.
        tripCounter.reset(tripCountLimit);
      }

      // An already running service is only rebound. The trip limit is not checked, uniqueId is not
      // validated, and the new uniqueId and debugConfig are not applied.
      if (isLiteServiceRunning()) {
        System.out.println(
                "TFLiteCoachAndCollectService: WARN: service already started, not doing a restart.");

        // attempt to bind to the service
        bindToService();
        return true;
      } else if (tripCounter.reachedTripCountLimit()) {
        System.out.println("TFLiteCoachAndCollectService: Startup blocked by trip count limit");
        return false;
      }

      // This check comes after the limit check, so with the limit reached a null uniqueId returns
      // false instead of throwing.
      if (uniqueId == null || uniqueId.isEmpty()) {
        throw new IllegalArgumentException("TFLiteCoachAndCollectService: uniqueId should not be null or empty");
      }

      // These fields must be set before startLiteService, because getLiteServiceIntent reads all
      // of them.
      this.uniqueId = uniqueId;
      vehicleId = getOrCreateVehicleId();
      this.debugConfig = debugConfig;
      try {
        PowerManagerUtils.disableBatteryOptimization(context);
      } catch (final Throwable t) {
        System.out.println("Problem when trying to disable battery optimization: " + t.getMessage());
      }

      // A service the system refused to start is reported as a failed start, with nothing saved
      // or bound.
      if (!startLiteService()) {
        return false;
      }

      saveUniqueId(uniqueId);
      saveServiceName(serviceName);
      saveDebugConfig();

      bindToService();

      return true;
    }

    /**
     * Attempts to start the TFLite Android background service
     *
     * @return false if starting it threw
     */
    private boolean startLiteService() {
      System.out.println("TFLiteCoachAndCollectService: Starting service...");
      try {
        // On Android a service started this way must call startForeground within a short time, or
        // the system stops it.
        context.startForegroundService(getLiteServiceIntent());
        return true;
      } catch (final Throwable t) {
        System.out.println("TFLiteCoachAndCollectService: start Caught Exception: " + Arrays.toString(t.getStackTrace()));
        return false;
      } finally {
        System.out.println("TFLiteCoachAndCollectService: start done trying to start service...");
      }
    }

    private void bindToService() {
      final Intent intent = new Intent(context, LiteService.class);
      // Flags 0 omit BIND_AUTO_CREATE, so this binding never creates the service. It connects only
      // once the service exists. A later start while bound adds no second binding.
      if (!bindRequested) {
        bindRequested = true;
        context.bindService(intent, trueFuelLiteConnection, 0);
      }
    }

    @Override
    public synchronized void stop() {
      // A service this instance started is stopped even before its connection callback ran.
      if (serviceBound.get() || bindRequested) {
        try {
          context.stopService(getLiteServiceIntent());
        } catch (final Exception ex) {
          System.out.println("Error on stop: " + ex.getMessage());
        } finally {
          // Runs even when stopService throws, so the stored ids are always cleared and this
          // instance's binding is released.
          System.out.println("Clearing stored unique Id and service name");
          saveUniqueId(null);
          saveServiceName(null);
          if (bindRequested) {
            bindRequested = false;
            context.unbindService(trueFuelLiteConnection);
          }
        }
      } else {
        System.out.println("Service has not started, so cannot stop..");
      }
    }

    @Override
    public boolean isLiteServiceRunning() {
      ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      if (manager == null) {
        return false;
      }

      for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
        // Matching is by class name only.
        if (LiteService.class.getName().equals(service.service.getClassName())) {
          return true;
        }
      }
      return false;
    }

    private Intent getLiteServiceIntent() {
      // Uses the current field values. Before the first successful start, uniqueId, vehicleId and
      // debugConfig are still null.
      return LiteService.getLiteServiceIntent(context, uniqueId, vehicleId, serviceName, debugConfig);
    }

    /**
     * Loads the {@link AppDefaults} configuration.
     */
    private void loadAppDefaults(final InputStream in) {
      try {
        // Reads the whole stream into memory. The stream is not closed here.
        final byte[] appDefaultsBytes = getAppDefaults(in);
        // The raw text is saved before parsing, so it stays stored even if AppDefaults.load
        // throws.
        saveAppDefaults(appDefaultsBytes);
        AppDefaults.load(new ByteArrayInputStream(appDefaultsBytes));
      } catch (final IOException exc) {
        // Only IOException is caught, and it is logged rather than thrown to the caller of init.
        System.err.println("TFLiteCoachAndCollectService: WARN: Could not load AppDefaults: " + exc.getMessage());
      }
    }

    /**
     * Reads in a {@code byte[]} {@link AppDefaults} configuration.
     *
     * @return a {@code byte[]} with the full content of the given stream
     * @throws IOException if reading the stream fails
     */
    private byte[] getAppDefaults(final InputStream in) throws IOException {
      final ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[1024];
      int len;

      // Reads until end of stream. An empty stream yields a zero-length array.
      while ((len = in.read(buf)) != -1) {
        out.write(buf, 0, len);
      }

      out.flush();
      return out.toByteArray();
    }

    private void saveAppDefaults(final byte[] appDefaultsBytes) {
      // Bytes that are not valid UTF-8 are replaced with U+FFFD during decoding.
      final String raw = new String(appDefaultsBytes, StandardCharsets.UTF_8);
      cfg.saveAppDefaults(raw);
    }

    /**
     * Gets the Vehicle Identifier.
     *
     * @return {@code String} a guid
     */
    private String getOrCreateVehicleId() {
      String vid = cfg.getVehicleId();
      // A new id is created only while cfg holds none, so it stays the same across starts.
      if (vid == null) {
        vid = getGUID();
        cfg.saveVehicleId(vid);
      }
      return vid;
    }

    private String getGUID() {
      return UUID.randomUUID().toString();
    }

    private void saveUniqueId(final String uniqueId) {
      cfg.saveUniqueId(uniqueId);
    }

    private void saveServiceName(final String serviceName) {
      cfg.saveServiceName(serviceName);
    }

    private void saveDebugConfig() {
      cfg.saveDebugConfig(debugConfig);
    }
  }
}
