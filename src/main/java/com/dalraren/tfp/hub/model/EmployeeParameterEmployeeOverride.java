/*
 * Pairs one employee's key and an employee parameter key with a string value, mapped by Gson under
 * employeeId, employeeParameterId and value. It has the same shape as
 * EmployeeParameterCustomerOverride, with an EmployeeKey in place of the CustomerKey, and
 * EmployeeParameterEmployeeOverrideKey holds the two key fields without the value. The fluent
 * methods return this, so an instance can be built and filled in one expression.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * An employee parameter value set for one employee.
 */
public class EmployeeParameterEmployeeOverride {
    /**
     * Gson leaves this null when the JSON has no employeeId, since no constructor sets a default.
     */
    @SerializedName("employeeId")
    private EmployeeKey employeeId;

    @SerializedName("employeeParameterId")
    private EmployeeParameterKey employeeParameterId;

    @SerializedName("value")
    private String value;

    public EmployeeParameterEmployeeOverride employeeId(EmployeeKey employeeId) {
        this.employeeId = employeeId;
        return this;
    }

    public EmployeeKey getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(EmployeeKey employeeId) {
        this.employeeId = employeeId;
    }

    public EmployeeParameterEmployeeOverride employeeParameterId(EmployeeParameterKey employeeParameterId) {
        this.employeeParameterId = employeeParameterId;
        return this;
    }

    public EmployeeParameterKey getEmployeeParameterId() {
        return employeeParameterId;
    }

    public void setEmployeeParameterId(EmployeeParameterKey employeeParameterId) {
        this.employeeParameterId = employeeParameterId;
    }

    public EmployeeParameterEmployeeOverride value(String value) {
        this.value = value;
        return this;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * All three fields take part, so a changed value makes an otherwise matching override unequal;
     * Objects.equals treats two null fields as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EmployeeParameterEmployeeOverride that = (EmployeeParameterEmployeeOverride) o;
        return Objects.equals(employeeId, that.employeeId) &&
                Objects.equals(employeeParameterId, that.employeeParameterId) &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(employeeId, employeeParameterId, value);
    }

    @Override
    public String toString() {
        return "EmployeeParameterEmployeeOverride{"
                + "employeeId=" + employeeId
                + ", employeeParameterId=" + employeeParameterId
                + ", value=" + value + "}";
    }
}
