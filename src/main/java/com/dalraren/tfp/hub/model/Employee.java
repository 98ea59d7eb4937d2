/*
 * Carries a person scoped to a customer: the customer as a nested CustomerKey, a login id, and
 * first and last names. EmployeeKey holds the customerId and loginId fields alone, and
 * EmployeeGroupRelation refers to an employee through that key type.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * An employee (driver) of a customer.
 */
public class Employee {
    @SerializedName("customerId")
    private CustomerKey customerId;

    /**
     * Paired with customerId in EmployeeKey, so the same login id under two customers gives two
     * different keys.
     */
    @SerializedName("loginId")
    private String loginId;

    /**
     * The name fields are not part of EmployeeKey, so changing them leaves a key built from
     * customerId and loginId unchanged but does change this object's equals and hashCode.
     */
    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    public Employee customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public Employee loginId(String loginId) {
        this.loginId = loginId;
        return this;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public Employee firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Employee lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Employee that = (Employee) o;
        // All four fields must match, so two objects for the same login whose names differ are
        // unequal.
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(loginId, that.loginId) &&
                Objects.equals(firstName, that.firstName) &&
                Objects.equals(lastName, that.lastName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, loginId, firstName, lastName);
    }

    @Override
    public String toString() {
        return "Employee{"
                + "customerId=" + customerId
                + ", loginId=" + loginId
                + ", firstName=" + firstName
                + ", lastName=" + lastName + "}";
    }
}
