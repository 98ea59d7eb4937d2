/*
 * Builds and owns five configuration items (driver, vehicle, hardware, customer and software) and
 * passes their updates to a class-wide list of listeners. The public constructor creates one
 * single-thread executor that all items share. It also builds an API client and a connectivity
 * service for the driver and vehicle items, and gives each item a callback into notifyListeners.
 * start runs the vehicle and driver items, subscribes items to the partner-data observable and
 * pushes current values. stop undoes this in reverse and shuts the executor down, and the getters
 * read each item's current value.
 */
package com.dalraren.tfp.common.configuration;

import com.dalraren.tfp.common.AppDefaults;
import com.dalraren.tfp.common.PartnerDataObservable;
import com.dalraren.tfp.common.configuration.item.CustomerConfigurationItem;
import com.dalraren.tfp.common.configuration.item.DriverConfigurationItem;
import com.dalraren.tfp.common.configuration.item.HardwareConfigurationItem;
import com.dalraren.tfp.common.configuration.item.SoftwareConfigurationItem;
import com.dalraren.tfp.common.configuration.item.VehicleConfigurationItem;
import com.dalraren.tfp.common.customer.CustomerPartnerData;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;
import com.dalraren.tfp.common.httpclients.VnomicsApiClientImpl;
import com.dalraren.tfp.common.software.SoftwarePartnerData;
import com.dalraren.tfp.common.utils.StorageSystemFactory;
import com.dalraren.tfp.wrappers.context.Context;
import com.dalraren.tfp.wrappers.crashlytics.CrashlyticsApi;
import com.dalraren.tfp.wrappers.net.ConnectivityManager;
import com.dalraren.tfp.wrappers.pm.PackageManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurationManager {

    /**
     * Classpath resource that getCommonVersion reads for its version property.
     */
    private static final String BUILD_CONFIG_FILE = "project.properties";
    /**
     * Both version lookups return this when no version can be read.
     */
    private static final String DEFAULT_VERSION = "0.0.0";

    private static final Logger log = LoggerFactory.getLogger(ConfigurationManager.class);
    /**
     * Static, so every ConfigurationManager instance and the static add and remove methods share
     * one list. It is a plain ArrayList that allows duplicates, so a listener added twice is
     * called twice per update and needs two removals.
     */
    private static final List<ConfigurationListener> listeners = new ArrayList<>();

    /**
     * One thread shared by all five items, so the work they submit runs one task at a time, in
     * submission order.
     */
    private final ExecutorService executor;

    private final PartnerDataObservable partnerDataObservable;

    private final DriverConfigurationItem currentDriverInfo;
    private final VehicleConfigurationItem currentVehicleInfo;
    private final HardwareConfigurationItem currentHardwareInfo;
    private final CustomerConfigurationItem currentCustomerInfo;
    private final SoftwareConfigurationItem currentSoftwareInfo;

    public ConfigurationManager(final Context context,
                                final StorageSystemFactory storageSystemFactory,
                                final PartnerDataObservable partnerDataObservable,
                                final CustomerPartnerData customerPartnerData,
                                final DeviceTypePartnerData deviceTypePartnerData,
                                final String deviceId,
                                final String password) {
        executor = Executors.newSingleThreadExecutor();

        this.partnerDataObservable = partnerDataObservable;

        // The driver and vehicle items share this client, built from the hub URL default, the
        // device credentials and the customer's fleet id.
        VnomicsApiClientImpl apiClient =
                new VnomicsApiClientImpl(
                        AppDefaults.get("tfphub.url"), deviceId, password, customerPartnerData.getFleetId());
        // Looked up by service name and cast to the wrapper type that the driver and vehicle items
        // take.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService("connectivity");

        // Each version falls back to 0.0.0 when it cannot be read, so construction goes on without
        // it.
        SoftwarePartnerData softwarePartnerData = new SoftwarePartnerData()
                .withPartnerSoftwareVersion(getPartnerVersion(context))
                .withCommonVersion(getCommonVersion());

        // Each this::notifyListeners reference binds to the overload whose parameter type matches
        // the callback that item expects, so each item feeds its own listener type.
        currentDriverInfo =
                new DriverConfigurationItem(
                        executor, storageSystemFactory, apiClient, connectivityManager, this::notifyListeners);
        currentVehicleInfo =
                new VehicleConfigurationItem(
                        executor, storageSystemFactory, apiClient, connectivityManager, this::notifyListeners);
        currentHardwareInfo =
                new HardwareConfigurationItem(deviceTypePartnerData, executor, this::notifyListeners);
        currentCustomerInfo =
                new CustomerConfigurationItem(customerPartnerData, executor, this::notifyListeners);
        currentSoftwareInfo =
                new SoftwareConfigurationItem(softwarePartnerData, executor, this::notifyListeners);

        log.debug("Version info: " + currentSoftwareInfo.getCurrentEntryValue());
    }

    /**
     * Takes a ready-made executor and items instead of building them; context is not read here,
     * and the listener list is still the shared static one.
     */
    ConfigurationManager(final Context context,
                         final ExecutorService executor,
                         final DriverConfigurationItem currentDriverInfo,
                         final VehicleConfigurationItem currentVehicleInfo,
                         final HardwareConfigurationItem currentHardwareInfo,
                         final CustomerConfigurationItem currentCustomerInfo,
                         final SoftwareConfigurationItem currentSoftwareInfo,
                         final PartnerDataObservable partnerDataObservable) {
        this.executor = executor;
        this.currentDriverInfo = currentDriverInfo;
        this.currentVehicleInfo = currentVehicleInfo;
        this.currentHardwareInfo = currentHardwareInfo;
        this.currentCustomerInfo = currentCustomerInfo;
        this.currentSoftwareInfo = currentSoftwareInfo;

        this.partnerDataObservable = partnerDataObservable;
    }

    /**
     * The vehicle and driver items are started before they are subscribed to the observable, so
     * they are running when the first partner updates arrive. Listeners already registered then
     * receive the current customer, software, hardware and vehicle values.
     */
    public void start() {
        log.info("Starting configuration manager");
        currentVehicleInfo.start();
        currentDriverInfo.start();

        partnerDataObservable.addDriverListener(currentDriverInfo);
        partnerDataObservable.addVehicleListener(currentVehicleInfo);
        partnerDataObservable.addDeviceTypeListener(currentHardwareInfo);

        // Sending out update messages on start
        notifyListeners(currentCustomerInfo.getCurrentEntryValue());
        notifyListeners(currentSoftwareInfo.getCurrentEntryValue());
        notifyListeners(currentHardwareInfo.getCurrentEntryValue());
        notifyListeners(currentVehicleInfo.getCurrentEntryValue());
    }

    /**
     * Items are unsubscribed from the observable first, so no new partner data reaches them while
     * they stop.
     */
    public void stop() {
        log.info("Stopping configuration manager");
        partnerDataObservable.removeDriverListener(currentDriverInfo);
        partnerDataObservable.removeVehicleListener(currentVehicleInfo);
        partnerDataObservable.removeDeviceTypeListener(currentHardwareInfo);

        currentVehicleInfo.stop();
        currentDriverInfo.stop();
        // Queued work still runs; then the worker thread ends. A stopped manager is not started
        // again.
        executor.shutdown();
    }

    /**
     * Each getter returns whatever the matching item holds at that moment; nothing is fetched
     * here.
     */
    public DriverInfo getDriverInfo() {
        return currentDriverInfo.getCurrentEntryValue();
    }

    public VehicleInfo getVehicleInfo() {
        return currentVehicleInfo.getCurrentEntryValue();
    }

    public CustomerInfo getCustomerInfo() {
        return currentCustomerInfo.getCurrentEntryValue();
    }

    public SoftwareInfo getSoftwareInfo() {
        return currentSoftwareInfo.getCurrentEntryValue();
    }

    public HardwareInfo getHardwareInfo() {
        return currentHardwareInfo.getCurrentEntryValue();
    }

    /**
     * Each typed overload pairs a value with its listener interface and a lambda that casts the
     * listener and calls its matching update method.
     */
    private void notifyListeners(CustomerInfo customerInfo) {
        notifyListeners(
                customerInfo, CustomerConfigurationListener.class, (ConfigurationListener configurationListener,
                                                                    CustomerInfo info) -> ((CustomerConfigurationListener)configurationListener).onCustomerUpdate(info));
    }

    private void notifyListeners(DriverInfo driverInfo) {
        notifyListeners(
                driverInfo, DriverConfigurationListener.class, (ConfigurationListener configurationListener,
                                                                DriverInfo info) -> ((DriverConfigurationListener)configurationListener).onDriverUpdate(info));
    }

    private void notifyListeners(VehicleInfo vehicleInfo) {
        notifyListeners(
                vehicleInfo, VehicleConfigurationListener.class, (ConfigurationListener configurationListener,
                                                                  VehicleInfo info) -> ((VehicleConfigurationListener)configurationListener).onVehicleUpdate(info));
    }

    private void notifyListeners(HardwareInfo hardwareInfo) {
        notifyListeners(
                hardwareInfo, HardwareConfigurationListener.class, (ConfigurationListener configurationListener,
                                                                    HardwareInfo info) -> ((HardwareConfigurationListener)configurationListener).onHardwareUpdate(info));
    }

    private void notifyListeners(SoftwareInfo softwareInfo) {
        notifyListeners(
                softwareInfo, SoftwareConfigurationListener.class, (ConfigurationListener configurationListener,
                                                                    SoftwareInfo info) -> ((SoftwareConfigurationListener)configurationListener).onSoftwareUpdate(info));
    }

    /**
     * Iterates a copy of the list, so a callback may add or remove listeners without a
     * ConcurrentModificationException, and such changes apply from the next update. A listener is
     * called only if its class implements configClass, so one object that implements both the
     * driver and vehicle interfaces hears both kinds. If listener A in [A, B] throws, the
     * throwable goes to Crashlytics and B is still called. The update is logged even when no
     * listener matches.
     */
    private <T> void notifyListeners(T info,
                                     Class<? extends ConfigurationListener> configClass,
                                     BiConsumer<ConfigurationListener, T> callback) {
        for (ConfigurationListener listener : new ArrayList<>(listeners)) {
            if (configClass.isAssignableFrom(listener.getClass())) {
                try {
                    callback.accept(listener, info);
                } catch (Throwable t) {
                    CrashlyticsApi.getInstance().recordException(t);
                }
            }
        }
        log.info("Got data update: {}", info);
    }

    /**
     * Class-wide registration with no republish, so this listener hears only later updates.
     */
    public static void addStaticConfigurationListener(ConfigurationListener configurationListener) {
        listeners.add(configurationListener);
    }

    public static void removeStaticConfigurationListener(ConfigurationListener configurationListener) {
        listeners.remove(configurationListener);
    }

    /**
     * Adds to the same static list as addStaticConfigurationListener, so the listener stays
     * registered for every instance, even after stop, until it is removed.
     */
    public void addConfigurationListener(ConfigurationListener configurationListener) {
        listeners.add(configurationListener);
        // A cached driver or vehicle value may have been published before this listener came.
        currentDriverInfo.republish();
        currentVehicleInfo.republish();
    }

    /**
     * ArrayList.remove drops only the first entry equal to the argument, the same as the static
     * remove.
     */
    public void removeConfigurationListener(ConfigurationListener configurationListener) {
        listeners.remove(configurationListener);
    }

    /**
     * If the resource is absent, getResourceAsStream yields null and load throws; the Throwable
     * catch turns that into a warning. A file with no version key also ends at 0.0.0.
     */
    private String getCommonVersion() {
        String commonVersion = null;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(BUILD_CONFIG_FILE)) {
            Properties properties = new Properties();
            properties.load(in);
            commonVersion = properties.getProperty("version");
        } catch (Throwable t) {
            log.warn("Could not find version info for common library");
        }

        return commonVersion == null ? DEFAULT_VERSION : commonVersion;
    }

    /**
     * Reads the version name of the running package, where flags 0 asks for no extra package data.
     * A missing package and a null version name both give 0.0.0.
     */
    private String getPartnerVersion(final Context context) {
        String partnerVersion = null;
        try {
            partnerVersion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            log.warn("Application version not found");
        }

        return partnerVersion == null ? DEFAULT_VERSION : partnerVersion;
    }

}
