package com.dalraren.tfp.common.vehicle;

import java.util.Objects;

/**
 * The vehicle as the partner knows it: its VIN and the partner's name (id) for it.
 */
public class VehiclePartnerData {

  private final String vin;
  private final String vehicleName;

  public VehiclePartnerData(String vin, String vehicleName) {
    this.vin = vin;
    this.vehicleName = vehicleName;
  }

  /**
   * Copies that; a null source gives an empty copy.
   */
  public VehiclePartnerData(VehiclePartnerData that) {
    this(that == null ? null : that.vin, that == null ? null : that.vehicleName);
  }

  public String getVin() {
    return vin;
  }

  public String getVehicleName() {
    return vehicleName;
  }

  @Override
  public String toString() {
    return "VehiclePartnerData{" +
        "vin='" + vin + '\'' +
        ", vehicleName='" + vehicleName + '\'' +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VehiclePartnerData that = (VehiclePartnerData) o;
    return Objects.equals(vin, that.vin) && Objects.equals(vehicleName, that.vehicleName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(vin, vehicleName);
  }
}
