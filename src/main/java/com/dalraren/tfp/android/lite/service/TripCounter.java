package com.dalraren.tfp.android.lite.service;

/**
 * Values live in cfg, and synchronized locks only this instance. Two TripCounters over the same
 * config are not mutually excluded.
 */
public class TripCounter {

  private final ServiceConfig cfg;

  public TripCounter(final ServiceConfig serviceConfig) {
    this.cfg = serviceConfig;
  }

  /**
   * Increments the trip count.
   */
  public synchronized void increment() {
    cfg.saveTripCount(cfg.getTripCount() + 1);
  }

  /**
   * Resets the trip count to 0 and stores the trip count limit (0, meaning no limit, for null or negative values).
   */
  public synchronized void reset(Integer tripCountLimit) {
    cfg.saveTripCount(0);

    if (tripCountLimit == null || tripCountLimit < 0) {
        tripCountLimit = 0;
    }
    cfg.saveTripCountLimit(tripCountLimit);
  }

  /**
   * Tells whether the trip count limit has been reached.
   *
   * @return a {@code boolean} indicating whether the trip count limit was reached.
   */
  public synchronized boolean reachedTripCountLimit() {
    // A limit of 0 means unlimited. With limit 3, count 3 gives true. With limit 0, count 10 gives
    // false.
    return cfg.getTripCount() >= cfg.getTripCountLimit() && cfg.getTripCountLimit() > 0;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("TripCounter{");
    sb.append("count=").append(cfg.getTripCount());
    sb.append(", countLimit=").append(cfg.getTripCountLimit());
    return sb.append('}').toString();
  }
}
