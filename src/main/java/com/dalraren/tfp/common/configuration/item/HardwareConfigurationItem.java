/*
 * Tracks the partner's device type as HardwareInfo. The constructor's data gives the first value.
 * Each later update is converted and handed to update on the executor, which tells the callback
 * only when the new info is not equal to the current one.
 */
package com.dalraren.tfp.common.configuration.item;

import com.dalraren.tfp.common.PartnerDataListener;
import com.dalraren.tfp.common.configuration.HardwareInfo;
import com.dalraren.tfp.common.device.DeviceTypePartnerData;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/**
 * The partner device type, following the partner's device type updates.
 */
public class HardwareConfigurationItem extends ConfigurationItem<HardwareInfo>
        implements PartnerDataListener<DeviceTypePartnerData> {

    public HardwareConfigurationItem(DeviceTypePartnerData deviceTypePartnerData, ExecutorService executor,
                                     Consumer<HardwareInfo> callback) {
        super(toInfo(deviceTypePartnerData), executor, callback);
    }

    private static HardwareInfo toInfo(DeviceTypePartnerData data) {
        // Null data still yields a HardwareInfo, with a null device type, so this path never makes
        // the current value null.
        return new HardwareInfo().withDeviceType(data == null ? null : data.getDeviceType());
    }

    @Override
    public void onUpdate(DeviceTypePartnerData data) {
        // Submitting keeps each change on the configuration executor, like every other update.
        executor.submit(() -> update(toInfo(data)));
    }
}
