/*
 * Identifies an employee by customer and login id, and adds a static check of a raw Gson
 * JsonObject against this key's shape. The check runs in three stages: unknown fields, then
 * missing fields, then the shape of customerId. Every failure throws IllegalArgumentException with
 * the offending JSON in the message.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import java.util.Map;
import java.util.Objects;

/**
 * The key of an employee (driver): its customer and login id.
 */
public class EmployeeKey {
    @SerializedName("customerId")
    private CustomerKey customerId;

    @SerializedName("loginId")
    private String loginId;

    public EmployeeKey customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public EmployeeKey loginId(String loginId) {
        this.loginId = loginId;
        return this;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EmployeeKey that = (EmployeeKey) o;
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(loginId, that.loginId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, loginId);
    }

    @Override
    public String toString() {
        return "EmployeeKey{"
                + "customerId=" + customerId
                + ", loginId=" + loginId + "}";
    }

    /**
     * Checks that the JSON object has only this key's fields, and all of them.
     *
     * @throws IllegalArgumentException if it does not
     */
    public static void validateJsonObject(JsonObject jsonObj) {
        if (jsonObj == null) {
            throw new IllegalArgumentException("EmployeeKey is missing");
        }
        // Unknown fields are checked first, so {"x":1} fails as Unknown field x rather than as a
        // missing customerId.
        for (Map.Entry<String, JsonElement> entry : jsonObj.entrySet()) {
            if (!java.util.Set.of("customerId", "loginId").contains(entry.getKey())) {
                throw new IllegalArgumentException("Unknown field `" + entry.getKey() + "` in EmployeeKey: " + jsonObj);
            }
        }
        for (String required : new String[] {"customerId", "loginId"}) {
            // get returns null for an absent property and a JsonNull for an explicit null, so both
            // {"loginId":"d1"} and {"customerId":null,"loginId":"d1"} fail here on customerId.
            if (jsonObj.get(required) == null || jsonObj.get(required).isJsonNull()) {
                throw new IllegalArgumentException("Missing field `" + required + "` in EmployeeKey: " + jsonObj);
            }
        }
        // Calling get("customerId") without a null check works only because the loop above already
        // rejected an absent or null customerId. {"customerId":"c1","loginId":"d1"} fails here,
        // while {"customerId":{"shortName":"c1"},"loginId":"d1"} passes.
        if (!jsonObj.get("customerId").isJsonObject()
                || !jsonObj.getAsJsonObject("customerId").has("shortName")) {
            throw new IllegalArgumentException("Bad customerId in EmployeeKey: " + jsonObj);
        }
    }
}
