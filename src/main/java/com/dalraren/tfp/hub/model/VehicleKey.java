/*
 * Identifies a vehicle by customer key and name, as Gson-mapped fields with fluent setters and
 * equality over both. The static check vets a raw JSON object before it becomes a key. It rejects
 * null, any field other than the two known ones, either field absent or JSON null, and a
 * customerId that is not an object with a shortName member.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import java.util.Map;
import java.util.Objects;

/**
 * The key of a vehicle: its customer and its name.
 */
public class VehicleKey {
    @SerializedName("customerId")
    private CustomerKey customerId;

    @SerializedName("name")
    private String name;

    public VehicleKey customerId(CustomerKey customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerKey getCustomerId() {
        return customerId;
    }

    public void setCustomerId(CustomerKey customerId) {
        this.customerId = customerId;
    }

    public VehicleKey name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VehicleKey that = (VehicleKey) o;
        return Objects.equals(customerId, that.customerId) &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, name);
    }

    @Override
    public String toString() {
        return "VehicleKey{"
                + "customerId=" + customerId
                + ", name=" + name + "}";
    }

    /**
     * Checks that the JSON object has only this key's fields, and all of them.
     *
     * @throws IllegalArgumentException if it does not
     */
    public static void validateJsonObject(JsonObject jsonObj) {
        if (jsonObj == null) {
            throw new IllegalArgumentException("VehicleKey is missing");
        }
        // Unknown fields are checked before missing ones, so an object with an extra field and no
        // name reports the extra field.
        for (Map.Entry<String, JsonElement> entry : jsonObj.entrySet()) {
            if (!java.util.Set.of("customerId", "name").contains(entry.getKey())) {
                throw new IllegalArgumentException("Unknown field `" + entry.getKey() + "` in VehicleKey: " + jsonObj);
            }
        }
        for (String required : new String[] {"customerId", "name"}) {
            // An absent member gives null and an explicit null gives JsonNull; both count as
            // missing.
            if (jsonObj.get(required) == null || jsonObj.get(required).isJsonNull()) {
                throw new IllegalArgumentException("Missing field `" + required + "` in VehicleKey: " + jsonObj);
            }
        }
        // Only the presence of shortName is tested, so {"shortName": null} passes while a string
        // customerId fails. The type of name is never checked.
        if (!jsonObj.get("customerId").isJsonObject()
                || !jsonObj.getAsJsonObject("customerId").has("shortName")) {
            throw new IllegalArgumentException("Bad customerId in VehicleKey: " + jsonObj);
        }
    }
}
