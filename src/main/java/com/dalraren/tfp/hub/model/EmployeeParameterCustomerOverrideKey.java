/*
 * Holds just the customer key and employee parameter key, the same pair that
 * EmployeeParameterCustomerOverride carries next to its value, mapped by Gson under customerId and
 * employeeParameterId. Because equals and hashCode cover both fields, instances can serve as map
 * keys or set members, provided neither field changes while stored.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a customer-wide employee parameter override.
 */
public class EmployeeParameterCustomerOverrideKey {
    @SerializedName("customerId")
    private CustomerKey customerId;

    @SerializedName("employeeParameterId")
    private EmployeeParameterKey employeeParameterId;

    public EmployeeParameterCustomerOverrideKey customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public EmployeeParameterCustomerOverrideKey employeeParameterId(EmployeeParameterKey employeeParameterId) {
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
     * Both keys must match by their own equals. A key with one field null equals only another key
     * that has the same field null and the other field equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EmployeeParameterCustomerOverrideKey that = (EmployeeParameterCustomerOverrideKey) o;
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(employeeParameterId, that.employeeParameterId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, employeeParameterId);
    }

    /**
     * Concatenation renders each nested key with its own toString, or as the text null when the
     * field is unset.
     */
    @Override
    public String toString() {
        return "EmployeeParameterCustomerOverrideKey{"
                + "customerId=" + customerId
                + ", employeeParameterId=" + employeeParameterId + "}";
    }
}
