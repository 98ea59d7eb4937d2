/*
 * Callback that receives each new VehicleInfo from the configuration listeners.
 */
package com.dalraren.tfp.common.configuration;

public interface VehicleConfigurationListener extends ConfigurationListener {
    void onVehicleUpdate(VehicleInfo vehicleInfo);
}
