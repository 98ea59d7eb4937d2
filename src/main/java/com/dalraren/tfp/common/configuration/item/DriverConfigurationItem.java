/*
 * Tracks the current driver's hub configuration. Each partner driver update selects that driver's
 * id. The base class then publishes any cached DriverInfo at once, and its CacheRefresher fetches
 * fresh info through the API client and refreshes it every interval. A null update or a null id
 * clears the value and stops refreshing.
 */
package com.dalraren.tfp.common.configuration.item;

import com.dalraren.tfp.common.PartnerDataListener;
import com.dalraren.tfp.common.configuration.DriverInfo;
import com.dalraren.tfp.common.configuration.cache.DriverInfoCache;
import com.dalraren.tfp.common.driver.DriverPartnerData;
import com.dalraren.tfp.common.httpclients.VnomicsApiClientImpl;
import com.dalraren.tfp.common.utils.StorageSystemFactory;
import com.dalraren.tfp.wrappers.net.ConnectivityManager;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/**
 * The hub's configuration of the partner's current driver.
 */
public class DriverConfigurationItem extends CachedConfigurationItem<DriverInfo>
        implements PartnerDataListener<DriverPartnerData> {

    /**
     * The name the DriverInfoCache is created with, alongside its JSON storage.
     */
    private static final String CACHE_NAME = "driverInfoCache";

    private final VnomicsApiClientImpl apiClient;

    public DriverConfigurationItem(ExecutorService executor, StorageSystemFactory storageSystemFactory,
                                   VnomicsApiClientImpl apiClient, ConnectivityManager connectivityManager,
                                   Consumer<DriverInfo> callback) {
        super(new DriverInfoCache(CACHE_NAME, storageSystemFactory.getJsonStorageSystemInstance(DriverInfoCache.class)),
                executor, connectivityManager, callback);
        this.apiClient = apiClient;
    }

    @Override
    protected DriverInfo fetch(String driverId) {
        return apiClient.getDriverInfo(driverId);
    }

    @Override
    public void onUpdate(DriverPartnerData data) {
        // A null data object and a null driver id both select null.
        select(data == null ? null : data.getPartnerDriverId());
    }
}
