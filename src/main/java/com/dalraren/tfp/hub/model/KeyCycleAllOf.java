/*
 * Carries one required employee key plus thirteen optional values: twelve boxed Doubles and a
 * nested ConfigurationJson. It is mapped to and from JSON through the shared Gson from
 * JSON.getGson(). On reads, CustomTypeAdapterFactory parses input to a JsonElement tree, runs
 * validateJsonObject against the static openapiFields and openapiRequiredFields sets, then binds
 * with Gson's reflective delegate. That validation rejects unknown keys, demands employeeId, and
 * recurses into EmployeeKey and, when present, ConfigurationJson. Fluent methods, setters, equals,
 * hashCode and toString all work on the same fourteen fields.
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
import jakarta.annotation.Nullable;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class KeyCycleAllOf {
    /**
     * employeeId is the only property listed in openapiRequiredFields; every other field may be
     * missing from the JSON.
     */
    public static final String SERIALIZED_NAME_EMPLOYEE_ID = "employeeId";
    @SerializedName(SERIALIZED_NAME_EMPLOYEE_ID)
    private EmployeeKey employeeId;

    public static final String SERIALIZED_NAME_FUEL_USED_GALLONS = "fuelUsedGallons";
    /**
     * Boxed Double, so a key missing from the JSON leaves null here rather than 0.0, and callers
     * can tell "not sent" apart from zero.
     */
    @SerializedName(SERIALIZED_NAME_FUEL_USED_GALLONS)
    private Double fuelUsedGallons;

    public static final String SERIALIZED_NAME_DISTANCE_MILES = "distanceMiles";
    @SerializedName(SERIALIZED_NAME_DISTANCE_MILES)
    private Double distanceMiles;

    public static final String SERIALIZED_NAME_SYSTEM_VOLUME = "systemVolume";
    @SerializedName(SERIALIZED_NAME_SYSTEM_VOLUME)
    private Double systemVolume;

    public static final String SERIALIZED_NAME_PKE_NUMERATOR = "pkeNumerator";
    /**
     * Numerator and denominator are kept as separate fields; nothing in this class divides them,
     * so a caller that does must handle a null or zero denominator itself.
     */
    @SerializedName(SERIALIZED_NAME_PKE_NUMERATOR)
    private Double pkeNumerator;

    public static final String SERIALIZED_NAME_PKE_DENOMINATOR = "pkeDenominator";
    @SerializedName(SERIALIZED_NAME_PKE_DENOMINATOR)
    private Double pkeDenominator;

    public static final String SERIALIZED_NAME_PKE_WASTE = "pkeWaste";
    @SerializedName(SERIALIZED_NAME_PKE_WASTE)
    private Double pkeWaste;

    public static final String SERIALIZED_NAME_CONFIGURATION_JSON = "configurationJson";
    /**
     * A nested object with its own validateJsonObject, which runs only when this key is present
     * and not JSON null.
     */
    @SerializedName(SERIALIZED_NAME_CONFIGURATION_JSON)
    private ConfigurationJson configurationJson;

    public static final String SERIALIZED_NAME_LOW_SPEED_PKE_NUMERATOR = "lowSpeedPkeNumerator";
    /**
     * The low-speed and high-speed triples repeat the numerator, denominator and waste layout of
     * the pke fields above, each field optional on its own.
     */
    @SerializedName(SERIALIZED_NAME_LOW_SPEED_PKE_NUMERATOR)
    private Double lowSpeedPkeNumerator;

    public static final String SERIALIZED_NAME_LOW_SPEED_PKE_DENOMINATOR = "lowSpeedPkeDenominator";
    @SerializedName(SERIALIZED_NAME_LOW_SPEED_PKE_DENOMINATOR)
    private Double lowSpeedPkeDenominator;

    public static final String SERIALIZED_NAME_LOW_SPEED_PKE_WASTE = "lowSpeedPkeWaste";
    @SerializedName(SERIALIZED_NAME_LOW_SPEED_PKE_WASTE)
    private Double lowSpeedPkeWaste;

    public static final String SERIALIZED_NAME_HIGH_SPEED_PKE_NUMERATOR = "highSpeedPkeNumerator";
    @SerializedName(SERIALIZED_NAME_HIGH_SPEED_PKE_NUMERATOR)
    private Double highSpeedPkeNumerator;

    public static final String SERIALIZED_NAME_HIGH_SPEED_PKE_DENOMINATOR = "highSpeedPkeDenominator";
    @SerializedName(SERIALIZED_NAME_HIGH_SPEED_PKE_DENOMINATOR)
    private Double highSpeedPkeDenominator;

    public static final String SERIALIZED_NAME_HIGH_SPEED_PKE_WASTE = "highSpeedPkeWaste";
    @SerializedName(SERIALIZED_NAME_HIGH_SPEED_PKE_WASTE)
    private Double highSpeedPkeWaste;

    /**
     * Sets the field and returns this, so the fluent methods chain, e.g. new
     * KeyCycleAllOf().employeeId(e).distanceMiles(12.5).
     */
    public KeyCycleAllOf employeeId(EmployeeKey employeeId) {
        this.employeeId = employeeId;
        return this;
    }

    /**
     * Get employeeId
     *
     * @return employeeId
     */
    @Nonnull
    public EmployeeKey getEmployeeId() {
        // Returns the stored reference, which is null until set or bound from JSON; the
        // required-field check lives only in validateJsonObject on the Gson read path.
        return employeeId;
    }

    /**
     * Unlike employeeId(EmployeeKey), returns nothing, so it cannot be chained; it performs no
     * validation.
     */
    public void setEmployeeId(EmployeeKey employeeId) {
        this.employeeId = employeeId;
    }

    public KeyCycleAllOf fuelUsedGallons(Double fuelUsedGallons) {
        this.fuelUsedGallons = fuelUsedGallons;
        return this;
    }

    /**
     * Get fuelUsedGallons
     *
     * @return fuelUsedGallons
     */
    @Nullable
    public Double getFuelUsedGallons() {
        // Null when the key was absent from the JSON or never set.
        return fuelUsedGallons;
    }

    public void setFuelUsedGallons(Double fuelUsedGallons) {
        this.fuelUsedGallons = fuelUsedGallons;
    }

    public KeyCycleAllOf distanceMiles(Double distanceMiles) {
        this.distanceMiles = distanceMiles;
        return this;
    }

    /**
     * Get distanceMiles
     *
     * @return distanceMiles
     */
    @Nullable
    public Double getDistanceMiles() {
        return distanceMiles;
    }

    public void setDistanceMiles(Double distanceMiles) {
        // Any Double is stored as given, including negatives, NaN and infinities; neither the
        // setters nor validateJsonObject check ranges.
        this.distanceMiles = distanceMiles;
    }

    public KeyCycleAllOf systemVolume(Double systemVolume) {
        this.systemVolume = systemVolume;
        return this;
    }

    /**
     * Get systemVolume
     *
     * @return systemVolume
     */
    @Nullable
    public Double getSystemVolume() {
        return systemVolume;
    }

    public void setSystemVolume(Double systemVolume) {
        this.systemVolume = systemVolume;
    }

    public KeyCycleAllOf pkeNumerator(Double pkeNumerator) {
        this.pkeNumerator = pkeNumerator;
        return this;
    }

    /**
     * Get pkeNumerator
     *
     * @return pkeNumerator
     */
    @Nullable
    public Double getPkeNumerator() {
        return pkeNumerator;
    }

    public void setPkeNumerator(Double pkeNumerator) {
        this.pkeNumerator = pkeNumerator;
    }

    public KeyCycleAllOf pkeDenominator(Double pkeDenominator) {
        this.pkeDenominator = pkeDenominator;
        return this;
    }

    /**
     * Get pkeDenominator
     *
     * @return pkeDenominator
     */
    @Nullable
    public Double getPkeDenominator() {
        return pkeDenominator;
    }

    public void setPkeDenominator(Double pkeDenominator) {
        // A zero is stored like any other value; no check ties it to pkeNumerator or pkeWaste.
        this.pkeDenominator = pkeDenominator;
    }

    public KeyCycleAllOf pkeWaste(Double pkeWaste) {
        this.pkeWaste = pkeWaste;
        return this;
    }

    /**
     * Get pkeWaste
     *
     * @return pkeWaste
     */
    @Nullable
    public Double getPkeWaste() {
        return pkeWaste;
    }

    public void setPkeWaste(Double pkeWaste) {
        this.pkeWaste = pkeWaste;
    }

    public KeyCycleAllOf configurationJson(ConfigurationJson configurationJson) {
        this.configurationJson = configurationJson;
        return this;
    }

    /**
     * Get configurationJson
     *
     * @return configurationJson
     */
    @Nullable
    public ConfigurationJson getConfigurationJson() {
        return configurationJson;
    }

    public void setConfigurationJson(ConfigurationJson configurationJson) {
        // Stores the passed reference, not a copy, so later changes to that ConfigurationJson show
        // through this object and through its equals and hashCode.
        this.configurationJson = configurationJson;
    }

    public KeyCycleAllOf lowSpeedPkeNumerator(Double lowSpeedPkeNumerator) {
        this.lowSpeedPkeNumerator = lowSpeedPkeNumerator;
        return this;
    }

    /**
     * Get lowSpeedPkeNumerator
     *
     * @return lowSpeedPkeNumerator
     */
    @Nullable
    public Double getLowSpeedPkeNumerator() {
        return lowSpeedPkeNumerator;
    }

    public void setLowSpeedPkeNumerator(Double lowSpeedPkeNumerator) {
        this.lowSpeedPkeNumerator = lowSpeedPkeNumerator;
    }

    public KeyCycleAllOf lowSpeedPkeDenominator(Double lowSpeedPkeDenominator) {
        this.lowSpeedPkeDenominator = lowSpeedPkeDenominator;
        return this;
    }

    /**
     * Get lowSpeedPkeDenominator
     *
     * @return lowSpeedPkeDenominator
     */
    @Nullable
    public Double getLowSpeedPkeDenominator() {
        return lowSpeedPkeDenominator;
    }

    public void setLowSpeedPkeDenominator(Double lowSpeedPkeDenominator) {
        this.lowSpeedPkeDenominator = lowSpeedPkeDenominator;
    }

    /**
     * Each fluent method writes one field and leaves the other thirteen as they are, so a partly
     * built object may mix set values and nulls.
     */
    public KeyCycleAllOf lowSpeedPkeWaste(Double lowSpeedPkeWaste) {
        this.lowSpeedPkeWaste = lowSpeedPkeWaste;
        return this;
    }

    /**
     * Get lowSpeedPkeWaste
     *
     * @return lowSpeedPkeWaste
     */
    @Nullable
    public Double getLowSpeedPkeWaste() {
        return lowSpeedPkeWaste;
    }

    public void setLowSpeedPkeWaste(Double lowSpeedPkeWaste) {
        this.lowSpeedPkeWaste = lowSpeedPkeWaste;
    }

    public KeyCycleAllOf highSpeedPkeNumerator(Double highSpeedPkeNumerator) {
        this.highSpeedPkeNumerator = highSpeedPkeNumerator;
        return this;
    }

    /**
     * Get highSpeedPkeNumerator
     *
     * @return highSpeedPkeNumerator
     */
    @Nullable
    public Double getHighSpeedPkeNumerator() {
        return highSpeedPkeNumerator;
    }

    public void setHighSpeedPkeNumerator(Double highSpeedPkeNumerator) {
        this.highSpeedPkeNumerator = highSpeedPkeNumerator;
    }

    public KeyCycleAllOf highSpeedPkeDenominator(Double highSpeedPkeDenominator) {
        this.highSpeedPkeDenominator = highSpeedPkeDenominator;
        return this;
    }

    /**
     * Get highSpeedPkeDenominator
     *
     * @return highSpeedPkeDenominator
     */
    @Nullable
    public Double getHighSpeedPkeDenominator() {
        return highSpeedPkeDenominator;
    }

    public void setHighSpeedPkeDenominator(Double highSpeedPkeDenominator) {
        this.highSpeedPkeDenominator = highSpeedPkeDenominator;
    }

    public KeyCycleAllOf highSpeedPkeWaste(Double highSpeedPkeWaste) {
        this.highSpeedPkeWaste = highSpeedPkeWaste;
        return this;
    }

    /**
     * Get highSpeedPkeWaste
     *
     * @return highSpeedPkeWaste
     */
    @Nullable
    public Double getHighSpeedPkeWaste() {
        return highSpeedPkeWaste;
    }

    public void setHighSpeedPkeWaste(Double highSpeedPkeWaste) {
        this.highSpeedPkeWaste = highSpeedPkeWaste;
    }

    /**
     * Uses getClass, so subclass instances never equal a plain KeyCycleAllOf. The Double fields
     * compare through Double.equals, so NaN equals NaN, while 0.0 and -0.0 are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KeyCycleAllOf keyCycleAllOf = (KeyCycleAllOf) o;
        // All fourteen fields must match; two nulls count as equal. Example: objects differing
        // only in systemVolume, 1.0 versus null, compare unequal.
        return Objects.equals(this.employeeId, keyCycleAllOf.employeeId) &&
                Objects.equals(this.fuelUsedGallons, keyCycleAllOf.fuelUsedGallons) &&
                Objects.equals(this.distanceMiles, keyCycleAllOf.distanceMiles) &&
                Objects.equals(this.systemVolume, keyCycleAllOf.systemVolume) &&
                Objects.equals(this.pkeNumerator, keyCycleAllOf.pkeNumerator) &&
                Objects.equals(this.pkeDenominator, keyCycleAllOf.pkeDenominator) &&
                Objects.equals(this.pkeWaste, keyCycleAllOf.pkeWaste) &&
                Objects.equals(this.configurationJson, keyCycleAllOf.configurationJson) &&
                Objects.equals(this.lowSpeedPkeNumerator, keyCycleAllOf.lowSpeedPkeNumerator) &&
                Objects.equals(this.lowSpeedPkeDenominator, keyCycleAllOf.lowSpeedPkeDenominator) &&
                Objects.equals(this.lowSpeedPkeWaste, keyCycleAllOf.lowSpeedPkeWaste) &&
                Objects.equals(this.highSpeedPkeNumerator, keyCycleAllOf.highSpeedPkeNumerator) &&
                Objects.equals(this.highSpeedPkeDenominator, keyCycleAllOf.highSpeedPkeDenominator) &&
                Objects.equals(this.highSpeedPkeWaste, keyCycleAllOf.highSpeedPkeWaste);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, so equal objects always give the
        // same hash.
        return Objects.hash(employeeId, fuelUsedGallons, distanceMiles, systemVolume, pkeNumerator, pkeDenominator, pkeWaste, configurationJson, lowSpeedPkeNumerator, lowSpeedPkeDenominator, lowSpeedPkeWaste, highSpeedPkeNumerator, highSpeedPkeDenominator, highSpeedPkeWaste);
    }

    @Override
    public String toString() {
        // Prints every field, nulls included, one label per line, with nested values indented
        // through toIndentedString.
        StringBuilder sb = new StringBuilder();
        sb.append("class KeyCycleAllOf {\n");
        sb.append("    employeeId: ").append(toIndentedString(employeeId)).append("\n");
        sb.append("    fuelUsedGallons: ").append(toIndentedString(fuelUsedGallons)).append("\n");
        sb.append("    distanceMiles: ").append(toIndentedString(distanceMiles)).append("\n");
        sb.append("    systemVolume: ").append(toIndentedString(systemVolume)).append("\n");
        sb.append("    pkeNumerator: ").append(toIndentedString(pkeNumerator)).append("\n");
        sb.append("    pkeDenominator: ").append(toIndentedString(pkeDenominator)).append("\n");
        sb.append("    pkeWaste: ").append(toIndentedString(pkeWaste)).append("\n");
        sb.append("    configurationJson: ").append(toIndentedString(configurationJson)).append("\n");
        sb.append("    lowSpeedPkeNumerator: ").append(toIndentedString(lowSpeedPkeNumerator)).append("\n");
        sb.append("    lowSpeedPkeDenominator: ").append(toIndentedString(lowSpeedPkeDenominator)).append("\n");
        sb.append("    lowSpeedPkeWaste: ").append(toIndentedString(lowSpeedPkeWaste)).append("\n");
        sb.append("    highSpeedPkeNumerator: ").append(toIndentedString(highSpeedPkeNumerator)).append("\n");
        sb.append("    highSpeedPkeDenominator: ").append(toIndentedString(highSpeedPkeDenominator)).append("\n");
        sb.append("    highSpeedPkeWaste: ").append(toIndentedString(highSpeedPkeWaste)).append("\n");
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
        // Example: "a\nb" becomes "a\n    b", keeping a nested object's lines under its label;
        // null prints the word null.
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * The full list of accepted keys, which matches the fourteen serialized names. Both sets are
     * public and mutable, so a change made anywhere affects every later validation.
     */
    public static HashSet<String> openapiFields;
    public static HashSet<String> openapiRequiredFields;

    static {
        openapiFields = new HashSet<String>();
        openapiFields.add("employeeId");
        openapiFields.add("fuelUsedGallons");
        openapiFields.add("distanceMiles");
        openapiFields.add("systemVolume");
        openapiFields.add("pkeNumerator");
        openapiFields.add("pkeDenominator");
        openapiFields.add("pkeWaste");
        openapiFields.add("configurationJson");
        openapiFields.add("lowSpeedPkeNumerator");
        openapiFields.add("lowSpeedPkeDenominator");
        openapiFields.add("lowSpeedPkeWaste");
        openapiFields.add("highSpeedPkeNumerator");
        openapiFields.add("highSpeedPkeDenominator");
        openapiFields.add("highSpeedPkeWaste");

        openapiRequiredFields = new HashSet<String>();
        // Only employeeId is required, so {"employeeId":{...}} alone passes the key checks.
        openapiRequiredFields.add("employeeId");
    }

    /**
     * Validates the JSON Object and throws an exception if issues found
     *
     * @param jsonObj JSON Object
     * @throws IllegalArgumentException if the JSON Object is invalid with respect to KeyCycleAllOf
     */
    public static void validateJsonObject(JsonObject jsonObj) throws IOException {
        // With employeeId in the required set, a null object throws here and the message lists the
        // required names.
        if (jsonObj == null) {
            if (!KeyCycleAllOf.openapiRequiredFields.isEmpty()) { // has required fields but JSON object is null
                throw new IllegalArgumentException(String.format("The required field(s) %s in KeyCycleAllOf is not found in the empty JSON string", KeyCycleAllOf.openapiRequiredFields.toString()));
            }
        }

        // Unknown keys are checked first, so {"foo":1} fails on foo before the missing employeeId
        // is reported.
        Set<Map.Entry<String, JsonElement>> entries = jsonObj.entrySet();
        // check to see if the JSON string contains additional fields
        for (Map.Entry<String, JsonElement> entry : entries) {
            if (!KeyCycleAllOf.openapiFields.contains(entry.getKey())) {
                throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `KeyCycleAllOf` properties. JSON: %s", entry.getKey(), jsonObj.toString()));
            }
        }

        // check to make sure all required properties/fields are present in the JSON string
        for (String requiredField : KeyCycleAllOf.openapiRequiredFields) {
            // Absent keys give null from get; an explicit JSON null gives JsonNull and passes this
            // check.
            if (jsonObj.get(requiredField) == null) {
                throw new IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonObj.toString()));
            }
        }
        // validate the required field `employeeId`
        EmployeeKey.validateJsonObject(jsonObj.getAsJsonObject("employeeId"));
        // validate the optional field `configurationJson`
        if (jsonObj.get("configurationJson") != null && !jsonObj.get("configurationJson").isJsonNull()) {
            // Both guards are needed: get returns null for an absent key and JsonNull for an
            // explicit null, and getAsJsonObject on JsonNull would throw. The Double fields get no
            // type check here; the delegate handles them when binding.
            ConfigurationJson.validateJsonObject(jsonObj.getAsJsonObject("configurationJson"));
        }
    }

    public static KeyCycleAllOf fromJson(String jsonString) throws IOException {
        // If the CustomTypeAdapterFactory is registered on this Gson, validation runs before
        // binding and a bad payload surfaces as IllegalArgumentException.
        return JSON.getGson().fromJson(jsonString, KeyCycleAllOf.class);
    }

    public String toJson() {
        // Goes through the factory's write path when it is registered, so the output carries the
        // same keys as the SerializedName constants.
        return JSON.getGson().toJson(this);
    }

    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null makes Gson try the next factory; isAssignableFrom also makes this
            // factory claim subclasses of KeyCycleAllOf.
            if (!KeyCycleAllOf.class.isAssignableFrom(type.getRawType())) {
                return null;
            }

            // getDelegateAdapter skips this factory and yields the adapter Gson would use without
            // it; getAdapter for KeyCycleAllOf here would return this factory's adapter again and
            // recurse forever.
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            final TypeAdapter<KeyCycleAllOf> thisAdapter
                    = gson.getDelegateAdapter(this, TypeToken.get(KeyCycleAllOf.class));

            // The wrapper is made null-safe: a JSON null reads as null and a null value writes as
            // JSON null, without calling read or write.
            return (TypeAdapter<T>) new TypeAdapter<KeyCycleAllOf>() {
                @Override
                public void write(JsonWriter out, KeyCycleAllOf value) throws IOException {
                    // Writing builds the tree through the delegate and emits it unchanged; no
                    // validation runs on output.
                    JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
                    elementAdapter.write(out, obj);
                }

                @Override
                public KeyCycleAllOf read(JsonReader in) throws IOException {
                    // Reading the whole element first lets validation see every key before any
                    // field is set. A non-object token such as an array makes getAsJsonObject
                    // throw IllegalStateException before validation runs.
                    JsonElement jsonElement = elementAdapter.read(in);
                    validateJsonObject(jsonElement.getAsJsonObject());
                    return thisAdapter.fromJsonTree(jsonElement);
                }

            }.nullSafe();
        }
    }
}
