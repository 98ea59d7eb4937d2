/*
 * A paired start and stop contract for a component with a lifecycle.
 */
package com.dalraren.tfp.common.utils;

public interface Startable {
    void start();

    void stop();
}
