/*
 * Tracks the current vehicle's hub configuration, keyed by the partner's vehicle name. Each
 * partner update records the VIN and selects the name. The base class publishes any cached
 * VehicleInfo at once and fetches fresh info on its executor. The VIN reaches that later fetch
 * through a volatile field, because the fetch runs on another thread.
 */
package com.dalraren.tfp.common.configuration.item;

import com.dalraren.tfp.common.PartnerDataListener;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.configuration.cache.VehicleInfoCache;
import com.dalraren.tfp.common.httpclients.VnomicsApiClientImpl;
import com.dalraren.tfp.common.utils.StorageSystemFactory;
import com.dalraren.tfp.common.vehicle.VehiclePartnerData;
import com.dalraren.tfp.wrappers.net.ConnectivityManager;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/**
 * The hub's configuration of the partner's current vehicle, known by the partner's name for it.
 */
public class VehicleConfigurationItem extends CachedConfigurationItem<VehicleInfo>
        implements PartnerDataListener<VehiclePartnerData> {

    /**
     * The name the VehicleInfoCache is created with, alongside its JSON storage.
     */
    private static final String CACHE_NAME = "vehicleInfoCache";

    private final VnomicsApiClientImpl apiClient;
    /**
     * Only the most recent VIN is held, and every fetch reads it when it runs.
     */
    private volatile String vin;

    public VehicleConfigurationItem(ExecutorService executor, StorageSystemFactory storageSystemFactory,
                                    VnomicsApiClientImpl apiClient, ConnectivityManager connectivityManager,
                                    Consumer<VehicleInfo> callback) {
        super(new VehicleInfoCache(CACHE_NAME, storageSystemFactory.getJsonStorageSystemInstance(VehicleInfoCache.class)),
                executor, connectivityManager, callback);
        this.apiClient = apiClient;
    }

    @Override
    protected VehicleInfo fetch(String vehicleName) {
        // The VIN is passed along so the hub client can fill it in when the hub has none for this
        // vehicle.
        return apiClient.getVehicleInfo(vehicleName, vin);
    }

    @Override
    public void onUpdate(VehiclePartnerData data) {
        // Set before select so that the fetch select schedules sees this update's VIN.
        vin = data == null ? null : data.getVin();
        // Null data clears both the VIN and the selection, which stops refreshing.
        select(data == null ? null : data.getVehicleName());
    }
}
