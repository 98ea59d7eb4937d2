/*
 * Holds a fleet id and partner name in a mutable object whose with-methods set a field and return
 * the same instance, so setters can be chained after the no-arg constructor.
 */
package com.dalraren.tfp.common.customer;

import java.util.Objects;

public class CustomerPartnerData {

  private String fleetId;
  private String partnerName;

  public String getFleetId() {
    return fleetId;
  }

  /**
   * Changes this instance in place and returns it; changing a field after the object is stored in
   * a hash set or map key changes its hash code.
   */
  public CustomerPartnerData withFleetId(String fleetId) {
    this.fleetId = fleetId;
    return this;
  }

  public String getPartnerName() {
    return partnerName;
  }

  public CustomerPartnerData withPartnerName(String partnerName) {
    this.partnerName = partnerName;
    return this;
  }

  @Override
  public String toString() {
    return "CustomerPartnerData{" +
        "fleetId='" + fleetId + '\'' +
        ", partnerName='" + partnerName + '\'' +
        '}';
  }

  /**
   * Equal only for the exact same class with both fields matching, nulls matching nulls, in step
   * with the two fields hashed below.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CustomerPartnerData that = (CustomerPartnerData) o;
    return Objects.equals(fleetId, that.fleetId) &&
        Objects.equals(partnerName, that.partnerName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fleetId, partnerName);
  }
}
