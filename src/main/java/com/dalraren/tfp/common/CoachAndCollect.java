/*
 * Runs the service lifecycle on one background thread. Start submits a task that blocks in the
 * Binder until customer and device type data arrive and registration finishes. If the Binder then
 * holds a configuration manager and token fetcher, the task builds and starts a Processor and
 * completes the two futures callers wait on. Partner data reaches the Binder and Processor only
 * through the update methods, which forward to the shared PartnerDataObservable. Stop first asks
 * the Binder to stop, so a waiting start task can return, then queues the teardown behind it on
 * the same thread. With a restartable service, a factory reset stops everything, resets the
 * default storage system and restarts the service.
 */
package com.dalraren.tfp.common;

import com.dalraren.tfp.auth.client.utils.TokenFetcher;
import com.dalraren.tfp.common.coaching.CoachingData;
import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.customer.CustomerPartnerData;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;
import com.dalraren.tfp.common.device.UniqueDeviceInfo;
import com.dalraren.tfp.common.driver.DriverPartnerData;
import com.dalraren.tfp.common.driver.DutyStatus;
import com.dalraren.tfp.common.servicestatemonitor.ServiceStateMonitor;
import com.dalraren.tfp.common.servicestatemonitor.ServiceStateMonitorManager;
import com.dalraren.tfp.common.trip.TripPartnerData;
import com.dalraren.tfp.common.utils.RestartableService;
import com.dalraren.tfp.common.utils.StorageSystemFactory;
import com.dalraren.tfp.common.vehicle.VehiclePartnerData;
import com.dalraren.tfp.wrappers.context.Context;
import com.dalraren.tfp.wrappers.crashlytics.CrashlyticsApi;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoachAndCollect implements FactoryResettable {

    private static final Logger log = LoggerFactory.getLogger(CoachAndCollect.class);
    private static final long MAXIMUM_WAIT_TIME_FOR_STOP_SECS = 30;
    /**
     * One thread, so a stop task always runs after the start task submitted before it, and the two
     * never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    protected final Context context;
    /**
     * Set while a start task is outstanding. Start submits only when it is null, and stopCnC
     * clears it so a later start submits again.
     */
    private Future<?> cncFuture;
    protected final PartnerDataObservable pdo;
    protected final Binder binder;
    protected Processor processor;
    /**
     * Replaced on every start, then completed when the Processor has started or cancelled when
     * startup ends early.
     */
    private CompletableFuture<ConfigurationManager> configurationManagerFuture;
    private CompletableFuture<TokenFetcher> tokenFetcherFuture;
    /**
     * Set by start and cleared only inside the stop task, so a start called while that task is
     * still queued is only logged.
     */
    private final AtomicBoolean started;
    private DebugConfig debugConfig;
    private final UniqueDeviceInfo uniqueDeviceInfo;
    private final RestartableService restartableService;
    protected final ServiceStateMonitorManager serviceStateMonitorManager;

    /**
     * Takes every collaborator. The Binder is always created here and handed this::factoryReset as
     * its FactoryResettable.
     */
    CoachAndCollect(final Context context, final PartnerDataObservable pdo,
            final Processor processor,
            final CompletableFuture<ConfigurationManager> configurationManagerFuture,
            final CompletableFuture<TokenFetcher> tokenFetcherFuture,
            final UniqueDeviceInfo uniqueDeviceInfo, final RestartableService restartableService,
            final ServiceStateMonitorManager serviceStateMonitorManager) {
        this.context = context;
        this.pdo = pdo;
        binder = new Binder(context, pdo, this::factoryReset);
        this.processor = processor;
        this.configurationManagerFuture = configurationManagerFuture;
        this.tokenFetcherFuture = tokenFetcherFuture;
        started =  new AtomicBoolean(false);
        this.uniqueDeviceInfo = uniqueDeviceInfo;
        this.restartableService = restartableService;
        this.serviceStateMonitorManager = serviceStateMonitorManager;
    }

    public CoachAndCollect(final Context context) {
        this(context, null, null);
    }

    public CoachAndCollect(final Context context, final UniqueDeviceInfo uniqueDeviceInfo,
            final RestartableService restartableService) {
        // The two futures begin as null and are created by start, so getBearerToken throws until
        // the first start.
        this(context, new PartnerDataObservableImpl(), null, null, null, uniqueDeviceInfo,
                restartableService, new ServiceStateMonitorManager());
    }

    public void setDebugConfig(DebugConfig config) {
        debugConfig = config;
    }

    public void setServiceStateMonitor(ServiceStateMonitor monitor) {
        serviceStateMonitorManager.setServiceStateMonitor(monitor);
    }

    public boolean isReady() {
        return serviceStateMonitorManager.isReady();
    }

    public boolean isCollecting() {
        return serviceStateMonitorManager.isCollecting();
    }

    public boolean isStopped() {
        return serviceStateMonitorManager.isStopped();
    }

    public boolean isIdle() {
        return serviceStateMonitorManager.isIdle();
    }

    /**
     * Synchronized with stop and the reset path, which share cncFuture. A second call before stop
     * only logs.
     */
    public synchronized void start() {
        log.info("CnC Start called...");
        if (!started.get()) {
            started.set(true);
            if (cncFuture == null) {
                cncFuture = startCnC();
            }
        } else {
            log.info("Start called after already started.");
        }
        log.info("exit CnC Start...");
    }

    public synchronized void stop() {
        log.info("CnC Stop called...");
        if (started.get()) {
            stopCnC();
        } else {
            log.warn("Stop called but not started...");
        }
    }

    private Future<?> stopCnC() {
        log.info("Requesting the service stop...");
        // Called before the teardown is queued, because the start task may be blocked in
        // binder.start waiting for partner data, and requestStop drains that wait so the queued
        // teardown can run.
        binder.requestStop();
        // With no outstanding start task there is nothing to tear down, so the result is null and
        // started keeps its value.
        Future<?> result = cncFuture != null ? executor.submit(() -> {
            log.info("Stopping binder...");
            binder.stop();
            if (processor != null) {
                processor.stop();
            }
            // Cleared so the next start builds a fresh Processor from that start's configuration
            // manager and token fetcher.
            processor = null;
            started.set(false);
            serviceStateMonitorManager.notifyStopped();
            log.info("CnC Stopped...");
        }) : null;
        cncFuture = null;
        return result;
    }

    protected Future<?> startCnC() {
        // New futures on every start, assigned before submission so the getters return them
        // immediately. The previous start's futures were completed or cancelled by its task.
        configurationManagerFuture = new CompletableFuture<>();
        tokenFetcherFuture = new CompletableFuture<>();
        return executor.submit(() -> {
            try {
                log.info("Starting binder...");
                // Blocks this executor thread while the Binder waits for data and registration,
                // and any stop task stays queued behind it.
                binder.start();
                ConfigurationManager cm = binder.getConfigurationManager();
                TokenFetcher tokenFetcher = binder.getTokenFetcher();
                // Null values mean the binder exited early: stop was requested, data was missing
                // or registration failed. In that case the futures are cancelled, so waiters get a
                // CancellationException rather than hanging.
                if (cm != null && tokenFetcher != null) {
                    // The Processor also gets this::factoryReset and the DebugConfig held at this
                    // moment; one set later is not passed on.
                    processor = new Processor(context, pdo, cm, tokenFetcher, uniqueDeviceInfo,
                            this::factoryReset, serviceStateMonitorManager, debugConfig);
                    processor.start();
                    // The futures complete only after processor.start returns, so a waiter never
                    // gets a manager before the Processor has started.
                    configurationManagerFuture.complete(cm);
                    tokenFetcherFuture.complete(tokenFetcher);
                    serviceStateMonitorManager.notifyReady();
                } else {
                    log.debug("No CM or TF, so not trying to create Processor...");
                    configurationManagerFuture.cancel(true);
                    tokenFetcherFuture.cancel(true);
                }
            } catch (Throwable t) {
                // Any failure in Binder or Processor startup ends here. Both futures are cancelled
                // and the monitor is told the service stopped, though started stays true until
                // stop runs.
                log.warn("Unexpected exception thrown: {}", t.getMessage());
                if (configurationManagerFuture != null) {
                    configurationManagerFuture.cancel(true);
                }
                if (tokenFetcherFuture != null) {
                    tokenFetcherFuture.cancel(true);
                }
                serviceStateMonitorManager.notifyStopped();
            }
        });
    }

    /**
     * Returns the future of the current start. A caller holding one from an earlier start sees
     * that one completed or cancelled, not the new one.
     */
    public CompletableFuture<ConfigurationManager> getConfigurationManager() {
        return configurationManagerFuture;
    }

    /**
     * Chains onto the fetcher future. If startup ended early, the returned future completes
     * exceptionally. The fetch runs on the thread that completes the fetcher future, or on the
     * caller's thread if it is already complete.
     */
    public CompletableFuture<String> getBearerToken() {
        if (tokenFetcherFuture != null) {
            return tokenFetcherFuture.thenApply(fetcher -> fetcher.fetchToken().getToken());
        } else {
            throw new IllegalStateException("#getBearerToken() must only be called after #start() and before #stop()");
        }
    }

    public void updateCoachingData(final CoachingData coachingData) {
        pdo.updateCoachingData(coachingData);
    }

    public void updateVehicleData(final VehiclePartnerData vehicleData) {
        CrashlyticsApi.getInstance().setContextValue("partner_vehicle", vehicleData == null ? "null" : vehicleData.toString());
        pdo.updateVehicleData(vehicleData);
    }

    public void updateDriverData(final DriverPartnerData driverData) {
        // Sets the upper-cased partner driver id on the caller's own object before it is logged
        // and forwarded, so updates sent through here carry only upper-case ids.
        if (driverData != null && driverData.getPartnerDriverId() != null) {
            driverData.setPartnerDriverId(driverData.getPartnerDriverId().toUpperCase());
        }
        CrashlyticsApi.getInstance().setContextValue("partner_driver", driverData == null ? "null" : driverData.toString());
        pdo.updateDriverData(driverData);
    }

    public void updateDriverDutyStatus(DutyStatus dutyStatus) {
        CrashlyticsApi.getInstance().setContextValue("partner_duty_status", dutyStatus == null ? "null" : dutyStatus.toString());
        pdo.updateDriverDutyStatus(dutyStatus);
    }

    public void updateCustomerData(final CustomerPartnerData customerData) {
        CrashlyticsApi.getInstance().setContextValue("partner_customer", customerData == null ? "null" : customerData.toString());
        pdo.updateCustomerData(customerData);
    }

    public void updateDeviceTypeData(final DeviceTypePartnerData deviceTypeData) {
        pdo.updateDeviceTypeData(deviceTypeData);
    }

    public void updateTripData(final TripPartnerData tripData) {
        pdo.updateTripData(tripData);
    }

    public void updateEngineStatus(Boolean engineOn) {
        pdo.updateEngineStatus(engineOn);
    }

    /**
     * Implementation of FactoryResettable listener interface
     */
    @Override
    public void factoryReset() {
        log.info("Factory reset requested");
        // Without a service to restart, no reset happens at all: nothing is stopped and storage is
        // kept.
        if (restartableService == null) {
            return;
        }
        log.warn("Factory reset: stopping CoachAndCollect");
        try {
            final Future<?> stopCncFuture;
            // The same lock as start and stop, which share cncFuture.
            synchronized (this) {
                stopCncFuture = stopCnC();
            }
            // Waiting happens outside the lock and is capped at thirty seconds. A timeout,
            // interrupt or teardown failure is only logged, and the reset continues.
            if (stopCncFuture != null) {
                stopCncFuture.get(MAXIMUM_WAIT_TIME_FOR_STOP_SECS, TimeUnit.SECONDS);
            }
        } catch (InterruptedException ie) {
            log.error("CoachAndCollect interrupted while stopping");
        } catch (TimeoutException te) {
            log.error("Timeout waiting for CoachAndCollect to stop");
        } catch (ExecutionException ee) {
            log.error("CoachAndCollect execution exception while stopping", ee);
        } catch (Throwable t) {
            // Anything else is rethrown, so storage is not reset and the service is not restarted.
            log.error("Unexpected exception", t);
            throw t;
        }

        // Runs only after the teardown has finished or the wait has given up. The service restart
        // follows.
        StorageSystemFactory.getDefaultStorageSystemFactory().factoryReset();

        log.warn("Factory reset: Restarting service");
        restartableService.restart();
    }
}
