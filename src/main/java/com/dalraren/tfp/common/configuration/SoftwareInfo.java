/*
 * Mutable pair of version strings, one for the partner application and one for the common library,
 * compared field by field.
 */
package com.dalraren.tfp.common.configuration;

import java.util.Objects;

public class SoftwareInfo {
    /**
     * Both fields start null; no constructor sets them, so only the with-setters fill them in.
     */
    private String partnerSoftwareVersion;
    private String commonSoftwareVersion;

    public String getPartnerSoftwareVersion() {
        return partnerSoftwareVersion;
    }

    public String getCommonSoftwareVersion() {
        return commonSoftwareVersion;
    }

    public SoftwareInfo withPartnerSoftwareVersion(String partnerSoftwareVersion) {
        this.partnerSoftwareVersion = partnerSoftwareVersion;
        return this;
    }

    public SoftwareInfo withCommonSoftwareVersion(String commonSoftwareVersion) {
        this.commonSoftwareVersion = commonSoftwareVersion;
        return this;
    }

    @Override
    public String toString() {
        return "SoftwareInfo{" +
                "partnerSoftwareVersion='" + partnerSoftwareVersion + '\'' +
                ", commonSoftwareVersion='" + commonSoftwareVersion + '\'' +
                '}';
    }

    /**
     * Objects.equals treats two nulls as equal, so two unfilled instances compare equal and share
     * a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SoftwareInfo that = (SoftwareInfo) o;
        return Objects.equals(partnerSoftwareVersion, that.partnerSoftwareVersion) &&
                Objects.equals(commonSoftwareVersion, that.commonSoftwareVersion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(partnerSoftwareVersion, commonSoftwareVersion);
    }
}
