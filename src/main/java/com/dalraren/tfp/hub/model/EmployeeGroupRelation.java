/*
 * Links an employee to a group by holding two keys, an EmployeeGroupKey and an EmployeeKey. Each
 * key carries its own customerId, and this class does not compare the two.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * An employee's membership of a group.
 */
public class EmployeeGroupRelation {
    @SerializedName("employeeGroupId")
    private EmployeeGroupKey employeeGroupId;

    @SerializedName("employeeId")
    private EmployeeKey employeeId;

    public EmployeeGroupRelation employeeGroupId(EmployeeGroupKey employeeGroupId) {
        this.employeeGroupId = employeeGroupId;
        return this;
    }

    public EmployeeGroupKey getEmployeeGroupId() {
        return employeeGroupId;
    }

    public void setEmployeeGroupId(EmployeeGroupKey employeeGroupId) {
        this.employeeGroupId = employeeGroupId;
    }

    public EmployeeGroupRelation employeeId(EmployeeKey employeeId) {
        this.employeeId = employeeId;
        return this;
    }

    public EmployeeKey getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(EmployeeKey employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EmployeeGroupRelation that = (EmployeeGroupRelation) o;
        // Compares both keys through their own equals, down to the CustomerKey short names inside
        // each.
        return Objects.equals(employeeGroupId, that.employeeGroupId) &&
                Objects.equals(employeeId, that.employeeId);
    }

    @Override
    public int hashCode() {
        // Hashes the two nested keys, so the result changes whenever any short name, group name or
        // login id inside them changes.
        return Objects.hash(employeeGroupId, employeeId);
    }

    @Override
    public String toString() {
        // Produces nested text, for example
        // EmployeeGroupRelation{employeeGroupId=EmployeeGroupKey{customerId=CustomerKey{shortName=c1},
        // name=g}, employeeId=EmployeeKey{customerId=CustomerKey{shortName=c1}, loginId=d1}}.
        return "EmployeeGroupRelation{"
                + "employeeGroupId=" + employeeGroupId
                + ", employeeId=" + employeeId + "}";
    }
}
