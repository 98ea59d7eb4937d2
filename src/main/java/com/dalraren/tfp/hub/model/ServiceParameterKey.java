/*
 * Identifies a customer's service parameter by the customer key and the parameter name key, the
 * same two fields ServiceParameter carries beside its value, mapped by Gson under customerId and
 * serviceParameterNameId. Because equals and hashCode use both fields and nothing else, it can key
 * hash maps and sets as long as the fields are not changed after insertion.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * The key of a service parameter of a customer.
 */
public class ServiceParameterKey {
    @SerializedName("customerId")
    private CustomerKey customerId;

    @SerializedName("serviceParameterNameId")
    private ServiceParameterNameKey serviceParameterNameId;

    public ServiceParameterKey customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public ServiceParameterKey serviceParameterNameId(ServiceParameterNameKey serviceParameterNameId) {
        this.serviceParameterNameId = serviceParameterNameId;
        return this;
    }

    public ServiceParameterNameKey getServiceParameterNameId() {
        return serviceParameterNameId;
    }

    public void setServiceParameterNameId(ServiceParameterNameKey serviceParameterNameId) {
        this.serviceParameterNameId = serviceParameterNameId;
    }

    /**
     * Both the customer key and the name key must be equal; a key whose customer matches but whose
     * name differs is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServiceParameterKey that = (ServiceParameterKey) o;
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(serviceParameterNameId, that.serviceParameterNameId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, serviceParameterNameId);
    }

    /**
     * Nested keys appear through their own toString, and an unset field prints as null.
     */
    @Override
    public String toString() {
        return "ServiceParameterKey{"
                + "customerId=" + customerId
                + ", serviceParameterNameId=" + serviceParameterNameId + "}";
    }
}
