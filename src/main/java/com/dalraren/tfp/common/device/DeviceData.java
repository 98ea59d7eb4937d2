/*
 * Wraps one unique device id in a mutable value object, built empty, from an id, or by chaining
 * withUniqueDeviceId.
 */
package com.dalraren.tfp.common.device;

import java.util.Objects;

public class DeviceData {

  private String uniqueDeviceId;

  /**
   * Default constructor
   */
  public DeviceData() {
  }

  public DeviceData(String uniqueDeviceId) {
    this.uniqueDeviceId = uniqueDeviceId;
  }

  public String getUniqueDeviceId() {
    return uniqueDeviceId;
  }

  /**
   * Sets the field on this same instance and returns it, so it can follow the no-arg constructor
   * in one expression.
   */
  public DeviceData withUniqueDeviceId(String uniqueDeviceId) {
    this.uniqueDeviceId = uniqueDeviceId;
    return this;
  }

  @Override
  public String toString() {
    return "DeviceData{" +
        "uniqueDeviceId='" + uniqueDeviceId + '\'' +
        '}';
  }

  /**
   * Equal only for the exact same class with matching ids, two null ids included.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeviceData that = (DeviceData) o;
    return Objects.equals(uniqueDeviceId, that.uniqueDeviceId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uniqueDeviceId);
  }
}
