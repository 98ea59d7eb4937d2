/*
 * Binds a customer key and a service parameter name key to a string value, with Gson mapping them
 * under customerId, serviceParameterNameId and value. ServiceParameterKey holds the same two key
 * fields without the value, and ServiceParameterNameKey wraps the bare name. The fluent methods
 * return this, so the three fields can be filled in one chained call.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A service parameter value of a customer.
 */
public class ServiceParameter {
    @SerializedName("customerId")
    private CustomerKey customerId;

    @SerializedName("serviceParameterNameId")
    private ServiceParameterNameKey serviceParameterNameId;

    /**
     * The value is kept as a string of any form. No parsing or checking is done here, and it may
     * be null.
     */
    @SerializedName("value")
    private String value;

    public ServiceParameter customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public ServiceParameter serviceParameterNameId(ServiceParameterNameKey serviceParameterNameId) {
        this.serviceParameterNameId = serviceParameterNameId;
        return this;
    }

    public ServiceParameterNameKey getServiceParameterNameId() {
        return serviceParameterNameId;
    }

    public void setServiceParameterNameId(ServiceParameterNameKey serviceParameterNameId) {
        this.serviceParameterNameId = serviceParameterNameId;
    }

    public ServiceParameter value(String value) {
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
     * Equal only when customer, parameter name and value all match, each compared through
     * Objects.equals. Nulls on both sides count as equal, and the nested keys use their own
     * equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServiceParameter that = (ServiceParameter) o;
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(serviceParameterNameId, that.serviceParameterNameId) &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, serviceParameterNameId, value);
    }

    @Override
    public String toString() {
        return "ServiceParameter{"
                + "customerId=" + customerId
                + ", serviceParameterNameId=" + serviceParameterNameId
                + ", value=" + value + "}";
    }
}
