/*
 * Holds a device id, manufacturer, model and version as public final fields set once in the
 * constructor, with equality, hashing and text form covering all four.
 */
package com.dalraren.tfp.common.device;

import java.util.Objects;

/**
 *  Class containing unique device information for android devices.
 */
public class UniqueDeviceInfo {
  public final String uniqueDeviceId;
  public final String manufacturer;
  public final String model;
  public final String version;

  /**
   * The androidVersion argument is stored in the version field, and toString prints it under the
   * androidVersion label.
   */
  public UniqueDeviceInfo(String uniqueDeviceId, String manufacturer, String model, String androidVersion) {
    this.uniqueDeviceId = uniqueDeviceId;
    this.manufacturer = manufacturer;
    this.model = model;
    this.version = androidVersion;
  }

  /**
   * Equal only for the exact same class with all four fields matching, nulls included, in step
   * with the four fields hashed below.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UniqueDeviceInfo that = (UniqueDeviceInfo) o;
    return Objects.equals(uniqueDeviceId, that.uniqueDeviceId) &&
        Objects.equals(manufacturer, that.manufacturer) &&
        Objects.equals(model, that.model) &&
        Objects.equals(version, that.version);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uniqueDeviceId, manufacturer, model, version);
  }

  @Override
  public String toString() {
    return "UniqueDeviceInfo{" +
        "uniqueDeviceId='" + uniqueDeviceId + '\'' +
        ", manufacturer='" + manufacturer + '\'' +
        ", model='" + model + '\'' +
        ", androidVersion='" + version + '\'' +
        '}';
  }

}
