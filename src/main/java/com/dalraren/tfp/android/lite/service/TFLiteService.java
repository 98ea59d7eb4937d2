package com.dalraren.tfp.android.lite.service;

import com.dalraren.tfp.common.DebugConfig;
import com.dalraren.tfp.common.servicestatemonitor.ServiceStateMonitor;

import java.io.InputStream;

/**
 * A service interface for interacting with the TFP Client Lite service.
 */
public interface TFLiteService {

  /**
   * Initializes the TFLite Service.
   * <p>
   * Reads the app-defaults properties from {@code in}, stores them and uses them
   * to populate the "AppDefaults" object.
   * </p>
   *
   * @param in an InputStream
   */
  void init(InputStream in);

  /**
   * Sets the TF Lite Service State Monitor.
   * <p>
   * The monitor is passed on to the bound service, immediately if it is already
   * connected, otherwise once the connection is established.
   *
   * @param serviceStateMonitor the monitor to be notified of service state changes
   */
  void setServiceStateMonitor(final ServiceStateMonitor serviceStateMonitor);

  /**
   * Tells whether or not the service is ready to start collecting data
   * and/or providing notifications.
   *
   * @return {@code boolean} whether the service is prepared to collect & provide notifications
   */
  boolean isReady();

  /**
   * Tells whether or not the service is started and actively receiving updates and collecting data.
   *
   * @return {@code boolean} whether or not service is collecting data
   */
  boolean isCollecting();

  /**
   * Tells whether or not the service is in the shutdown phase.
   *
   * @return {@code boolean} whether or not the service has been stopped.
   */
  boolean isStopped();

  /**
   * Tells whether or not the service is idle.
   *
   * @return {@code boolean} whether or not service is idle
   */
  boolean isIdle();

  /**
   * Starts up the TF Lite service.
   * <p>
   * If the service is already running, it is not restarted; only a binding to it is made.
   * Otherwise the service will not start if the trip count limit has been reached.
   * </p>
   *
   * @param uniqueId        a unique Identifier for this Agent WITHIN the TrueFuel platform, provided
   *                        by the incorporating 3rd party developers application.<br>
   *                        This identifier is used by the TrueFuel platform to uniquely identify
   *                        the "trip". Must not be {@code null} or empty.
   * @param tripCountLimit  an optional value "N" dictating how many trips are allowed; only applied
   *                        when the trip counter is reset. If not provided, or the value is less than 1,
   *                        the service allows unlimited trips.
   * @param resetTripCounter whether the trip counter should be reset.
   * @param debugConfig     a {@link DebugConfig} to determine how local/callback logging behaves
   * @return {@code boolean} whether or not service started successfully.
   */
  boolean start(
          final String uniqueId, final Integer tripCountLimit, final boolean resetTripCounter, final DebugConfig debugConfig);

  /**
   * Stops the TF Lite background data run.
   */
  void stop();

  /**
   * Tells whether or not the TFLite Service is running.
   *
   * @return {@code boolean} whether or not TF Lite is started
   */
  boolean isLiteServiceRunning();
}
