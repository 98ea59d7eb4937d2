package com.dalraren.tfp.common.registration;

import com.dalraren.tfp.common.FactoryResettable;
import com.dalraren.tfp.common.utils.StorageSystem;
import com.dalraren.tfp.common.utils.StorageSystemFactory;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the device for a fleet once and keeps the registration in the library's storage, so
 * later starts reuse it (a factory reset wipes it; one stored for another fleet factory-resets the
 * library). A registration that fails for want of the hub is tried again with growing delays until
 * it succeeds or is stopped; one the hub refuses is given up.
 */
public class PartnerRegisterer {
    private static final Logger log = LoggerFactory.getLogger(PartnerRegisterer.class);
    private static final String STORAGE_NAME = "registration";
    private static final long FIRST_RETRY_DELAY_MS = 1000;
    private static final long MAX_RETRY_DELAY_MS = 60_000;

    /**
     * Counted down by requestStop, which every registerer waiting at the time obeys.
     */
    private static volatile CountDownLatch stopLatch = new CountDownLatch(1);

    private final String fleetId;
    private final RegistrationClient client;
    private final FactoryResettable resettable;
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile RegistrationData registrationData;
    private volatile boolean stopped = false;
    private Thread worker;

    public PartnerRegisterer(String fleetId, RegistrationClient client, FactoryResettable resettable) {
        this.fleetId = fleetId;
        this.client = client;
        this.resettable = resettable;
    }

    /**
     * Releases every registration in progress, and makes waitForRegistration return at once.
     */
    public static void requestStop() {
        stopLatch.countDown();
    }

    public synchronized void start() {
        stopLatch = new CountDownLatch(1);
        final CountDownLatch stop = stopLatch;
        worker = new Thread(() -> register(stop), "partner-registerer");
        worker.setDaemon(true);
        worker.start();
    }

    private void register(CountDownLatch stop) {
        final StorageSystem<RegistrationData> storage = StorageSystemFactory.getDefaultStorageSystemFactory()
                .getJsonStorageSystemInstance(RegistrationData.class);
        try {
            RegistrationData stored = storage.read(STORAGE_NAME);
            if (stored != null && fleetId.equals(stored.getFleetId())) {
                log.info("Using the stored registration of device {}", stored.getUniqueDeviceId());
                registrationData = stored;
                return;
            }
            if (stored != null) {
                // Nothing of another fleet is kept: the reset wipes it and restarts the service,
                // which then registers for this fleet.
                log.warn("Stored registration is for fleet {}, not {}: factory reset", stored.getFleetId(), fleetId);
                new Thread(resettable::factoryReset, "factory-reset").start();
                return;
            }
            long delay = FIRST_RETRY_DELAY_MS;
            while (!stopped && stop.getCount() > 0) {
                try {
                    RegistrationData registered = client.register(fleetId);
                    storage.write(registered, STORAGE_NAME);
                    log.info("Registered as device {}", registered.getUniqueDeviceId());
                    registrationData = registered;
                    return;
                } catch (IOException e) {
                    log.warn("Registration failed, trying again in {} ms: {}", delay, e.getMessage());
                    if (stop.await(delay, TimeUnit.MILLISECONDS)) {
                        return;
                    }
                    delay = Math.min(delay * 2, MAX_RETRY_DELAY_MS);
                }
            }
        } catch (IllegalStateException e) {
            log.error("Registration refused: {}", e.getMessage());
        } catch (IOException e) {
            log.error("Could not read the stored registration: {}", e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            done.countDown();
        }
    }

    /**
     * Blocks until the device is registered, the registration was given up, or a stop was
     * requested.
     */
    public void waitForRegistration() throws InterruptedException {
        final CountDownLatch stop = stopLatch;
        while (!done.await(100, TimeUnit.MILLISECONDS)) {
            if (stopped || stop.getCount() == 0) {
                return;
            }
        }
    }

    public void stop() {
        stopped = true;
        final Thread thread = worker;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * The registration, or null while there is none.
     */
    public RegistrationData getRegistrationData() {
        return registrationData;
    }
}
