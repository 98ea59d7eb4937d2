/*
 * Carries the partner's driver id and name. equals and hashCode cover all three fields with
 * null-safe comparison, so instances with the same values, nulls included, are equal and hash
 * alike.
 */
package com.dalraren.tfp.common.driver;

import java.util.Objects;

/**
 * The driver as the partner knows them. Equality covers all three fields.
 */
public class DriverPartnerData {

  private String partnerDriverId;
  private String firstName;
  private String lastName;

  public DriverPartnerData(String partnerDriverId, String firstName, String lastName) {
    this.partnerDriverId = partnerDriverId;
    this.firstName = firstName;
    this.lastName = lastName;
  }

  /**
   * Copies that; a null source gives an empty copy.
   */
  public DriverPartnerData(DriverPartnerData that) {
    this(that == null ? null : that.partnerDriverId,
        that == null ? null : that.firstName,
        that == null ? null : that.lastName);
  }

  public String getPartnerDriverId() {
    return partnerDriverId;
  }

  /**
   * The id is the only field with a setter; changing it on an instance held as a hash key changes
   * its hash code.
   */
  public void setPartnerDriverId(String partnerDriverId) {
    this.partnerDriverId = partnerDriverId;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  @Override
  public String toString() {
    return "DriverPartnerData{" +
        "partnerDriverId='" + partnerDriverId + '\'' +
        ", firstName='" + firstName + '\'' +
        ", lastName='" + lastName + '\'' +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing with getClass means an instance of a subclass never equals a plain
    // DriverPartnerData, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DriverPartnerData that = (DriverPartnerData) o;
    return Objects.equals(partnerDriverId, that.partnerDriverId) &&
        Objects.equals(firstName, that.firstName) &&
        Objects.equals(lastName, that.lastName);
  }

  @Override
  public int hashCode() {
    // Objects.hash accepts null fields, which keeps it consistent with the null-safe equals.
    return Objects.hash(partnerDriverId, firstName, lastName);
  }
}
