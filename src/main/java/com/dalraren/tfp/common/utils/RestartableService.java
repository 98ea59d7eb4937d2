/*
 * Declares a single restart operation for a service to implement.
 */
package com.dalraren.tfp.common.utils;

public interface RestartableService {
    void restart();
}
