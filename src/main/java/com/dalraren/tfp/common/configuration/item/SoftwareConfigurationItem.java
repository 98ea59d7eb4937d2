/*
 * Holds the partner app version and the common library version, both read from the partner data at
 * construction. Nothing calls update, so the value never changes afterwards; republish resends it
 * to listeners added late.
 */
package com.dalraren.tfp.common.configuration.item;

import com.dalraren.tfp.common.configuration.SoftwareInfo;
import com.dalraren.tfp.common.software.SoftwarePartnerData;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/**
 * The versions of the partner app and of this library.
 */
public class SoftwareConfigurationItem extends ConfigurationItem<SoftwareInfo> {

    public SoftwareConfigurationItem(SoftwarePartnerData softwarePartnerData, ExecutorService executor,
                                     Consumer<SoftwareInfo> callback) {
        // softwarePartnerData must be non-null, because both versions are read from it directly.
        super(new SoftwareInfo()
                        .withPartnerSoftwareVersion(softwarePartnerData.getPartnerSoftwareVersion())
                        .withCommonSoftwareVersion(softwarePartnerData.getCommonVersion()),
                executor, callback);
    }
}
