package com.dalraren.tfp.common.configuration.cache;

import com.dalraren.tfp.common.AppDefaults;

import java.time.Duration;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles scheduling the refresh of an item that may be cached. Generic type R represents
 * the refreshable item.
 */
public class CacheRefresher<R> {
  private static final Logger log = LoggerFactory.getLogger(CacheRefresher.class);
  /**
   * Defaults to one day, 86,400,000 ms, when "cache.refreshInterval" is not set.
   */
  public static final long DEFAULT_REFRESH_INTERVAL_MILLIS = Duration.ofDays(1).toMillis();

  private final InfoCache<?> cacheToRefresh;
  private final Consumer<R> refreshFunction;
  private final ScheduledExecutorService scheduledExecutor;
  private final long refreshIntervalMillis;
  /**
   * Task from the latest keepItemFresh call. Each call replaces it, so one refresher drives at
   * most one periodic task. It is null when nothing is scheduled.
   */
  private Future<?> refreshTaskFuture = null;

  /**
   * Create with injected dependencies. The refresh interval is read from AppDefaults.
   * @param cacheToRefresh the cache of the item we are refreshing.
   * @param refreshFunction the function that does the actual refreshing
   * @param scheduledExecutor a single thread scheduled executor service
   */
  public CacheRefresher(@NotNull InfoCache<?> cacheToRefresh,
                        @NotNull Consumer<R> refreshFunction,
                        @NotNull ScheduledExecutorService scheduledExecutor)
  {
    this.cacheToRefresh = Objects.requireNonNull(cacheToRefresh);
    this.refreshFunction = Objects.requireNonNull(refreshFunction);
    this.scheduledExecutor = Objects.requireNonNull(scheduledExecutor);
    this.refreshIntervalMillis = AppDefaults.getLong(
        "cache.refreshInterval", DEFAULT_REFRESH_INTERVAL_MILLIS);

    // scheduleAtFixedRate rejects a period of zero or less, so a bad setting fails here rather
    // than at the first schedule.
    if (refreshIntervalMillis <= 0) {
      throw new IllegalArgumentException("refreshInterval must greater than zero");
    }
    log.info("Constructed CacheRefresher for: {}", cacheToRefresh.getClass().getSimpleName());
  }

  public CacheRefresher(InfoCache<?> cacheToRefresh, Consumer<R> refreshFunction) {
    // This form creates its own single-thread executor, which stop() later shuts down.
    this(cacheToRefresh,  refreshFunction, Executors.newSingleThreadScheduledExecutor());
  }
  /**
   * Keep an object up to date by scheduling a task that periodically refreshes its value.
   * Look up the last refresh time in the cache and compute the delay of the first execution
   * by subtracting the time since last refresh from the configured refresh interval.
   * @param indexKey the key of the item we keep fresh.
   * @param itemToRefresh the object to refresh
   */
  public void keepItemFresh(@NotNull String indexKey, @NotNull R itemToRefresh) {
    // compute delay until next refresh.
    long refreshInitialDelayMs = computeDelayMs(indexKey);
    log.info("Keeping item {} fresh. Executing in {}ms", indexKey, refreshInitialDelayMs);
    // Locking on the executor keeps the shutdown check and the scheduling together, so stop()
    // cannot shut the executor down between them, and a concurrent call cannot schedule a second
    // task between the cancel and the scheduling.
    synchronized (scheduledExecutor) {
      // stop existing task
      stopTask();
      if (!scheduledExecutor.isShutdown()) {
        log.info("Schedule: {} {} {}", refreshInitialDelayMs, refreshIntervalMillis, TimeUnit.MILLISECONDS);
        // First run after the computed delay, then every interval. With a one-day interval and an
        // item one hour old, the first run comes in 82,800,000 ms.
        refreshTaskFuture = scheduledExecutor.scheduleAtFixedRate(
            () -> {
              // A run that throws would suppress all later runs of a fixed-rate task, so errors
              // are logged and the schedule continues.
              try {
                refreshFunction.accept(itemToRefresh);
              } catch (Exception e) {
                log.error("Exception during cache update: {}", e.getMessage());
              }
            },
            refreshInitialDelayMs,
            refreshIntervalMillis,
            TimeUnit.MILLISECONDS
        );
      } else {
        log.debug("Executor shut down, cannot keep item fresh.");
      }
    }
  }

  /**
   * Terminal. Once the executor is shut down, keepItemFresh only logs, and shutdownNow interrupts
   * a refresh that is running.
   */
  public void stop() {
    log.info("Stopping CacheRefresher");
    cancel();
    try {
      synchronized (scheduledExecutor) {
        scheduledExecutor.shutdownNow();
      }
    } catch (Exception ex) {
      log.error("Error stopping: {}", ex.getMessage());
    }
  }

  /**
   * Compute the number of milliseconds until it is time to refresh the object identified
   * by indexKey
   * @param indexKey
   * @return number of milliseconds to delay before next update
   */
  private long computeDelayMs(String indexKey) {
    // No cached entry for the key means an immediate refresh. With a 1000 ms interval and a 1500
    // ms age, the delay of -500 becomes 0.
    return cacheToRefresh.getItemAge(indexKey)
        .map(itemAge -> refreshIntervalMillis - itemAge)
        .filter(delay -> delay >= 0)
        .orElse(0L);  // if delay is negative, itemage > refresh interval, so refresh right away.
  }

  private void stopTask() {
    // cancel(false) lets a refresh that is already running finish instead of interrupting it.
    if (refreshTaskFuture != null && !refreshTaskFuture.isDone() && !refreshTaskFuture.isCancelled()) {
      refreshTaskFuture.cancel(false);
    }
  }

  /**
   * Cancel a possibly outstanding refresh task
   */
  public void cancel() {
    log.debug("Cancel outstanding cache refresher...");
    try {
      stopTask();
    } catch (Exception e) {
      log.error("Error cancelling task: {}", e.getMessage());
    } finally {
      // Cleared even if cancelling throws, so the next schedule starts from no task.
      refreshTaskFuture = null;
    }
  }

}
