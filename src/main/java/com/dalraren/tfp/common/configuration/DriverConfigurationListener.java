/*
 * Callback that receives each new DriverInfo from the configuration listeners.
 */
package com.dalraren.tfp.common.configuration;

public interface DriverConfigurationListener extends ConfigurationListener {
    void onDriverUpdate(DriverInfo driverInfo);
}
