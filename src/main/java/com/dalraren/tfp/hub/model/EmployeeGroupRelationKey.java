/*
 * Holds the same two keys as EmployeeGroupRelation. That relation has no further fields, so the
 * key and the relation carry identical data as different types. Equality and hashing use both
 * keys, each compared down to its nested customer short name.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of an employee's membership of a group.
 */
public class EmployeeGroupRelationKey {
    @SerializedName("employeeGroupId")
    private EmployeeGroupKey employeeGroupId;

    @SerializedName("employeeId")
    private EmployeeKey employeeId;

    /**
     * Stores the given reference, so later changes to that EmployeeGroupKey also change this key's
     * equals and hashCode.
     */
    public EmployeeGroupRelationKey employeeGroupId(EmployeeGroupKey employeeGroupId) {
        this.employeeGroupId = employeeGroupId;
        return this;
    }

    public EmployeeGroupKey getEmployeeGroupId() {
        return employeeGroupId;
    }

    public void setEmployeeGroupId(EmployeeGroupKey employeeGroupId) {
        this.employeeGroupId = employeeGroupId;
    }

    public EmployeeGroupRelationKey employeeId(EmployeeKey employeeId) {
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
        EmployeeGroupRelationKey that = (EmployeeGroupRelationKey) o;
        // Matches only when both the group key and the employee key match, so one employee in two
        // groups yields two distinct keys.
        return Objects.equals(employeeGroupId, that.employeeGroupId) &&
                Objects.equals(employeeId, that.employeeId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(employeeGroupId, employeeId);
    }

    @Override
    public String toString() {
        return "EmployeeGroupRelationKey{"
                + "employeeGroupId=" + employeeGroupId
                + ", employeeId=" + employeeId + "}";
    }
}
