/*
 * Callback that receives each new SoftwareInfo from the configuration listeners.
 */
package com.dalraren.tfp.common.configuration;

public interface SoftwareConfigurationListener extends ConfigurationListener {
    void onSoftwareUpdate(SoftwareInfo softwareInfo);
}
