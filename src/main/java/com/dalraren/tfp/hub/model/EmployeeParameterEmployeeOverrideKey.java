/*
 * Carries the employee key and employee parameter key of a single-employee override without its
 * value, mapped by Gson under employeeId and employeeParameterId. Equality and hash cover exactly
 * these two fields, so instances can act as lookup keys in hash-based collections as long as their
 * fields are not changed once stored.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of an employee parameter override for one employee.
 */
public class EmployeeParameterEmployeeOverrideKey {
    @SerializedName("employeeId")
    private EmployeeKey employeeId;

    @SerializedName("employeeParameterId")
    private EmployeeParameterKey employeeParameterId;

    public EmployeeParameterEmployeeOverrideKey employeeId(EmployeeKey employeeId) {
        this.employeeId = employeeId;
        return this;
    }

    public EmployeeKey getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(EmployeeKey employeeId) {
        this.employeeId = employeeId;
    }

    public EmployeeParameterEmployeeOverrideKey employeeParameterId(EmployeeParameterKey employeeParameterId) {
        this.employeeParameterId = employeeParameterId;
        return this;
    }

    public EmployeeParameterKey getEmployeeParameterId() {
        return employeeParameterId;
    }

    public void setEmployeeParameterId(EmployeeParameterKey employeeParameterId) {
        this.employeeParameterId = employeeParameterId;
    }

    /**
     * The getClass comparison, rather than instanceof, keeps an instance of any subclass from
     * being equal to an instance of this class, even when the field values match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EmployeeParameterEmployeeOverrideKey that = (EmployeeParameterEmployeeOverrideKey) o;
        return Objects.equals(employeeId, that.employeeId) &&
                Objects.equals(employeeParameterId, that.employeeParameterId);
    }

    /**
     * Objects.hash starts at 1 and folds in each field as 31 times the running result plus the
     * field's hash, with null counting as 0. A key with both fields null therefore hashes to 31 *
     * 31 = 961.
     */
    @Override
    public int hashCode() {
        return Objects.hash(employeeId, employeeParameterId);
    }

    @Override
    public String toString() {
        return "EmployeeParameterEmployeeOverrideKey{"
                + "employeeId=" + employeeId
                + ", employeeParameterId=" + employeeParameterId + "}";
    }
}
