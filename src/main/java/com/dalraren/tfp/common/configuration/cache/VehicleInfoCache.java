package com.dalraren.tfp.common.configuration.cache;

import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.utils.StorageSystem;

import java.time.Duration;

/**
 * A type-specific cache for vehicle information. If a cache is needed for a vehicle type that
 * has not been previously constructed, a new concrete implementation will need to be constructed
 * extending InfoCache.
 */
public class VehicleInfoCache extends InfoCache<VehicleInfo> {

  public VehicleInfoCache() {
    // Name and store are left null, and maxSize 1000 with no expiry comes from the InfoCache
    // defaults.
    super(null, null);
  }

  public VehicleInfoCache(String cacheName, StorageSystem<VehicleInfoCache> persistentStore) {
    super(cacheName, persistentStore);
  }

  public VehicleInfoCache(int maxSize, String cacheName, StorageSystem<VehicleInfoCache> persistentStore,
                          Duration timeToLive)
  {
    super(maxSize, cacheName, persistentStore, timeToLive);
  }
}
