/*
 * Sets the customer info at construction from the partner's fleet id and partner name. No update
 * is ever called, so the value stays fixed, although republish can resend it.
 */
package com.dalraren.tfp.common.configuration.item;

import com.dalraren.tfp.common.configuration.CustomerInfo;
import com.dalraren.tfp.common.customer.CustomerPartnerData;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/**
 * The customer (fleet) the library was started for.
 */
public class CustomerConfigurationItem extends ConfigurationItem<CustomerInfo> {

    public CustomerConfigurationItem(CustomerPartnerData customerPartnerData, ExecutorService executor,
                                     Consumer<CustomerInfo> callback) {
        // customerPartnerData must be non-null, because its fields are read directly here.
        super(new CustomerInfo(customerPartnerData.getFleetId()).withPartnerName(customerPartnerData.getPartnerName()),
                executor, callback);
    }
}
