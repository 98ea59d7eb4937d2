/*
 * Carries one device type string, set through the chained withDeviceType, with value equality on
 * that field.
 */
package com.dalraren.tfp.common.device;

import java.util.Objects;

public class DeviceTypePartnerData {

  private String deviceType;

  public String getDeviceType() {
    return deviceType;
  }

  public DeviceTypePartnerData withDeviceType(String deviceType) {
    this.deviceType = deviceType;
    return this;
  }

  /**
   * Requires the exact same class, so a subclass instance never equals this one; two null device
   * types compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeviceTypePartnerData that = (DeviceTypePartnerData) o;
    return Objects.equals(deviceType, that.deviceType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(deviceType);
  }

  @Override
  public String toString() {
    return "DeviceTypePartnerData{" +
        "deviceType='" + deviceType + '\'' +
        '}';
  }
}
