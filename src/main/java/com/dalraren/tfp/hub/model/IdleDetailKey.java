/*
 * Holds a two-part key made of a vehicle key and an offset date-time, and maps it to and from JSON
 * through the shared Gson from JSON.getGson(). On reads, the nested CustomTypeAdapterFactory first
 * parses input into a JsonElement tree, checks it with validateJsonObject against the static
 * openapiFields and openapiRequiredFields sets, and only then lets Gson's reflective delegate bind
 * the tree to the fields. Writes go through the delegate with no checks. The fluent methods and
 * setters change the same two fields that equals, hashCode and toString read.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalraren.tfp.hub.handler.JSON;

import jakarta.annotation.Nonnull;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class IdleDetailKey {
    public static final String SERIALIZED_NAME_VEHICLE_ID = "vehicleId";
    /**
     * The JSON key comes from this constant, but the same string is also written out literally in
     * openapiFields, openapiRequiredFields and validateJsonObject, so changing the wire name means
     * changing all of those.
     */
    @SerializedName(SERIALIZED_NAME_VEHICLE_ID)
    private VehicleKey vehicleId;

    public static final String SERIALIZED_NAME_START_DATE = "startDate";
    @SerializedName(SERIALIZED_NAME_START_DATE)
    private OffsetDateTime startDate;

    /**
     * Sets the field and returns this, so calls chain, e.g. new
     * IdleDetailKey().vehicleId(v).startDate(t).
     */
    public IdleDetailKey vehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    /**
     * Get vehicleId
     *
     * @return vehicleId
     */
    @Nonnull
    public VehicleKey getVehicleId() {
        // Returns the stored reference, which is null until a setter runs or Gson binds a value;
        // validateJsonObject runs only on the Gson read path, never from setters.
        return vehicleId;
    }

    public void setVehicleId(VehicleKey vehicleId) {
        this.vehicleId = vehicleId;
    }

    public IdleDetailKey startDate(OffsetDateTime startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * Get startDate
     *
     * @return startDate
     */
    @Nonnull
    public OffsetDateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(OffsetDateTime startDate) {
        this.startDate = startDate;
    }

    /**
     * Uses getClass instead of instanceof, so a subclass instance never equals a plain
     * IdleDetailKey with the same fields. Objects.equals treats two null fields as equal.
     * OffsetDateTime.equals also compares the offset, so two start dates naming the same instant
     * at different offsets are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IdleDetailKey idleDetailKey = (IdleDetailKey) o;
        return Objects.equals(this.vehicleId, idleDetailKey.vehicleId) &&
                Objects.equals(this.startDate, idleDetailKey.startDate);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields that equals compares, so equal keys always hash alike, as
        // HashMap and HashSet lookups need.
        return Objects.hash(vehicleId, startDate);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class IdleDetailKey {\n");
        // Nested values go through toIndentedString so a multi-line VehicleKey text stays indented
        // under its label.
        sb.append("    vehicleId: ").append(toIndentedString(vehicleId)).append("\n");
        sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Example: "a\nb" becomes "a\n    b"; a null argument prints the word null instead of
        // throwing.
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Every property name validateJsonObject accepts; any other key in the input is rejected. Both
     * sets are public and mutable, so a change made anywhere affects all later validations.
     */
    public static HashSet<String> openapiFields;
    public static HashSet<String> openapiRequiredFields;

    static {
        openapiFields = new HashSet<String>();
        openapiFields.add("vehicleId");
        openapiFields.add("startDate");

        // Both properties are required, so a payload missing either one fails before any binding.
        openapiRequiredFields = new HashSet<String>();
        openapiRequiredFields.add("vehicleId");
        openapiRequiredFields.add("startDate");
    }

    /**
     * Validates the JSON Object and throws an exception if issues found
     *
     * @param jsonObj JSON Object
     * @throws IllegalArgumentException if the JSON Object is invalid with respect to IdleDetailKey
     */
    public static void validateJsonObject(JsonObject jsonObj) throws IOException {
        // With the required set filled as in the static block, a null object throws here and the
        // message lists the required names.
        if (jsonObj == null) {
            if (!IdleDetailKey.openapiRequiredFields.isEmpty()) { // has required fields but JSON object is null
                throw new IllegalArgumentException(String.format("The required field(s) %s in IdleDetailKey is not found in the empty JSON string", IdleDetailKey.openapiRequiredFields.toString()));
            }
        }

        // Unknown keys are checked before required ones, so {"x":1} fails on x, not on the missing
        // vehicleId.
        Set<Map.Entry<String, JsonElement>> entries = jsonObj.entrySet();
        // check to see if the JSON string contains additional fields
        for (Map.Entry<String, JsonElement> entry : entries) {
            if (!IdleDetailKey.openapiFields.contains(entry.getKey())) {
                throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `IdleDetailKey` properties. JSON: %s", entry.getKey(), jsonObj.toString()));
            }
        }

        // check to make sure all required properties/fields are present in the JSON string
        for (String requiredField : IdleDetailKey.openapiRequiredFields) {
            // get returns null only for an absent key; a key given as JSON null is present and
            // passes this check.
            if (jsonObj.get(requiredField) == null) {
                throw new IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonObj.toString()));
            }
        }
        // validate the required field `vehicleId`
        VehicleKey.validateJsonObject(jsonObj.getAsJsonObject("vehicleId"));
    }

    public static IdleDetailKey fromJson(String jsonString) throws IOException {
        // If the CustomTypeAdapterFactory is registered on this Gson, validation runs before
        // binding and a bad payload surfaces as IllegalArgumentException.
        return JSON.getGson().fromJson(jsonString, IdleDetailKey.class);
    }

    public String toJson() {
        return JSON.getGson().toJson(this);
    }

    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson to try the next factory. isAssignableFrom makes the
            // factory claim subclasses of IdleDetailKey as well.
            if (!IdleDetailKey.class.isAssignableFrom(type.getRawType())) {
                return null;
            }

            // getDelegateAdapter skips this factory and yields the adapter Gson would use without
            // it. Asking getAdapter for IdleDetailKey here would return this factory's adapter
            // again and recurse.
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            final TypeAdapter<IdleDetailKey> thisAdapter
                    = gson.getDelegateAdapter(this, TypeToken.get(IdleDetailKey.class));

            // nullSafe wraps the adapter so a JSON null reads as null and a null value writes as
            // JSON null, without calling read or write.
            return (TypeAdapter<T>) new TypeAdapter<IdleDetailKey>() {
                @Override
                public void write(JsonWriter out, IdleDetailKey value) throws IOException {
                    // Serializes through the delegate to a tree and writes that tree as is.
                    JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
                    elementAdapter.write(out, obj);
                }

                @Override
                public IdleDetailKey read(JsonReader in) throws IOException {
                    // Parsing to a tree first lets validation see every key before any field is
                    // set. A non-object token such as an array makes getAsJsonObject throw
                    // IllegalStateException.
                    JsonElement jsonElement = elementAdapter.read(in);
                    validateJsonObject(jsonElement.getAsJsonObject());
                    return thisAdapter.fromJsonTree(jsonElement);
                }

            }.nullSafe();
        }
    }
}
