/*
 * Mutable holder of a fleet id and a partner name; the fluent with-setters change this object and
 * return it.
 */
package com.dalraren.tfp.common.configuration;

import java.util.Objects;

public class CustomerInfo {
    private String fleetId;
    private String partnerName;

    /**
     * partnerName stays null until withPartnerName is called.
     */
    public CustomerInfo(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getFleetId() {
        return fleetId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public CustomerInfo withFleetId(String fleetId) {
        this.fleetId = fleetId;
        return this;
    }

    public CustomerInfo withPartnerName(String partnerName) {
        this.partnerName = partnerName;
        return this;
    }

    @Override
    public String toString() {
        return "CustomerInfo{" +
                "fleetId='" + fleetId + '\'' +
                ", partnerName='" + partnerName + '\'' +
                '}';
    }

    /**
     * Equality and hash cover both fields, so changing either one after the object is used as a
     * hash key changes its bucket.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomerInfo that = (CustomerInfo) o;
        return Objects.equals(fleetId, that.fleetId) &&
                Objects.equals(partnerName, that.partnerName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fleetId, partnerName);
    }
}
