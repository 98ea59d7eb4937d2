/*
 * Mutable holder for a device type, with equality based on that one value.
 */
package com.dalraren.tfp.common.configuration;

import java.util.Objects;

public class HardwareInfo {

    /**
     * Null until withDeviceType is called; two instances whose types are both null are equal.
     */
    private String deviceType;

    public String getDeviceType() {
        return deviceType;
    }

    public HardwareInfo withDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    @Override
    public String toString() {
        return "HardwareInfo{" +
                "deviceType='" + deviceType + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HardwareInfo that = (HardwareInfo) o;
        return Objects.equals(deviceType, that.deviceType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceType);
    }
}
