package com.dalraren.tfp.common.utils;

/**
 * Uses the given delays in order, then doubles the last one on each further attempt, never
 * exceeding the cap.
 */
public class ExponentialBackoffPolicy implements BackoffPolicy {
    private final long[] firstDelaysMs;
    private final long capMs;
    private int attempt = 0;
    private long lastDelayMs = 0;

    public ExponentialBackoffPolicy(long[] firstDelaysMs, long capMs) {
        if (firstDelaysMs == null || firstDelaysMs.length == 0) {
            throw new IllegalArgumentException("at least one delay is needed");
        }
        this.firstDelaysMs = firstDelaysMs.clone();
        this.capMs = capMs;
    }

    @Override
    public synchronized long next() {
        long delay = attempt < firstDelaysMs.length ? firstDelaysMs[attempt] : lastDelayMs * 2;
        attempt++;
        lastDelayMs = Math.min(delay, capMs);
        return lastDelayMs;
    }

    @Override
    public synchronized void reset() {
        attempt = 0;
        lastDelayMs = 0;
    }
}
