/*
 * Pairs a customer key and an employee parameter key with a string value, which Gson reads and
 * writes under the JSON keys customerId, employeeParameterId and value. The fluent methods let a
 * caller build one in a single chained expression, such as new
 * EmployeeParameterCustomerOverride().customerId(c).employeeParameterId(p).value(v).
 * EmployeeParameterCustomerOverrideKey holds the same two key fields without the value.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * An employee parameter value set for all employees of a customer.
 */
public class EmployeeParameterCustomerOverride {
    @SerializedName("customerId")
    private CustomerKey customerId;

    @SerializedName("employeeParameterId")
    private EmployeeParameterKey employeeParameterId;

    @SerializedName("value")
    private String value;

    public EmployeeParameterCustomerOverride customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public EmployeeParameterCustomerOverride employeeParameterId(EmployeeParameterKey employeeParameterId) {
        this.employeeParameterId = employeeParameterId;
        return this;
    }

    public EmployeeParameterKey getEmployeeParameterId() {
        return employeeParameterId;
    }

    public void setEmployeeParameterId(EmployeeParameterKey employeeParameterId) {
        this.employeeParameterId = employeeParameterId;
    }

    public EmployeeParameterCustomerOverride value(String value) {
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
     * Compares all three fields, value included, so overrides for one customer and parameter with
     * values such as "5" and "6" are unequal. The two key fields are compared through their own
     * equals methods.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EmployeeParameterCustomerOverride that = (EmployeeParameterCustomerOverride) o;
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(employeeParameterId, that.employeeParameterId) &&
                Objects.equals(value, that.value);
    }

    /**
     * The hash is built from the same three fields as equals, so equal objects hash alike. Setting
     * a field after the object is stored in a hash set or map changes its hash, and the stored
     * entry can then no longer be found by lookup.
     */
    @Override
    public int hashCode() {
        return Objects.hash(customerId, employeeParameterId, value);
    }

    @Override
    public String toString() {
        return "EmployeeParameterCustomerOverride{"
                + "customerId=" + customerId
                + ", employeeParameterId=" + employeeParameterId
                + ", value=" + value + "}";
    }
}
