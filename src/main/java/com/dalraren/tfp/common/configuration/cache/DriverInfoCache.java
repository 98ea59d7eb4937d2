package com.dalraren.tfp.common.configuration.cache;

import com.dalraren.tfp.common.configuration.DriverInfo;
import com.dalraren.tfp.common.utils.StorageSystem;

import java.time.Duration;

/**
 * A type-specific cache for driver information. If a cache is needed for a driver type that
 * has not been previously constructed, a new concrete implementation will need to be constructed
 * extending InfoCache based on the one below.
 */
public class DriverInfoCache extends InfoCache<DriverInfo> {
  public DriverInfoCache() {
    // Name and store are left null, and maxSize 1000 with no expiry comes from the InfoCache
    // defaults.
    super(null, null);
  }
  public DriverInfoCache(String cacheName, StorageSystem<DriverInfoCache> persistentStore) {
    super(cacheName, persistentStore);
  }
  public DriverInfoCache(int maxSize, String cacheName, StorageSystem<DriverInfoCache> persistentStore,
                         Duration timeToLive) {
    super(maxSize, cacheName, persistentStore, timeToLive);
  }
}
