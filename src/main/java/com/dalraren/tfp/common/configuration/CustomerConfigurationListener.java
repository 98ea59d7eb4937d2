/*
 * Callback that receives each new CustomerInfo from the configuration listeners.
 */
package com.dalraren.tfp.common.configuration;

public interface CustomerConfigurationListener extends ConfigurationListener {
    void onCustomerUpdate(CustomerInfo customerInfo);
}
