/*
 * A source of the current time in milliseconds, taken as a dependency.
 */
package com.dalraren.tfp.common.time;

public interface TimeServer {
    long getCurrentTimeMillis();
}
