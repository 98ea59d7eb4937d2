package com.dalraren.tfp.common;

import com.dalraren.tfp.common.customer.CustomerPartnerData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Watches the partner's customer: once a fleet is in use, an update naming another fleet
 * factory-resets the library, so nothing of the old fleet is kept or sent for the new one.
 */
public class CustomerMonitor implements PartnerDataListener<CustomerPartnerData> {
    private static final Logger log = LoggerFactory.getLogger(CustomerMonitor.class);

    private final FactoryResettable factoryResettable;
    private String fleetId;

    public CustomerMonitor(FactoryResettable factoryResettable) {
        this.factoryResettable = factoryResettable;
    }

    @Override
    public void onUpdate(CustomerPartnerData data) {
        String newFleetId = data == null ? null : data.getFleetId();
        if (newFleetId == null || newFleetId.isEmpty()) {
            return;
        }
        if (fleetId == null) {
            fleetId = newFleetId;
        } else if (!fleetId.equals(newFleetId)) {
            log.warn("Fleet changed from {} to {}: factory reset", fleetId, newFleetId);
            fleetId = newFleetId;
            new Thread(factoryResettable::factoryReset, "factory-reset").start();
        }
    }
}
