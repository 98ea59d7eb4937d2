/*
 * Implements TimeServer with the system wall clock: milliseconds since the epoch through a single
 * eagerly built shared instance.
 */
package com.dalraren.tfp.common.time;

/**
 * The system clock.
 */
public class DefaultTimeServer implements TimeServer {
    private static final DefaultTimeServer INSTANCE = new DefaultTimeServer();

    public static DefaultTimeServer getInstance() {
        return INSTANCE;
    }

    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
