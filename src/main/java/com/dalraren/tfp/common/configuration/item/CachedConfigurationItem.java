package com.dalraren.tfp.common.configuration.item;

import com.dalraren.tfp.common.configuration.cache.CacheRefresher;
import com.dalraren.tfp.common.configuration.cache.Cacheable;
import com.dalraren.tfp.common.configuration.cache.InfoCache;
import com.dalraren.tfp.wrappers.net.ConnectivityManager;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Configuration fetched from the hub for the partner's current driver or vehicle. Fetched values
 * are kept in a persisted cache, which serves them while the device is offline or the hub fails,
 * and a CacheRefresher fetches the current one again every refresh interval.
 */
abstract class CachedConfigurationItem<T extends Cacheable> extends ConfigurationItem<T> {
    private static final Logger log = LoggerFactory.getLogger(CachedConfigurationItem.class);

    private final InfoCache<T> cache;
    private final ConnectivityManager connectivityManager;
    private CacheRefresher<String> refresher;
    private String currentKey;

    CachedConfigurationItem(InfoCache<T> cache, ExecutorService executor, ConnectivityManager connectivityManager,
                            Consumer<T> callback) {
        super(null, executor, callback);
        this.cache = cache;
        this.connectivityManager = connectivityManager;
    }

    /**
     * Fetches the value for key from the hub.
     */
    protected abstract T fetch(String key) throws Exception;

    public void start() {
        executor.submit(cache::initializeFromPersistentStore);
        refresher = new CacheRefresher<>(cache, key -> executor.submit(() -> refresh(key)));
    }

    public void stop() {
        if (refresher != null) {
            refresher.stop();
        }
    }

    /**
     * Makes key current: its cached value at once, then a fetch (now when nothing fresh is cached).
     */
    protected void select(String key) {
        executor.submit(() -> {
            currentKey = key;
            if (key == null) {
                update(null);
                refresher.cancel();
                return;
            }
            cache.getItem(key).ifPresent(this::update);
            refresher.keepItemFresh(key, key);
        });
    }

    private void refresh(String key) {
        if (connectivityManager != null && !connectivityManager.isConnected()) {
            log.info("Offline: not fetching {}", key);
            return;
        }
        try {
            T value = fetch(key);
            cache.put(value);
            if (key.equals(currentKey)) {
                update(value);
            }
        } catch (Exception e) {
            log.warn("Could not fetch {} from the hub, keeping the cached value: {}", key, e.getMessage());
        }
    }
}
