/*
 * A mutable holder whose with-methods return this so they can be chained, e.g. new
 * SoftwarePartnerData().withPartnerSoftwareVersion(a).withCommonVersion(b); toString prints both
 * quoted, and an unset one as null.
 */
package com.dalraren.tfp.common.software;

/**
 * The partner app's version and the common library's version.
 */
public class SoftwarePartnerData {

  private String partnerSoftwareVersion;
  private String commonVersion;

  public String getPartnerSoftwareVersion() {
    return partnerSoftwareVersion;
  }

  public SoftwarePartnerData withPartnerSoftwareVersion(String partnerSoftwareVersion) {
    this.partnerSoftwareVersion = partnerSoftwareVersion;
    return this;
  }

  public String getCommonVersion() {
    return commonVersion;
  }

  public SoftwarePartnerData withCommonVersion(String commonVersion) {
    this.commonVersion = commonVersion;
    return this;
  }

  @Override
  public String toString() {
    return "SoftwarePartnerData{" +
        "partnerSoftwareVersion='" + partnerSoftwareVersion + '\'' +
        ", commonVersion='" + commonVersion + '\'' +
        '}';
  }
}
