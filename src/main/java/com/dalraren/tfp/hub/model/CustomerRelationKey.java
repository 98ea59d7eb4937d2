/*
 * Holds the customer and relation type that match the first two fields of a CustomerRelation,
 * leaving out the related customer. Equality and hashing use both fields. The fluent setters
 * return this, so a key can be built in one expression, for example new
 * CustomerRelationKey().customerId(new CustomerKey().shortName("c1")).relationCustomerType("t").
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a customer relation: the customer and the relation type.
 */
public class CustomerRelationKey {
    @SerializedName("customerId")
    private CustomerKey customerId;

    /**
     * Compared exactly, case included, so relation types that differ only in case give different
     * keys.
     */
    @SerializedName("relationCustomerType")
    private String relationCustomerType;

    public CustomerRelationKey customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public CustomerRelationKey relationCustomerType(String relationCustomerType) {
        this.relationCustomerType = relationCustomerType;
        return this;
    }

    public String getRelationCustomerType() {
        return relationCustomerType;
    }

    public void setRelationCustomerType(String relationCustomerType) {
        this.relationCustomerType = relationCustomerType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CustomerRelationKey that = (CustomerRelationKey) o;
        // customerId is compared through CustomerKey.equals, so two separately built keys with the
        // same short name and type are equal.
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(relationCustomerType, that.relationCustomerType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, relationCustomerType);
    }

    @Override
    public String toString() {
        return "CustomerRelationKey{"
                + "customerId=" + customerId
                + ", relationCustomerType=" + relationCustomerType + "}";
    }
}
