/*
 * Holds one JSON record of sixteen values: an employee key, start and end locations, the time,
 * position and location of a first maximum speed, and numeric distance, fuel, duration, speed and
 * threshold figures. Callers build it with chained setters or plain setters and read it back
 * through getters; equals, hashCode and toString all cover the same sixteen fields. On reading,
 * the nested adapter factory first parses the input into a JSON tree. It then checks that tree
 * against the static key sets in validateJsonObject, and only then lets Gson's delegate adapter
 * bind the values. Writing skips validation and goes straight through the delegate.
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
import java.time.OffsetDateTime;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SpeedAllOf
{
    public static final String SERIALIZED_NAME_EMPLOYEE_ID = "employeeId";
    public static final String SERIALIZED_NAME_START_LOCATION = "startLocation";
    public static final String SERIALIZED_NAME_END_LOCATION = "endLocation";
    public static final String SERIALIZED_NAME_FIRST_MAX_SPEED_DATE = "firstMaxSpeedDate";
    public static final String SERIALIZED_NAME_FIRST_MAX_SPEED_LATITUDE = "firstMaxSpeedLatitude";
    public static final String SERIALIZED_NAME_FIRST_MAX_SPEED_LONGITUDE = "firstMaxSpeedLongitude";
    public static final String SERIALIZED_NAME_FIRST_MAX_SPEED_ALTITUDE_FEET = "firstMaxSpeedAltitudeFeet";
    public static final String SERIALIZED_NAME_FIRST_MAX_SPEED_LOCATION = "firstMaxSpeedLocation";
    public static final String SERIALIZED_NAME_FUEL_LOSS_GALLONS = "fuelLossGallons";
    public static final String SERIALIZED_NAME_DISTANCE_WHEEL_MILES = "distanceWheelMiles";
    public static final String SERIALIZED_NAME_DISTANCE_GPS_MILES = "distanceGpsMiles";
    public static final String SERIALIZED_NAME_DURATION_SAVED_MINUTES = "durationSavedMinutes";
    public static final String SERIALIZED_NAME_MAX_SPEED_MPH = "maxSpeedMph";
    public static final String SERIALIZED_NAME_MAX_SPEED_GPS_MPH = "maxSpeedGpsMph";
    public static final String SERIALIZED_NAME_SPEEDING_THRESHOLD_MPH = "speedingThresholdMph";
    public static final String SERIALIZED_NAME_FUEL_MAP_MODEL_VERSION = "fuelMapModelVersion";

    /**
     * employeeId, startLocation, endLocation, firstMaxSpeedDate and firstMaxSpeedLocation are the
     * five keys validateJsonObject requires; the other eleven may be missing from incoming JSON
     * and then stay null.
     */
    @SerializedName(SERIALIZED_NAME_EMPLOYEE_ID)
    private EmployeeKey employeeId;

    @SerializedName(SERIALIZED_NAME_START_LOCATION)
    private String startLocation;

    @SerializedName(SERIALIZED_NAME_END_LOCATION)
    private String endLocation;

    @SerializedName(SERIALIZED_NAME_FIRST_MAX_SPEED_DATE)
    private OffsetDateTime firstMaxSpeedDate;

    @SerializedName(SERIALIZED_NAME_FIRST_MAX_SPEED_LATITUDE)
    private Double firstMaxSpeedLatitude;

    @SerializedName(SERIALIZED_NAME_FIRST_MAX_SPEED_LONGITUDE)
    private Double firstMaxSpeedLongitude;

    @SerializedName(SERIALIZED_NAME_FIRST_MAX_SPEED_ALTITUDE_FEET)
    private Double firstMaxSpeedAltitudeFeet;

    @SerializedName(SERIALIZED_NAME_FIRST_MAX_SPEED_LOCATION)
    private String firstMaxSpeedLocation;

    @SerializedName(SERIALIZED_NAME_FUEL_LOSS_GALLONS)
    private Double fuelLossGallons;

    @SerializedName(SERIALIZED_NAME_DISTANCE_WHEEL_MILES)
    private Double distanceWheelMiles;

    @SerializedName(SERIALIZED_NAME_DISTANCE_GPS_MILES)
    private Double distanceGpsMiles;

    @SerializedName(SERIALIZED_NAME_DURATION_SAVED_MINUTES)
    private Double durationSavedMinutes;

    @SerializedName(SERIALIZED_NAME_MAX_SPEED_MPH)
    private Double maxSpeedMph;

    @SerializedName(SERIALIZED_NAME_MAX_SPEED_GPS_MPH)
    private Double maxSpeedGpsMph;

    @SerializedName(SERIALIZED_NAME_SPEEDING_THRESHOLD_MPH)
    private Double speedingThresholdMph;

    @SerializedName(SERIALIZED_NAME_FUEL_MAP_MODEL_VERSION)
    private String fuelMapModelVersion;

    /**
     * Each fluent setter stores its argument and returns this so calls can be chained, e.g. new
     * SpeedAllOf().employeeId(k).startLocation("A"); the matching void setter does the same store
     * without returning anything.
     */
    public SpeedAllOf employeeId(EmployeeKey employeeId)
    {
        this.employeeId = employeeId;
        return this;
    }

    /**
     * Returns the field as stored, so it is null until a setter or deserialization has filled it.
     */
    @Nonnull
    public EmployeeKey getEmployeeId()
    {
        return employeeId;
    }

    public void setEmployeeId(EmployeeKey employeeId)
    {
        this.employeeId = employeeId;
    }


    public SpeedAllOf startLocation(String startLocation)
    {
        this.startLocation = startLocation;
        return this;
    }

    @Nonnull
    public String getStartLocation()
    {
        return startLocation;
    }

    public void setStartLocation(String startLocation)
    {
        this.startLocation = startLocation;
    }


    public SpeedAllOf endLocation(String endLocation)
    {
        this.endLocation = endLocation;
        return this;
    }

    @Nonnull
    public String getEndLocation()
    {
        return endLocation;
    }

    public void setEndLocation(String endLocation)
    {
        this.endLocation = endLocation;
    }


    public SpeedAllOf firstMaxSpeedDate(OffsetDateTime firstMaxSpeedDate)
    {
        this.firstMaxSpeedDate = firstMaxSpeedDate;
        return this;
    }

    @Nonnull
    public OffsetDateTime getFirstMaxSpeedDate()
    {
        return firstMaxSpeedDate;
    }

    public void setFirstMaxSpeedDate(OffsetDateTime firstMaxSpeedDate)
    {
        this.firstMaxSpeedDate = firstMaxSpeedDate;
    }


    public SpeedAllOf firstMaxSpeedLatitude(Double firstMaxSpeedLatitude)
    {
        this.firstMaxSpeedLatitude = firstMaxSpeedLatitude;
        return this;
    }

    /**
     * Numeric fields are boxed Doubles so that an absent JSON key can be told apart from a value
     * of 0.0.
     */
    @Nullable
    public Double getFirstMaxSpeedLatitude()
    {
        return firstMaxSpeedLatitude;
    }

    public void setFirstMaxSpeedLatitude(Double firstMaxSpeedLatitude)
    {
        this.firstMaxSpeedLatitude = firstMaxSpeedLatitude;
    }


    public SpeedAllOf firstMaxSpeedLongitude(Double firstMaxSpeedLongitude)
    {
        this.firstMaxSpeedLongitude = firstMaxSpeedLongitude;
        return this;
    }

    @Nullable
    public Double getFirstMaxSpeedLongitude()
    {
        return firstMaxSpeedLongitude;
    }

    public void setFirstMaxSpeedLongitude(Double firstMaxSpeedLongitude)
    {
        this.firstMaxSpeedLongitude = firstMaxSpeedLongitude;
    }


    public SpeedAllOf firstMaxSpeedAltitudeFeet(Double firstMaxSpeedAltitudeFeet)
    {
        this.firstMaxSpeedAltitudeFeet = firstMaxSpeedAltitudeFeet;
        return this;
    }

    @Nullable
    public Double getFirstMaxSpeedAltitudeFeet()
    {
        return firstMaxSpeedAltitudeFeet;
    }

    public void setFirstMaxSpeedAltitudeFeet(Double firstMaxSpeedAltitudeFeet)
    {
        this.firstMaxSpeedAltitudeFeet = firstMaxSpeedAltitudeFeet;
    }


    public SpeedAllOf firstMaxSpeedLocation(String firstMaxSpeedLocation)
    {
        this.firstMaxSpeedLocation = firstMaxSpeedLocation;
        return this;
    }

    @Nonnull
    public String getFirstMaxSpeedLocation()
    {
        return firstMaxSpeedLocation;
    }

    public void setFirstMaxSpeedLocation(String firstMaxSpeedLocation)
    {
        this.firstMaxSpeedLocation = firstMaxSpeedLocation;
    }


    public SpeedAllOf fuelLossGallons(Double fuelLossGallons)
    {
        this.fuelLossGallons = fuelLossGallons;
        return this;
    }

    @Nullable
    public Double getFuelLossGallons()
    {
        return fuelLossGallons;
    }

    public void setFuelLossGallons(Double fuelLossGallons)
    {
        this.fuelLossGallons = fuelLossGallons;
    }


    public SpeedAllOf distanceWheelMiles(Double distanceWheelMiles)
    {
        this.distanceWheelMiles = distanceWheelMiles;
        return this;
    }

    @Nullable
    public Double getDistanceWheelMiles()
    {
        return distanceWheelMiles;
    }

    public void setDistanceWheelMiles(Double distanceWheelMiles)
    {
        this.distanceWheelMiles = distanceWheelMiles;
    }


    public SpeedAllOf distanceGpsMiles(Double distanceGpsMiles)
    {
        this.distanceGpsMiles = distanceGpsMiles;
        return this;
    }

    @Nullable
    public Double getDistanceGpsMiles()
    {
        return distanceGpsMiles;
    }

    public void setDistanceGpsMiles(Double distanceGpsMiles)
    {
        this.distanceGpsMiles = distanceGpsMiles;
    }


    public SpeedAllOf durationSavedMinutes(Double durationSavedMinutes)
    {
        this.durationSavedMinutes = durationSavedMinutes;
        return this;
    }

    @Nullable
    public Double getDurationSavedMinutes()
    {
        return durationSavedMinutes;
    }

    public void setDurationSavedMinutes(Double durationSavedMinutes)
    {
        this.durationSavedMinutes = durationSavedMinutes;
    }


    public SpeedAllOf maxSpeedMph(Double maxSpeedMph)
    {
        this.maxSpeedMph = maxSpeedMph;
        return this;
    }

    @Nullable
    public Double getMaxSpeedMph()
    {
        return maxSpeedMph;
    }

    public void setMaxSpeedMph(Double maxSpeedMph)
    {
        this.maxSpeedMph = maxSpeedMph;
    }


    public SpeedAllOf maxSpeedGpsMph(Double maxSpeedGpsMph)
    {
        this.maxSpeedGpsMph = maxSpeedGpsMph;
        return this;
    }

    @Nullable
    public Double getMaxSpeedGpsMph()
    {
        return maxSpeedGpsMph;
    }

    public void setMaxSpeedGpsMph(Double maxSpeedGpsMph)
    {
        this.maxSpeedGpsMph = maxSpeedGpsMph;
    }


    public SpeedAllOf speedingThresholdMph(Double speedingThresholdMph)
    {
        this.speedingThresholdMph = speedingThresholdMph;
        return this;
    }

    @Nullable
    public Double getSpeedingThresholdMph()
    {
        return speedingThresholdMph;
    }

    public void setSpeedingThresholdMph(Double speedingThresholdMph)
    {
        this.speedingThresholdMph = speedingThresholdMph;
    }


    public SpeedAllOf fuelMapModelVersion(String fuelMapModelVersion)
    {
        this.fuelMapModelVersion = fuelMapModelVersion;
        return this;
    }

    @Nullable
    public String getFuelMapModelVersion()
    {
        return fuelMapModelVersion;
    }

    public void setFuelMapModelVersion(String fuelMapModelVersion)
    {
        this.fuelMapModelVersion = fuelMapModelVersion;
    }

    /**
     * Equality is field by field over all sixteen fields. Comparing getClass() means a subclass
     * instance never equals a plain SpeedAllOf.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        SpeedAllOf speedAllOf = (SpeedAllOf) o;
        // Objects.equals treats two null fields as equal, and for Double it uses Double.equals, so
        // NaN equals NaN while 0.0 and -0.0 differ.
        return Objects.equals(this.employeeId, speedAllOf.employeeId) &&
                Objects.equals(this.startLocation, speedAllOf.startLocation) &&
                Objects.equals(this.endLocation, speedAllOf.endLocation) &&
                Objects.equals(this.firstMaxSpeedDate, speedAllOf.firstMaxSpeedDate) &&
                Objects.equals(this.firstMaxSpeedLatitude, speedAllOf.firstMaxSpeedLatitude) &&
                Objects.equals(this.firstMaxSpeedLongitude, speedAllOf.firstMaxSpeedLongitude) &&
                Objects.equals(this.firstMaxSpeedAltitudeFeet, speedAllOf.firstMaxSpeedAltitudeFeet) &&
                Objects.equals(this.firstMaxSpeedLocation, speedAllOf.firstMaxSpeedLocation) &&
                Objects.equals(this.fuelLossGallons, speedAllOf.fuelLossGallons) &&
                Objects.equals(this.distanceWheelMiles, speedAllOf.distanceWheelMiles) &&
                Objects.equals(this.distanceGpsMiles, speedAllOf.distanceGpsMiles) &&
                Objects.equals(this.durationSavedMinutes, speedAllOf.durationSavedMinutes) &&
                Objects.equals(this.maxSpeedMph, speedAllOf.maxSpeedMph) &&
                Objects.equals(this.maxSpeedGpsMph, speedAllOf.maxSpeedGpsMph) &&
                Objects.equals(this.speedingThresholdMph, speedAllOf.speedingThresholdMph) &&
                Objects.equals(this.fuelMapModelVersion, speedAllOf.fuelMapModelVersion);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same sixteen fields that equals compares, so equal objects get equal hash
        // codes; changing a field changes the hash, which matters if an instance sits in a HashSet
        // or is a HashMap key.
        return Objects.hash(employeeId, startLocation, endLocation, firstMaxSpeedDate, firstMaxSpeedLatitude,
                firstMaxSpeedLongitude, firstMaxSpeedAltitudeFeet, firstMaxSpeedLocation, fuelLossGallons,
                distanceWheelMiles, distanceGpsMiles, durationSavedMinutes, maxSpeedMph, maxSpeedGpsMph,
                speedingThresholdMph, fuelMapModelVersion);
    }

    /**
     * Builds a multi-line dump with one "name: value" line per field, each indented four spaces
     * inside "class SpeedAllOf { ... }".
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("class SpeedAllOf {\n");
        sb.append("    employeeId: ").append(toIndentedString(employeeId)).append("\n");
        sb.append("    startLocation: ").append(toIndentedString(startLocation)).append("\n");
        sb.append("    endLocation: ").append(toIndentedString(endLocation)).append("\n");
        sb.append("    firstMaxSpeedDate: ").append(toIndentedString(firstMaxSpeedDate)).append("\n");
        sb.append("    firstMaxSpeedLatitude: ").append(toIndentedString(firstMaxSpeedLatitude)).append("\n");
        sb.append("    firstMaxSpeedLongitude: ").append(toIndentedString(firstMaxSpeedLongitude)).append("\n");
        sb.append("    firstMaxSpeedAltitudeFeet: ").append(toIndentedString(firstMaxSpeedAltitudeFeet)).append("\n");
        sb.append("    firstMaxSpeedLocation: ").append(toIndentedString(firstMaxSpeedLocation)).append("\n");
        sb.append("    fuelLossGallons: ").append(toIndentedString(fuelLossGallons)).append("\n");
        sb.append("    distanceWheelMiles: ").append(toIndentedString(distanceWheelMiles)).append("\n");
        sb.append("    distanceGpsMiles: ").append(toIndentedString(distanceGpsMiles)).append("\n");
        sb.append("    durationSavedMinutes: ").append(toIndentedString(durationSavedMinutes)).append("\n");
        sb.append("    maxSpeedMph: ").append(toIndentedString(maxSpeedMph)).append("\n");
        sb.append("    maxSpeedGpsMph: ").append(toIndentedString(maxSpeedGpsMph)).append("\n");
        sb.append("    speedingThresholdMph: ").append(toIndentedString(speedingThresholdMph)).append("\n");
        sb.append("    fuelMapModelVersion: ").append(toIndentedString(fuelMapModelVersion)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns "null" for a null field. Otherwise it puts four spaces after every newline in the
     * value's toString, so a nested multi-line dump such as "class EmployeeKey {\n    id: 1\n}"
     * prints with its inner lines one level deeper than the "    employeeId: " line it hangs from.
     */
    private String toIndentedString(Object o)
    {
        if (o == null)
        {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Every JSON key this type accepts; validateJsonObject rejects any incoming key not in this
     * set, so a new field must be added here as well as declared above.
     */
    public static HashSet<String> openapiFields;
    /**
     * The keys that must be present in incoming JSON; validateJsonObject checks presence only and
     * then type-checks the string ones itself.
     */
    public static HashSet<String> openapiRequiredFields;

    /**
     * Fills both sets once when the class is loaded, before any validation can run.
     */
    static
    {
        // a set of all properties/fields (JSON key names)
        openapiFields = new HashSet<String>();
        openapiFields.add("employeeId");
        openapiFields.add("startLocation");
        openapiFields.add("endLocation");
        openapiFields.add("firstMaxSpeedDate");
        openapiFields.add("firstMaxSpeedLatitude");
        openapiFields.add("firstMaxSpeedLongitude");
        openapiFields.add("firstMaxSpeedAltitudeFeet");
        openapiFields.add("firstMaxSpeedLocation");
        openapiFields.add("fuelLossGallons");
        openapiFields.add("distanceWheelMiles");
        openapiFields.add("distanceGpsMiles");
        openapiFields.add("durationSavedMinutes");
        openapiFields.add("maxSpeedMph");
        openapiFields.add("maxSpeedGpsMph");
        openapiFields.add("speedingThresholdMph");
        openapiFields.add("fuelMapModelVersion");

        // a set of required properties/fields (JSON key names)
        openapiRequiredFields = new HashSet<String>();
        openapiRequiredFields.add("employeeId");
        openapiRequiredFields.add("startLocation");
        openapiRequiredFields.add("endLocation");
        openapiRequiredFields.add("firstMaxSpeedDate");
        openapiRequiredFields.add("firstMaxSpeedLocation");
    }

    /**
     * Validates the JSON Object and throws an exception if issues found
     *
     * @param jsonObj JSON Object
     * @throws IllegalArgumentException if the JSON Object is invalid with respect to SpeedAllOf
     */
    public static void validateJsonObject(JsonObject jsonObj) throws IOException 
    {
        // With five required keys registered, the set is never empty, so a null object always ends
        // here with an IllegalArgumentException naming all five.
        if (jsonObj == null) 
        {
            if (!SpeedAllOf.openapiRequiredFields.isEmpty()) { // has required fields but JSON object is null
                throw new IllegalArgumentException(String.format("The required field(s) %s in SpeedAllOf is not found in the empty JSON string", SpeedAllOf.openapiRequiredFields.toString()));
            }
        }

        // Unknown keys are checked before required ones. For example, input holding all five
        // required keys plus "speed": 1 fails on "speed" even though nothing required is missing.
        Set<Map.Entry<String, JsonElement>> entries = jsonObj.entrySet();
        // check to see if the JSON string contains additional fields
        for (Map.Entry<String, JsonElement> entry : entries) 
        {
            if (!SpeedAllOf.openapiFields.contains(entry.getKey())) 
            {
                throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `SpeedAllOf` properties. JSON: %s", entry.getKey(), jsonObj.toString()));
            }
        }

        // check to make sure all required properties/fields are present in the JSON string
        for (String requiredField : SpeedAllOf.openapiRequiredFields) 
        {
            // JsonObject.get returns null only when the key is absent; a key whose value is JSON
            // null counts as present and passes this check, leaving the type checks below to deal
            // with it.
            if (jsonObj.get(requiredField) == null) 
            {
                throw new IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonObj.toString()));
            }
        }

        // Passes the nested object to EmployeeKey's own validation. The key is known to be present
        // here because of the required-field loop above.
        EmployeeKey.validateJsonObject(jsonObj.getAsJsonObject("employeeId"));

        // The three required string keys must hold JSON primitives. A JSON null is not a
        // primitive, so "startLocation": null fails here. A number or boolean is a primitive, so
        // "startLocation": 5 passes this check.
        if (!jsonObj.get("startLocation").isJsonPrimitive()) 
        {
            throw new IllegalArgumentException(String.format("Expected the field `startLocation` to be a primitive type in the JSON string but got `%s`", jsonObj.get("startLocation").toString()));
        }
        if (!jsonObj.get("endLocation").isJsonPrimitive()) 
        {
            throw new IllegalArgumentException(String.format("Expected the field `endLocation` to be a primitive type in the JSON string but got `%s`", jsonObj.get("endLocation").toString()));
        }
        if (!jsonObj.get("firstMaxSpeedLocation").isJsonPrimitive()) 
        {
            throw new IllegalArgumentException(String.format("Expected the field `firstMaxSpeedLocation` to be a primitive type in the JSON string but got `%s`", jsonObj.get("firstMaxSpeedLocation").toString()));
        }
        // fuelMapModelVersion is optional, so a missing key or an explicit JSON null is accepted
        // and only a present non-null value has to be a primitive; an object or array there
        // throws. firstMaxSpeedDate and the numeric fields get no type check in this method and
        // are left to the adapter that binds them.
        if ((jsonObj.get("fuelMapModelVersion") != null && !jsonObj.get("fuelMapModelVersion").isJsonNull()) && !jsonObj.get("fuelMapModelVersion").isJsonPrimitive()) 
        {
            throw new IllegalArgumentException(String.format("Expected the field `fuelMapModelVersion` to be a primitive type in the JSON string but got `%s`", jsonObj.get("fuelMapModelVersion").toString()));
        }
    }

    /**
     * Parses through the shared Gson instance from JSON.getGson(). The validation in this file
     * runs only if that instance has CustomTypeAdapterFactory registered.
     */
    public static SpeedAllOf fromJson(String jsonString) throws IOException 
    {
        return JSON.getGson().fromJson(jsonString, SpeedAllOf.class);
    }

    /**
     * Serializes through the same shared Gson instance; the write path performs no validation, so
     * a SpeedAllOf with null required fields is written as it is.
     */
    public String toJson() 
    {
        return JSON.getGson().toJson(this);
    }

    /**
     * Gson asks each registered factory for an adapter per requested type; this factory answers
     * only for SpeedAllOf and its subclasses.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory 
    {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) 
        {
            // Returning null tells Gson this factory does not handle the type, so Gson moves on to
            // the next registered factory.
            if (!SpeedAllOf.class.isAssignableFrom(type.getRawType())) 
            {
                return null; // this class only serializes 'SpeedAllOf' and its subtypes
            }
            // The JsonElement adapter reads or writes a whole JSON tree, which lets the read side
            // inspect every key before any field is bound.
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
            // use for SpeedAllOf. Calling gson.getAdapter here instead would return this factory's
            // adapter again and recurse.
            final TypeAdapter<SpeedAllOf> thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(SpeedAllOf.class));

            // nullSafe() wraps the adapter so a null SpeedAllOf is written as JSON null and a JSON
            // null is read back as null without reaching validateJsonObject.
            return (TypeAdapter<T>) new TypeAdapter<SpeedAllOf>() 
            {
                @Override
                public void write(JsonWriter out, SpeedAllOf value) throws IOException 
                {
                    // Converts the value to a tree with the delegate's field mapping and writes
                    // that tree out unchanged.
                    JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
                    elementAdapter.write(out, obj);
                }

                @Override
                public SpeedAllOf read(JsonReader in) throws IOException 
                {
                    // The whole input value is read into memory first. getAsJsonObject throws
                    // IllegalStateException if the top-level value is an array or a primitive
                    // rather than an object.
                    JsonObject jsonObj = elementAdapter.read(in).getAsJsonObject();
                    // Validation must come before binding: an unknown key, a missing required key
                    // or a wrong primitive type stops reading with IllegalArgumentException, and
                    // no partly filled object is returned.
                    validateJsonObject(jsonObj);
                    // Binds the already-validated tree to a new SpeedAllOf through the delegate,
                    // which maps keys to fields by their @SerializedName names.
                    return thisAdapter.fromJsonTree(jsonObj);
                }

            }.nullSafe();
        }
    }
}
