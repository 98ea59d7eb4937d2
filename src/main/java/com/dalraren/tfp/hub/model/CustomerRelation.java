/*
 * Links one customer to another under a relation type, with both customers held as CustomerKey
 * objects. CustomerRelationKey holds the same customerId and relationCustomerType fields but not
 * relationCustomerId. All three fields take part in equality and hashing.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A relation from a customer to another customer, by relation type.
 */
public class CustomerRelation {
    @SerializedName("customerId")
    private CustomerKey customerId;

    /**
     * A plain String rather than an enum, so the setters accept any text, including null or an
     * empty string, and comparison is case-sensitive.
     */
    @SerializedName("relationCustomerType")
    private String relationCustomerType;

    /**
     * A second CustomerKey, which may name the same customer as customerId; nothing in this class
     * compares the two.
     */
    @SerializedName("relationCustomerId")
    private CustomerKey relationCustomerId;

    public CustomerRelation customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public CustomerRelation relationCustomerType(String relationCustomerType) {
        this.relationCustomerType = relationCustomerType;
        return this;
    }

    public String getRelationCustomerType() {
        return relationCustomerType;
    }

    public void setRelationCustomerType(String relationCustomerType) {
        this.relationCustomerType = relationCustomerType;
    }

    public CustomerRelation relationCustomerId(CustomerKey relationCustomerId) {
        this.relationCustomerId = relationCustomerId;
        return this;
    }

    public CustomerKey getRelationCustomerId() {
        return relationCustomerId;
    }

    public void setRelationCustomerId(CustomerKey relationCustomerId) {
        this.relationCustomerId = relationCustomerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CustomerRelation that = (CustomerRelation) o;
        // All three fields must match, so two relations with the same customer and type but
        // pointing at different customers are unequal.
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(relationCustomerType, that.relationCustomerType) &&
                Objects.equals(relationCustomerId, that.relationCustomerId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, relationCustomerType, relationCustomerId);
    }

    @Override
    public String toString() {
        return "CustomerRelation{"
                + "customerId=" + customerId
                + ", relationCustomerType=" + relationCustomerType
                + ", relationCustomerId=" + relationCustomerId + "}";
    }
}
