package com.dalraren.tfp.common.configuration.cache;

import com.dalraren.tfp.common.time.DefaultTimeServer;
import com.dalraren.tfp.common.time.TimeServer;
import com.dalraren.tfp.common.utils.StorageSystem;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A data structure that stores and automatically retrieves objects of type T that are
 * Bean/POJO classes with 0 arg constructors that are indexed with the String key
 * provided by Cacheable#getIndexKey.
 *
 * These classes must have accessors and setters for all fields.
 */
public class InfoCache <T extends Cacheable> {
  private static final Logger log = LoggerFactory.getLogger(InfoCache.class);
  private static final int DEFAULT_MAX_SIZE = 1000;

  /**
   * Not final because setCache and initializeFromPersistentStore replace the whole map. There is
   * no synchronization, so callers must confine access to one thread.
   */
  private HashMap<String, CacheEntry<T>> memoryCache;
  private final Duration timeToLive;
  private final StorageSystem persistentStore;
  private final int maxSize;
  private final String cacheName;
  private TimeServer timeServer;

  /**
   * Constructor
   * @param timeToLive maximum time to store items in the cache after last modification, zero for no expiration
   * @param persistentStore StorageSystem storage strategy for making the cache durable
   * @param maxSize maximum size of the cache
   * @param cacheName
   */
  public InfoCache(int maxSize, String cacheName, StorageSystem persistentStore, Duration timeToLive) {
    this.persistentStore = persistentStore;
    this.maxSize = maxSize;
    this.cacheName = cacheName;
    this.timeToLive = timeToLive;
    this.memoryCache = new HashMap<>();
    // All timestamps, ages and expiry checks use this clock. The package-private constructor
    // replaces it.
    this.timeServer = DefaultTimeServer.getInstance();
  }

  /**
   * Reduced arg constructor, defaults maxSize and timeToLive.
   * @param persistentStore
   * @param cacheName
   */
  public InfoCache(String cacheName, StorageSystem persistentStore) {
    // A zero time to live disables expiry entirely.
    this(DEFAULT_MAX_SIZE, cacheName, persistentStore, Duration.ofMillis(0));
  }

  /**
   * Allows injection of a TimeServer
   * @param maxSize
   * @param cacheName
   * @param persistentStore
   */
  InfoCache(int maxSize, String cacheName, StorageSystem persistentStore, Duration timeToLive,
            TimeServer timeServer)
  {
    this(maxSize, cacheName, persistentStore, timeToLive);
    this.timeServer = timeServer;
  }

  /**
   * Get the HashMap representation of the cache
   * @return HashMap<String, CacheEntry<T>> that is the cache being maintained
   */
  public HashMap<String, CacheEntry<T>> getCache() {
    // Returns the live map, not a copy. Direct changes skip the maxSize check and are not written
    // to the store.
    return memoryCache;
  }

  /**
   * Set the memory HashMap for the cache from a new value.
   */
  public void setCache(HashMap<String, CacheEntry<T>> cacheValue) {
    memoryCache = cacheValue;
    // Entries already past their time to live are dropped as soon as the map is set.
    removeExpired();
  }

  /**
   * Return the item from the cache that is closest to current time
   * @return Optional<T> containing the item closest to now
   */
  public Optional<T> getMostRecentItem() {
    removeExpired();
    return memoryCache.values()
        .stream()
        .max((x,y) -> x.getTimestamp().compareTo(y.getTimestamp()))
        .map(CacheEntry::getData);
  }

  /**
   * Get how long the item at the specified index key has been in the cache
   * @param indexKey the value of the item's indexfield to search for
   * @return the number of milliseconds since the last update of the item.
   */
  public Optional<Long> getItemAge(String indexKey) {
    // Does not call removeExpired, so an expired entry that has not yet been removed still reports
    // its age, which exceeds the time to live.
    return Optional.ofNullable(memoryCache.get(indexKey))
        .map(x -> timeServer.getCurrentTimeMillis() - x.getTimestamp());
  }

  /**
   * get the timestamp for the item specified by indexKey
   * @param indexKey the index key of the item of type T to search for
   * @return an Optional<Long> of the item's last update time in milliseconds from the epoch
   */
  public Optional<Long> getTimestamp(String indexKey) {
    removeExpired();
    return Optional.ofNullable(memoryCache.get(indexKey)).map(CacheEntry::getTimestamp);
  }

  /**
   * Retrieve the entry while cleaning up expired ones. The timestamp has been previously
   * stored so that its value can be compared against when time to live has expired.
   * @param indexKey
   * @return an Optional<T> containing the item if it was found in the cache
   */
  public Optional<T> getItem(String indexKey) {
    removeExpired();
    // check the in-memory cache
    return Optional.ofNullable(memoryCache.get(indexKey)).map(CacheEntry::getData);
  }

  /**
   * Fill the cache with a persisted copy of the cache to aid in power up recovery of the app.
   */
  public void initializeFromPersistentStore() {
    try {
      // populate memory cache with persistent cache
      InfoCache<T> persistedCache = (InfoCache<T>) persistentStore.read(cacheName);

      if (persistedCache != null) {
        // The persisted map is adopted as is. maxSize is not re-applied to it.
        memoryCache = persistedCache.getCache();
        log.debug("infoCache {} loaded from persistent store contains {} entries",
            cacheName,
            memoryCache.size()
        );
      } else {
        log.debug("No infoCache {} found, using fresh one.", cacheName);
      }
      removeExpired();
    } catch (IOException ex) {
      // On a read failure the in-memory contents stay as they were.
      log.error("Failed to initialize cache: {}", ex.getMessage());
    }
  }


  /**
   * Insert an item into the cache if it holds fewer than maxSize items, overwriting any
   * existing one with the same index key. This method is fail-safe, in that it does not
   * throw IOException if the persistent store fails. The record will be buffered in memory
   * only until the next update.
   * @param item
   */
  public void put(T item) {
    // Expired entries are removed first, and an item whose key is present replaces it. Only a new
    // key at maxSize is dropped, without error.
    removeExpired();
    if (memoryCache.size() < maxSize || memoryCache.containsKey(item.getIndexKey())) {
      memoryCache.put(
          item.getIndexKey(),
          new CacheEntry<>(timeServer.getCurrentTimeMillis(), item)
      );
      // Every accepted put rewrites the whole cache to the store.
      writeCache();
    }
  }

  public void clear() {
    memoryCache.clear();
    writeCache();
  }

  /**
   * Returns the number of items in the cache after removing expired ones.
   * @return the number of rows in the cache.
   */
  public int size() {
    removeExpired();
    return memoryCache.size();
  }

  // same logic for all types
  private void writeCache() {
    try {
      removeExpired();
      log.trace("Writing cache: name={} cache={}", cacheName, this);
      // A write failure is only logged, and the change stays in memory.
      persistentStore.write(this, cacheName);
    } catch (IOException e) {
      log.error("Failed to write to cache", e);
    }
  }

  /**
   * Cleans up expired entries when a non-zero timeToLive is set.
   */
  private void removeExpired() {
    if (!timeToLive.isZero()) {
      cleanCache();
    }
  }

  /**
   * Removes entries whose timestamp plus timeToLive lies before the current time.
   */
  private void cleanCache() {
    // An entry expires only when now is strictly after timestamp plus time to live. With a 60,000
    // ms time to live and a timestamp of 1,000,000, it survives at 1,060,000 and is removed at
    // 1,060,001.
    memoryCache.entrySet().
        removeIf(
            kv ->
                (Duration.ofMillis(timeServer.getCurrentTimeMillis())
                    .compareTo(Duration.ofMillis(kv.getValue().getTimestamp()).plus(timeToLive)) > 0)
        );
  }


  /**
   * Holds a cached item together with the time it was stored.
   */
  static class CacheEntry<C> {
    private Long timestamp;
    private C data;

    // no-arg bean constructor
    public CacheEntry() { }

    public CacheEntry(Long timestamp, C data) {
      this.timestamp = timestamp;
      this.data = data;
    }

    public Long getTimestamp() {
      return timestamp;
    }

    public C getData() {
      return data;
    }

    public void setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
    }

    public void setData(C data) { this.data = data; }
  }

}
