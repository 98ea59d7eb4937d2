package com.dalraren.tfp.common;

import com.dalraren.tfp.auth.client.utils.TokenFetcher;
import com.dalraren.tfp.common.configuration.ConfigurationManager;
import com.dalraren.tfp.common.customer.CustomerPartnerData;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;
import com.dalraren.tfp.common.registration.PartnerRegisterer;
import com.dalraren.tfp.common.registration.RegistrationClient;
import com.dalraren.tfp.common.utils.Startable;
import com.dalraren.tfp.common.utils.StorageSystemFactory;
import com.dalraren.tfp.hub.handler.TfpHubApi;
import com.dalraren.tfp.hub.model.AuthTokenRequest;
import com.dalraren.tfp.wrappers.context.Context;
import com.dalraren.tfp.wrappers.crashlytics.CrashlyticsApi;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Binder class: coordinates service startup.
 * On start:
 * - listens for customer and device type data from partner and waits for both
 * - registers device with hub
 * - creates the token fetcher and starts the config manager to download config
 *
 * Other classes should use the PartnerDataObservable to send customer or device type data.
 */
public class Binder implements Startable {
    private static final Logger log = LoggerFactory.getLogger(Binder.class);
    private TokenFetcher tokenFetcher;
    private final Object startLock = new Object();
    private final Context context;
    private DeviceTypePartnerData deviceTypeData;
    private PartnerRegisterer registerer;
    private ConfigurationManager configurationManager;
    private final PartnerDataObservable partnerDataObservable;
    private CountDownLatch hasRequiredValuesLatch;
    private CustomerPartnerData customerData;
    private final AtomicBoolean binderStarted;
    private final AtomicBoolean stopRequested;
    private final FactoryResettable resettable;
    private String fleetId;
    /**
     * Created once, so stop removes the same listener objects that start added.
     */
    private final PartnerDataListener<CustomerPartnerData> customerListener = this::onCustomerDataChange;
    private final PartnerDataListener<DeviceTypePartnerData> deviceTypeListener = this::onDeviceTypeDataChange;

    /**
     * Package-private so tests can inject a registerer and configuration manager; passing null for
     * either makes start build the default one. Also replaces the process-wide default
     * StorageSystemFactory, which CoachAndCollect.factoryReset later wipes.
     */
    Binder(final Context context, final PartnerDataObservable partnerDataObservable,
            final PartnerRegisterer registerer, final ConfigurationManager configurationManager,
            final FactoryResettable resettable) {
        this.context = context;
        this.registerer = registerer;
        this.configurationManager = configurationManager;
        this.partnerDataObservable = partnerDataObservable;
        binderStarted = new AtomicBoolean(false);
        stopRequested = new AtomicBoolean(false);
        this.resettable = resettable;
        StorageSystemFactory.setDefaultStorageSystemFactory(new StorageSystemFactory(context));
    }

    public Binder(final Context context, final PartnerDataObservable partnerDataObservable,
            final FactoryResettable resettable) {
        this(context, partnerDataObservable, null, null, resettable);
    }

    /**
     * Updates with a null or empty device type are ignored and do not count down the latch. Only
     * the first accepted one counts down, so repeated updates cannot stand in for the fleet id.
     */
    private synchronized void onDeviceTypeDataChange(final DeviceTypePartnerData deviceTypeData) {
        log.info("Got device type update: " + deviceTypeData);
        final String deviceType = deviceTypeData.getDeviceType();
        if (deviceType != null && !deviceType.isEmpty()) {
            final boolean first = this.deviceTypeData == null;
            this.deviceTypeData = deviceTypeData;
            if (first) {
                hasRequiredValuesLatch.countDown();
            }
        }
    }

    /**
     * Updates with a null or empty fleet id are ignored. The fleet id is kept because the default
     * registerer can only be built once it is known. Only the first accepted update counts down.
     */
    private synchronized void onCustomerDataChange(final CustomerPartnerData customerPartnerData) {
        log.info("Got customer data update: " + customerPartnerData);
        final String fleetId = customerPartnerData.getFleetId();
        if (fleetId != null && !fleetId.isEmpty()) {
            final boolean first = this.customerData == null;
            this.customerData = customerPartnerData;
            this.fleetId = fleetId;
            CrashlyticsApi.getInstance().setContextValue("customer", customerData.toString());
            if (first) {
                hasRequiredValuesLatch.countDown();
            }
        }
    }

    private void register() throws InterruptedException {
        if (registerer == null) {
            // Built lazily here rather than in the constructor because fleetId exists only after
            // the required-values wait.
            registerer = createDefaultRegisterer();
        }
        registerer.start();
        registerer.waitForRegistration();
    }

    private PartnerRegisterer createDefaultRegisterer() {
        return new PartnerRegisterer(fleetId,
                new RegistrationClient(AppDefaults.get("tfphub.url"),
                        AppDefaults.get("tfphub.registration.secret")),
                resettable);
    }

    /**
     * Blocks the calling thread with no timeout until both values have arrived or requestStop
     * drains the latch.
     */
    private void initializeRequiredValues() throws InterruptedException {
        log.info("Waiting for required parameters to be initialized...");
        hasRequiredValuesLatch.await();
        log.info("Initialized deviceType: '"
                + (deviceTypeData == null ? "null" : deviceTypeData.getDeviceType()) + "'");
        log.info("Initialized fleetId: '"
                + (customerData == null ? "null" : customerData.getFleetId()) + "'");
    }

    private void stopConfigurationManager() {
        try {
            if (configurationManager != null) {
                configurationManager.stop();
            }
        } finally {
            // Cleared even if stop throws, so a later start always builds a fresh default manager.
            configurationManager = null;
        }
    }

    /**
     * Relies on createAuthenticationTokenFetcher having run first, which throws if registration
     * data or its fields are null.
     */
    private ConfigurationManager createDefaultConfigurationManager() {
        return new ConfigurationManager(context, StorageSystemFactory.getDefaultStorageSystemFactory(),
                partnerDataObservable, customerData, deviceTypeData,
                registerer.getRegistrationData().getUniqueDeviceId(),
                registerer.getRegistrationData().getPassword());
    }

    private void createAuthenticationTokenFetcher() {
        if (registerer == null || registerer.getRegistrationData() == null) {
            throw new IllegalArgumentException("Could not create authentication token fetcher: missing registration data");
        }
        final String deviceId = registerer.getRegistrationData().getUniqueDeviceId();
        final String password = registerer.getRegistrationData().getPassword();
        // Either field null becomes an IllegalArgumentException, which startBinder catches,
        // leaving both the token fetcher and the configuration manager null.
        if (deviceId == null || password == null) {
            throw new IllegalArgumentException("Could not create authentication token fetcher: missing registration data");
        }
        tokenFetcher = TfpHubApi.build(AppDefaults.get("tfphub.url"))
                .setDefaultTokenFetcher(new AuthTokenRequest()
                        .username(deviceId)
                        .password(password)
                        .userCategory(AuthTokenRequest.UserCategoryEnum.DEVICES))
                .getTokenFetcher();
    }

    public ConfigurationManager getConfigurationManager() {
        return configurationManager;
    }

    public PartnerRegisterer getPartnerRegisterer() {
        return registerer;
    }

    public TokenFetcher getTokenFetcher() {
        return tokenFetcher;
    }

    @Override
    public void start() throws IllegalStateException{
        synchronized (startLock) {
            log.info("Binder start called... started: {}", binderStarted.get());
            // Only the first caller proceeds; startBinder then runs outside the lock because it
            // can block indefinitely.
            if (binderStarted.getAndSet(true)) {
                throw new IllegalStateException("Binder already started");
            }
            // One count per required value: customer fleet id and device type. It must exist
            // before the listeners in startBinder, since their callbacks count it down, and before
            // the lock is released, since requestStop drains it.
            hasRequiredValuesLatch = new CountDownLatch(2);
        }
        startBinder();
    }

    private void startBinder() {
        // Each start waits for its own first values; the listeners hand over the current ones.
        synchronized (this) {
            customerData = null;
            deviceTypeData = null;
        }
        log.info("Binder starting... started: {}", binderStarted.get());
        partnerDataObservable.addCustomerListener(customerListener);
        partnerDataObservable.addDeviceTypeListener(deviceTypeListener);
        try {
            initializeRequiredValues();
            // The first accepted update of each kind counts down, so only requestStop releases
            // the wait early. These null checks stop startup whenever either value is still
            // missing.
            if (customerData == null) return;
            if (deviceTypeData == null) return;
        } catch (InterruptedException e) {
            log.warn("Interrupted while waiting for required values: exiting...");
            return;
        } catch (Throwable t) {
            log.error("Error while waiting for required values: exiting...");
            return;
        }

        // A registration failure ends startup with nothing created; an interrupt stays set for
        // the caller.
        try {
            register();
        } catch (Throwable t) {
            log.error("Caught unexpected exception during registration", t);
            CrashlyticsApi.getInstance().recordException(t);
            if (t instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        if (!stopRequested.get()) {
            try {
                log.debug("Creating Token Fetcher");
                createAuthenticationTokenFetcher();
                log.debug("Creating config manager");
                // An injected manager is started as is; otherwise one is built from the
                // registration credentials.
                if (configurationManager == null) {
                    configurationManager = createDefaultConfigurationManager();
                }
                log.debug("Starting config manager");
                configurationManager.start();
            } catch (IllegalArgumentException e) {
                log.warn("Caught exception during initialization: {}", e.getMessage());
            }
        } else {
            log.info("Stop requested, not creating CM or TF");
        }
    }

    public void requestStop() {
        synchronized (startLock) {
            if(binderStarted.get()) {
                stopRequested.set(true);
                // Drains the latch so a thread blocked in initializeRequiredValues returns;
                // startBinder then sees missing data or stopRequested and exits.
                while (hasRequiredValuesLatch.getCount() > 0) {
                    hasRequiredValuesLatch.countDown();
                }
                PartnerRegisterer.requestStop();
            }
        }
    }

    @Override
    public void stop() {
        log.info("Binder stop called. started: {}", binderStarted.get());
        synchronized (startLock) {
            if (binderStarted.get()) {
                if (registerer != null) {
                    registerer.stop();
                }
                partnerDataObservable.removeDeviceTypeListener(deviceTypeListener);
                partnerDataObservable.removeCustomerListener(customerListener);
                tokenFetcher = null;
                stopConfigurationManager();
                // Cleared so start may be called again, and may run to the end.
                stopRequested.set(false);
                binderStarted.set(false);
            } else {
                log.warn("Stop called when not started");
            }
        }
    }
}
