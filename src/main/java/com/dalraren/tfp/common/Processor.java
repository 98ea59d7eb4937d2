/*
 * Builds and runs the trip data pipeline. The public constructor builds a trip service client from
 * AppDefaults and a token fetcher, then two chained private constructors build the collector,
 * sender, log request monitor, four coaching behaviors and a customer monitor. start() brings
 * these up in a fixed order: log request monitor, collector, sender, coaching, then customer
 * monitoring. Each part is attached to the partner data observable, the configuration manager, or
 * both. stop() detaches and stops them in roughly the reverse order. An AtomicBoolean makes start
 * run its work only once until stop clears it again.
 */
package com.dalraren.tfp.common;

import com.dalraren.tfp.auth.client.utils.TokenFetcher;
import com.dalraren.tfp.common.coaching.CruiseControlCoachingBehavior;
import com.dalraren.tfp.common.coaching.IdleCoachingBehavior;
import com.dalraren.tfp.common.coaching.ShiftingCoachingBehavior;
import com.dalraren.tfp.common.coaching.SpeedCoachingBehavior;
import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.device.UniqueDeviceInfo;
import com.dalraren.tfp.common.logrequester.LogRequestServiceMonitor;
import com.dalraren.tfp.common.logsender.LogRequestProcessor;
import com.dalraren.tfp.common.player.VnomicsSoundPlayerManagerFactory;
import com.dalraren.tfp.common.sender.TripDataSender;
import com.dalraren.tfp.common.sender.TripDataSenderStorageController;
import com.dalraren.tfp.common.servicestatemonitor.ServiceStateMonitorManager;
import com.dalraren.tfp.common.trip.CollectorStorageController;
import com.dalraren.tfp.common.trip.TripDataCollector;
import com.dalraren.tfp.common.utils.Startable;
import com.dalraren.tfp.common.utils.StorageSystemFactory;
import com.dalraren.tfp.trip.service.sdk.TripServiceSdk;
import com.dalraren.tfp.trip.service.sdk.TripServiceSdkImpl;
import com.dalraren.tfp.wrappers.context.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Processor implements Startable {
    private static final Logger log = LoggerFactory.getLogger(Processor.class);

    private final PartnerDataObservable partnerDataObservable;
    private final ConfigurationManager configurationManager;
    private final TripDataCollector tripDataCollector;
    private final TripDataSender tripDataSender;
    /**
     * Unlike the other collaborators this field is protected and not final, so a subclass can
     * replace it. startLogRequestMonitor and stopLogRequestMonitor act on whatever it holds when
     * they run.
     */
    protected LogRequestServiceMonitor logRequestMonitor;
    private final ShiftingCoachingBehavior shiftingCoachingBehavior;
    private final SpeedCoachingBehavior speedCoachingBehavior;
    private final IdleCoachingBehavior idleCoachingBehavior;
    private final CruiseControlCoachingBehavior cruiseControlCoachingBehavior;
    private final CustomerMonitor customerMonitor;
    /**
     * Set by the first start and cleared by stop; it decides whether start and stop do any work.
     */
    private final AtomicBoolean processorStarted;

    public Processor(
            Context context,
            PartnerDataObservable partnerDataObservable,
            ConfigurationManager configurationManager,
            TokenFetcher tokenFetcher,
            UniqueDeviceInfo deviceInfo,
            FactoryResettable factoryResettable,
            ServiceStateMonitorManager serviceStateMonitorManager,
            DebugConfig debugConfig
            ) {
        // The token fetcher is used only to build the trip service client. That single client is
        // then shared by the sender, the log request processor and the log request monitor.
        this(
                context,
                deviceInfo,
                factoryResettable,
                partnerDataObservable,
                configurationManager,
                buildTripServiceSdk(tokenFetcher),
                serviceStateMonitorManager,
                debugConfig
        );
    }

    private Processor(
            Context context,
            UniqueDeviceInfo deviceInfo,
            FactoryResettable factoryResettable,
            PartnerDataObservable partnerDataObservable,
            ConfigurationManager configurationManager,
            TripServiceSdk tripServiceSdk,
            ServiceStateMonitorManager serviceStateMonitorManager,
            DebugConfig debugConfig
            ) {
        // The sender's storage controller is given the completed-trips folder name from
        // CollectorStorageController and the trip data storage system from the default factory.
        // The log request monitor gets its own single-thread scheduled executor, created here for
        // each Processor.
        this(
                partnerDataObservable,
                new VnomicsSoundPlayerManagerFactory(context),
                StorageSystemFactory.getDefaultStorageSystemFactory(),
                configurationManager,
                new TripDataCollector(
                        StorageSystemFactory.getDefaultStorageSystemFactory(),
                        configurationManager,
                        deviceInfo,
                        serviceStateMonitorManager,
                        debugConfig
                ),
                new TripDataSender(
                        tripServiceSdk,
                        new TripDataSenderStorageController(
                                CollectorStorageController.getCompletedTripsFolderName(),
                                StorageSystemFactory.getDefaultStorageSystemFactory().getTripDataStorageSystemInstance()
                        )
                ),
                new LogRequestServiceMonitor(
                        Executors.newSingleThreadScheduledExecutor(),
                        configurationManager,
                        new LogRequestProcessor(tripServiceSdk),
                        tripServiceSdk
                ),
                factoryResettable
        );
    }

    private Processor(PartnerDataObservable partnerDataObservable,
                      VnomicsSoundPlayerManagerFactory vnomicsSoundPlayerManagerFactory,
                      StorageSystemFactory storageSystemFactory,
                      ConfigurationManager configurationManager,
                      TripDataCollector tripDataCollector,
                      TripDataSender tripDataSender,
                      LogRequestServiceMonitor logRequestMonitor,
                      FactoryResettable factoryResettable) {

        // The sound player factory and factoryResettable are not checked; they go to the coaching
        // behaviors and CustomerMonitor as given. storageSystemFactory is checked but not stored.
        if (partnerDataObservable == null || storageSystemFactory == null || configurationManager == null
                || tripDataCollector == null || tripDataSender == null || logRequestMonitor == null) {
            throw new IllegalArgumentException("Processor parameters cannot be null");
        }

        this.partnerDataObservable = partnerDataObservable;
        this.configurationManager = configurationManager;
        this.tripDataCollector = tripDataCollector;
        this.tripDataSender = tripDataSender;
        this.logRequestMonitor = logRequestMonitor;

        // All four coaching behaviors share the same sound player factory and configuration
        // manager.
        shiftingCoachingBehavior = new ShiftingCoachingBehavior(vnomicsSoundPlayerManagerFactory, configurationManager);
        speedCoachingBehavior = new SpeedCoachingBehavior(vnomicsSoundPlayerManagerFactory, configurationManager);
        idleCoachingBehavior = new IdleCoachingBehavior(vnomicsSoundPlayerManagerFactory, configurationManager);
        cruiseControlCoachingBehavior = new CruiseControlCoachingBehavior(vnomicsSoundPlayerManagerFactory, configurationManager);
        customerMonitor = new CustomerMonitor(factoryResettable);
        // Starts false, so the first start call does the work.
        processorStarted = new AtomicBoolean(false);

        log.info("Created Processor");
    }

    /**
     * Called once per Processor from the public constructor. The service URL is read from
     * AppDefaults under "tripService.url".
     */
    private static TripServiceSdk buildTripServiceSdk(TokenFetcher tokenFetcher) {
        String endpoint = AppDefaults.get("tripService.url");
        return TripServiceSdkImpl.create(endpoint)
                .withAuthentication(tokenFetcher)
                .ignoreServerLoggedBadRequests(true);
    }

    private void addMonitoringListeners() {
        // The logged flag reports whether customerMonitor is non-null; the constructor always sets
        // it, so this logs true.
        log.info("Adding configuration listener for customer change: {}", customerMonitor != null);
        partnerDataObservable.addCustomerListener(customerMonitor);
    }

    private void removeMonitoringListeners() {
        log.info("Removing configuration listener for customer change: {}", customerMonitor != null);
        partnerDataObservable.removeCustomerListener(customerMonitor);
    }

    /**
     * Each behavior registers on three lists: coaching data, trip status and driver duty status.
     * stop() does not remove these registrations; stopCoachingListeners only calls stop on each
     * behavior.
     */
    private void addCoachingListeners() {
        partnerDataObservable.addCoachingListener(shiftingCoachingBehavior);
        partnerDataObservable.addTripStatusListener(shiftingCoachingBehavior);
        partnerDataObservable.addDriverDutyStatusListener(shiftingCoachingBehavior);

        partnerDataObservable.addCoachingListener(speedCoachingBehavior);
        partnerDataObservable.addTripStatusListener(speedCoachingBehavior);
        partnerDataObservable.addDriverDutyStatusListener(speedCoachingBehavior);

        partnerDataObservable.addCoachingListener(idleCoachingBehavior);
        partnerDataObservable.addTripStatusListener(idleCoachingBehavior);
        partnerDataObservable.addDriverDutyStatusListener(idleCoachingBehavior);

        partnerDataObservable.addCoachingListener(cruiseControlCoachingBehavior);
        partnerDataObservable.addTripStatusListener(cruiseControlCoachingBehavior);
        partnerDataObservable.addDriverDutyStatusListener(cruiseControlCoachingBehavior);
    }

    /**
     * Public, so it can be called outside stop(); it does not change processorStarted.
     */
    public void stopCoachingListeners() {
        shiftingCoachingBehavior.stop();
        speedCoachingBehavior.stop();
        idleCoachingBehavior.stop();
        cruiseControlCoachingBehavior.stop();
    }

    /**
     * waitForCompletion blocks the thread running start() until the collector's startup finishes.
     * Listeners are added only afterwards, so no configuration, trip data or trip status updates
     * reach the collector before then.
     */
    private void startCollector() {
        tripDataCollector.start();
        tripDataCollector.waitForCompletion();

        configurationManager.addConfigurationListener(tripDataCollector);
        partnerDataObservable.addTripDataListener(tripDataCollector);
        partnerDataObservable.addTripStatusListener(tripDataCollector);
    }

    /**
     * Listeners are removed first so no update reaches the collector while it is stopping.
     */
    private void stopCollector() {
        partnerDataObservable.removeTripStatusListener(tripDataCollector);
        partnerDataObservable.removeTripDataListener(tripDataCollector);
        configurationManager.removeConfigurationListener(tripDataCollector);

        tripDataCollector.stop();
    }

    /**
     * The sender is started before it is attached, so it only gets trip status and configuration
     * callbacks once running.
     */
    private void startSender() {
        tripDataSender.start();
        partnerDataObservable.addTripStatusListener(tripDataSender);
        configurationManager.addConfigurationListener(tripDataSender);
    }

    private void stopSender() {
        partnerDataObservable.removeTripStatusListener(tripDataSender);
        configurationManager.removeConfigurationListener(tripDataSender);

        tripDataSender.stop();
    }

    private void startLogRequestMonitor() {
        log.info("Starting logRequestServiceMonitor");
        logRequestMonitor.start();
        log.info("Adding config listener to logRequestServiceMonitor");
        configurationManager.addConfigurationListener(logRequestMonitor);
    }

    /**
     * Unlike stopCollector and stopSender, this stops the monitor before removing its
     * configuration listener.
     */
    private void stopLogRequestMonitor() {
        logRequestMonitor.stop();
        configurationManager.removeConfigurationListener(logRequestMonitor);
    }

    @Override
    public void start() {
        // getAndSet checks and sets the flag in one step, so if two threads call start together
        // only one sees false. If a step throws, the flag stays true. A later start then only logs
        // "Already started..." until stop is called, and that stop runs the full teardown even for
        // parts that never started.
        if (!processorStarted.getAndSet(true)) {
            log.info("Starting Processor");
            try {
                log.info("Starting coaching and collection");
                startLogRequestMonitor();
                startCollector();
                startSender();
                addCoachingListeners();
                addMonitoringListeners();
            } catch (Throwable throwable) {
                log.error("Unexpected exception thrown", throwable);
                // The try body throws only unchecked exceptions, so Java allows rethrowing the
                // Throwable without declaring it.
                throw throwable;
            }
        } else {
            log.warn("Already started...");
        }
    }

    @Override
    public void stop() {
        // An exception in any step skips the remaining steps. For example, if stopCollector
        // throws, the sender and log request monitor are not stopped, and only the message is
        // logged at info level. The finally block clears the flag either way, so the next start
        // runs fully.
        if (processorStarted.get()) {
            log.info("stopping Processor");
            try {
                removeMonitoringListeners();
                stopCoachingListeners();
                stopCollector();
                stopSender();
                stopLogRequestMonitor();
            } catch (Exception e) {
                log.info("Exception while stopping processor: {}", e.getMessage());
            } finally {
                processorStarted.set(false);
            }
        } else {
            log.warn("Not started...");
        }
    }

    @SuppressWarnings("unused")
    private static String getTripServiceUsername(String defaultUsername) {
        String username = AppDefaults.get("TRIP_SERVICE_USERNAME");
        return username != null ? username : defaultUsername;
    }

    @SuppressWarnings("unused")
    private static String getTripServicePassword(String defaultPassword) {
        String password = AppDefaults.get("TRIP_SERVICE_PASSWORD");
        return password != null ? password : defaultPassword;
    }
}
