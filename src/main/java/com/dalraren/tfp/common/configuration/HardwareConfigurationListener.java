/*
 * Callback that receives each new HardwareInfo from the configuration listeners.
 */
package com.dalraren.tfp.common.configuration;

public interface HardwareConfigurationListener extends ConfigurationListener {
    void onHardwareUpdate(HardwareInfo hardwareInfo);
}
