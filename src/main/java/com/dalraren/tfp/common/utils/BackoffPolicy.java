package com.dalraren.tfp.common.utils;

/**
 * Delays between retries: next() gives the delay before the next attempt, reset() starts over.
 */
public interface BackoffPolicy {
    long next();

    void reset();
}
