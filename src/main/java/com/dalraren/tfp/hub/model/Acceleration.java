/*
 * Maps one acceleration record to and from JSON through Gson, with nineteen fields bound to JSON
 * keys by @SerializedName. Each field has a fluent setter that returns the object and a plain void
 * setter, and equals, hashCode and toString all cover the same nineteen fields. Two static sets,
 * filled once in the static initializer, list the allowed and the required JSON keys. When Gson
 * reads through CustomTypeAdapterFactory, the input is first parsed into a JsonElement and checked
 * by validateJsonObject against those sets and the nested VehicleKey and EmployeeKey checks; only
 * then does the delegate adapter build the object. Writing goes through the delegate with no
 * validation.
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

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * There is no declared constructor, so instances come from the implicit no-argument one with every
 * field null, and are then filled by the setters or by Gson.
 */
public class Acceleration {
  /**
   * Each SERIALIZED_NAME constant is the JSON key for the field below it; openapiFields and
   * openapiRequiredFields repeat these keys as string literals, so renaming a key means changing
   * both places or validation will reject the new key as unknown.
   */
  public static final String SERIALIZED_NAME_UPDATE_DATE = "updateDate";
  @SerializedName(SERIALIZED_NAME_UPDATE_DATE)
  private OffsetDateTime updateDate;

  /**
   * The vehicle id is a nested VehicleKey object, so validateJsonObject hands its JSON to
   * VehicleKey.validateJsonObject rather than checking it here.
   */
  public static final String SERIALIZED_NAME_VEHICLE_ID = "vehicleId";
  @SerializedName(SERIALIZED_NAME_VEHICLE_ID)
  private VehicleKey vehicleId;

  public static final String SERIALIZED_NAME_START_DATE = "startDate";
  @SerializedName(SERIALIZED_NAME_START_DATE)
  private OffsetDateTime startDate;

  public static final String SERIALIZED_NAME_TRIP_START_DATE = "tripStartDate";
  @SerializedName(SERIALIZED_NAME_TRIP_START_DATE)
  private OffsetDateTime tripStartDate;

  public static final String SERIALIZED_NAME_START_LATITUDE = "startLatitude";
  @SerializedName(SERIALIZED_NAME_START_LATITUDE)
  private Double startLatitude;

  public static final String SERIALIZED_NAME_START_LONGITUDE = "startLongitude";
  @SerializedName(SERIALIZED_NAME_START_LONGITUDE)
  private Double startLongitude;

  public static final String SERIALIZED_NAME_START_ALTITUDE_FEET = "startAltitudeFeet";
  @SerializedName(SERIALIZED_NAME_START_ALTITUDE_FEET)
  private Double startAltitudeFeet;

  public static final String SERIALIZED_NAME_VEHICLE_VERSION = "vehicleVersion";
  @SerializedName(SERIALIZED_NAME_VEHICLE_VERSION)
  private String vehicleVersion;

  public static final String SERIALIZED_NAME_END_DATE = "endDate";
  @SerializedName(SERIALIZED_NAME_END_DATE)
  private OffsetDateTime endDate;

  public static final String SERIALIZED_NAME_END_LATITUDE = "endLatitude";
  @SerializedName(SERIALIZED_NAME_END_LATITUDE)
  private Double endLatitude;

  public static final String SERIALIZED_NAME_END_LONGITUDE = "endLongitude";
  @SerializedName(SERIALIZED_NAME_END_LONGITUDE)
  private Double endLongitude;

  public static final String SERIALIZED_NAME_END_ALTITUDE_FEET = "endAltitudeFeet";
  @SerializedName(SERIALIZED_NAME_END_ALTITUDE_FEET)
  private Double endAltitudeFeet;

  /**
   * Like vehicleId, this is a nested object whose JSON is checked by
   * EmployeeKey.validateJsonObject.
   */
  public static final String SERIALIZED_NAME_EMPLOYEE_ID = "employeeId";
  @SerializedName(SERIALIZED_NAME_EMPLOYEE_ID)
  private EmployeeKey employeeId;

  /**
   * startSpeedMph and endSpeedMph are the only numeric fields in the required set, and that check
   * tests only that the key is present, not the value's range or sign.
   */
  public static final String SERIALIZED_NAME_START_SPEED_MPH = "startSpeedMph";
  @SerializedName(SERIALIZED_NAME_START_SPEED_MPH)
  private Double startSpeedMph;

  public static final String SERIALIZED_NAME_END_SPEED_MPH = "endSpeedMph";
  @SerializedName(SERIALIZED_NAME_END_SPEED_MPH)
  private Double endSpeedMph;

  public static final String SERIALIZED_NAME_FUEL_USED_GALLONS = "fuelUsedGallons";
  @SerializedName(SERIALIZED_NAME_FUEL_USED_GALLONS)
  private Double fuelUsedGallons;

  public static final String SERIALIZED_NAME_DISTANCE_MILES = "distanceMiles";
  @SerializedName(SERIALIZED_NAME_DISTANCE_MILES)
  private Double distanceMiles;

  /**
   * The boxed Boolean has three states: null when the key is absent, then true or false.
   */
  public static final String SERIALIZED_NAME_TRUCK = "truck";
  @SerializedName(SERIALIZED_NAME_TRUCK)
  private Boolean truck;

  public static final String SERIALIZED_NAME_CLASSIFIER_MODEL_VERSION = "classifierModelVersion";
  @SerializedName(SERIALIZED_NAME_CLASSIFIER_MODEL_VERSION)
  private String classifierModelVersion;



  /**
   * Fluent setters assign and return this so calls can chain, as in new
   * Acceleration().vehicleId(k).startDate(t); none of them validate, so a null is accepted even
   * for a required field.
   */
  public Acceleration updateDate(OffsetDateTime updateDate) {
    
    this.updateDate = updateDate;
    return this;
  }

   /**
   * Get updateDate
   * @return updateDate
  **/
  @jakarta.annotation.Nullable
  public OffsetDateTime getUpdateDate() {
    return updateDate;
  }

  /**
   * This writes the same field as the fluent updateDate(...) and differs only in returning
   * nothing.
   */
  public void setUpdateDate(OffsetDateTime updateDate) {
    this.updateDate = updateDate;
  }


  public Acceleration vehicleId(VehicleKey vehicleId) {
    
    this.vehicleId = vehicleId;
    return this;
  }

   /**
   * Get vehicleId
   * @return vehicleId
  **/
  @jakarta.annotation.Nonnull
  public VehicleKey getVehicleId() {
    // The @Nonnull annotation mirrors the required set but is not enforced here; this returns null
    // until a vehicle id has been set.
    return vehicleId;
  }

  public void setVehicleId(VehicleKey vehicleId) {
    this.vehicleId = vehicleId;
  }


  public Acceleration startDate(OffsetDateTime startDate) {
    
    this.startDate = startDate;
    return this;
  }

   /**
   * Get startDate
   * @return startDate
  **/
  @jakarta.annotation.Nonnull
  public OffsetDateTime getStartDate() {
    return startDate;
  }

  public void setStartDate(OffsetDateTime startDate) {
    this.startDate = startDate;
  }


  public Acceleration tripStartDate(OffsetDateTime tripStartDate) {
    
    this.tripStartDate = tripStartDate;
    return this;
  }

   /**
   * Get tripStartDate
   * @return tripStartDate
  **/
  @jakarta.annotation.Nonnull
  public OffsetDateTime getTripStartDate() {
    return tripStartDate;
  }

  public void setTripStartDate(OffsetDateTime tripStartDate) {
    this.tripStartDate = tripStartDate;
  }


  public Acceleration startLatitude(Double startLatitude) {
    
    this.startLatitude = startLatitude;
    return this;
  }

   /**
   * Get startLatitude
   * @return startLatitude
  **/
  @jakarta.annotation.Nullable
  public Double getStartLatitude() {
    return startLatitude;
  }

  public void setStartLatitude(Double startLatitude) {
    this.startLatitude = startLatitude;
  }


  public Acceleration startLongitude(Double startLongitude) {
    
    this.startLongitude = startLongitude;
    return this;
  }

   /**
   * Get startLongitude
   * @return startLongitude
  **/
  @jakarta.annotation.Nullable
  public Double getStartLongitude() {
    return startLongitude;
  }

  public void setStartLongitude(Double startLongitude) {
    this.startLongitude = startLongitude;
  }


  public Acceleration startAltitudeFeet(Double startAltitudeFeet) {
    
    this.startAltitudeFeet = startAltitudeFeet;
    return this;
  }

   /**
   * Get startAltitudeFeet
   * @return startAltitudeFeet
  **/
  @jakarta.annotation.Nullable
  public Double getStartAltitudeFeet() {
    return startAltitudeFeet;
  }

  public void setStartAltitudeFeet(Double startAltitudeFeet) {
    this.startAltitudeFeet = startAltitudeFeet;
  }


  public Acceleration vehicleVersion(String vehicleVersion) {
    
    this.vehicleVersion = vehicleVersion;
    return this;
  }

   /**
   * Get vehicleVersion
   * @return vehicleVersion
  **/
  @jakarta.annotation.Nullable
  public String getVehicleVersion() {
    return vehicleVersion;
  }

  public void setVehicleVersion(String vehicleVersion) {
    this.vehicleVersion = vehicleVersion;
  }


  public Acceleration endDate(OffsetDateTime endDate) {
    
    this.endDate = endDate;
    return this;
  }

   /**
   * Get endDate
   * @return endDate
  **/
  @jakarta.annotation.Nonnull
  public OffsetDateTime getEndDate() {
    return endDate;
  }

  public void setEndDate(OffsetDateTime endDate) {
    this.endDate = endDate;
  }


  public Acceleration endLatitude(Double endLatitude) {
    
    this.endLatitude = endLatitude;
    return this;
  }

   /**
   * Get endLatitude
   * @return endLatitude
  **/
  @jakarta.annotation.Nullable
  public Double getEndLatitude() {
    return endLatitude;
  }

  public void setEndLatitude(Double endLatitude) {
    this.endLatitude = endLatitude;
  }


  public Acceleration endLongitude(Double endLongitude) {
    
    this.endLongitude = endLongitude;
    return this;
  }

   /**
   * Get endLongitude
   * @return endLongitude
  **/
  @jakarta.annotation.Nullable
  public Double getEndLongitude() {
    return endLongitude;
  }

  public void setEndLongitude(Double endLongitude) {
    this.endLongitude = endLongitude;
  }


  public Acceleration endAltitudeFeet(Double endAltitudeFeet) {
    
    this.endAltitudeFeet = endAltitudeFeet;
    return this;
  }

   /**
   * Get endAltitudeFeet
   * @return endAltitudeFeet
  **/
  @jakarta.annotation.Nullable
  public Double getEndAltitudeFeet() {
    return endAltitudeFeet;
  }

  public void setEndAltitudeFeet(Double endAltitudeFeet) {
    this.endAltitudeFeet = endAltitudeFeet;
  }


  public Acceleration employeeId(EmployeeKey employeeId) {
    
    this.employeeId = employeeId;
    return this;
  }

   /**
   * Get employeeId
   * @return employeeId
  **/
  @jakarta.annotation.Nonnull
  public EmployeeKey getEmployeeId() {
    return employeeId;
  }

  public void setEmployeeId(EmployeeKey employeeId) {
    this.employeeId = employeeId;
  }


  public Acceleration startSpeedMph(Double startSpeedMph) {
    
    this.startSpeedMph = startSpeedMph;
    return this;
  }

   /**
   * Get startSpeedMph
   * @return startSpeedMph
  **/
  @jakarta.annotation.Nonnull
  public Double getStartSpeedMph() {
    return startSpeedMph;
  }

  public void setStartSpeedMph(Double startSpeedMph) {
    this.startSpeedMph = startSpeedMph;
  }


  public Acceleration endSpeedMph(Double endSpeedMph) {
    
    this.endSpeedMph = endSpeedMph;
    return this;
  }

   /**
   * Get endSpeedMph
   * @return endSpeedMph
  **/
  @jakarta.annotation.Nonnull
  public Double getEndSpeedMph() {
    return endSpeedMph;
  }

  public void setEndSpeedMph(Double endSpeedMph) {
    this.endSpeedMph = endSpeedMph;
  }


  public Acceleration fuelUsedGallons(Double fuelUsedGallons) {
    
    this.fuelUsedGallons = fuelUsedGallons;
    return this;
  }

   /**
   * Get fuelUsedGallons
   * @return fuelUsedGallons
  **/
  @jakarta.annotation.Nullable
  public Double getFuelUsedGallons() {
    return fuelUsedGallons;
  }

  public void setFuelUsedGallons(Double fuelUsedGallons) {
    this.fuelUsedGallons = fuelUsedGallons;
  }


  public Acceleration distanceMiles(Double distanceMiles) {
    
    this.distanceMiles = distanceMiles;
    return this;
  }

   /**
   * Get distanceMiles
   * @return distanceMiles
  **/
  @jakarta.annotation.Nullable
  public Double getDistanceMiles() {
    return distanceMiles;
  }

  public void setDistanceMiles(Double distanceMiles) {
    this.distanceMiles = distanceMiles;
  }


  public Acceleration truck(Boolean truck) {
    
    this.truck = truck;
    return this;
  }

   /**
   * Get truck
   * @return truck
  **/
  @jakarta.annotation.Nullable
  public Boolean getTruck() {
    return truck;
  }

  public void setTruck(Boolean truck) {
    this.truck = truck;
  }


  public Acceleration classifierModelVersion(String classifierModelVersion) {
    
    this.classifierModelVersion = classifierModelVersion;
    return this;
  }

   /**
   * Get classifierModelVersion
   * @return classifierModelVersion
  **/
  @jakarta.annotation.Nullable
  public String getClassifierModelVersion() {
    return classifierModelVersion;
  }

  public void setClassifierModelVersion(String classifierModelVersion) {
    this.classifierModelVersion = classifierModelVersion;
  }


  /**
   * Two records are equal only when all nineteen fields match, each compared with Objects.equals,
   * so two nulls count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass() is compared rather than instanceof, so an instance of a subclass never equals a
    // plain Acceleration even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Acceleration acceleration = (Acceleration) o;
    // Boxed Doubles compare through Double.equals: two NaN values are equal, but 0.0 and -0.0 are
    // not, so two records that differ only in the sign of a zero speed are unequal.
    return Objects.equals(this.updateDate, acceleration.updateDate) &&
        Objects.equals(this.vehicleId, acceleration.vehicleId) &&
        Objects.equals(this.startDate, acceleration.startDate) &&
        Objects.equals(this.tripStartDate, acceleration.tripStartDate) &&
        Objects.equals(this.startLatitude, acceleration.startLatitude) &&
        Objects.equals(this.startLongitude, acceleration.startLongitude) &&
        Objects.equals(this.startAltitudeFeet, acceleration.startAltitudeFeet) &&
        Objects.equals(this.vehicleVersion, acceleration.vehicleVersion) &&
        Objects.equals(this.endDate, acceleration.endDate) &&
        Objects.equals(this.endLatitude, acceleration.endLatitude) &&
        Objects.equals(this.endLongitude, acceleration.endLongitude) &&
        Objects.equals(this.endAltitudeFeet, acceleration.endAltitudeFeet) &&
        Objects.equals(this.employeeId, acceleration.employeeId) &&
        Objects.equals(this.startSpeedMph, acceleration.startSpeedMph) &&
        Objects.equals(this.endSpeedMph, acceleration.endSpeedMph) &&
        Objects.equals(this.fuelUsedGallons, acceleration.fuelUsedGallons) &&
        Objects.equals(this.distanceMiles, acceleration.distanceMiles) &&
        Objects.equals(this.truck, acceleration.truck) &&
        Objects.equals(this.classifierModelVersion, acceleration.classifierModelVersion);
  }

  @Override
  public int hashCode() {
    // Hashes the same nineteen fields in the same order that equals compares, which keeps equal
    // objects on equal hash codes; changing a field after putting the object in a HashSet leaves
    // it in the wrong bucket.
    return Objects.hash(updateDate, vehicleId, startDate, tripStartDate, startLatitude, startLongitude, startAltitudeFeet, vehicleVersion, endDate, endLatitude, endLongitude, endAltitudeFeet, employeeId, startSpeedMph, endSpeedMph, fuelUsedGallons, distanceMiles, truck, classifierModelVersion);
  }

  @Override
  public String toString() {
    // Builds a multi-line dump with one field per line, each passed through toIndentedString so
    // nested objects stay aligned.
    StringBuilder sb = new StringBuilder();
    sb.append("class Acceleration {\n");
    sb.append("    updateDate: ").append(toIndentedString(updateDate)).append("\n");
    sb.append("    vehicleId: ").append(toIndentedString(vehicleId)).append("\n");
    sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
    sb.append("    tripStartDate: ").append(toIndentedString(tripStartDate)).append("\n");
    sb.append("    startLatitude: ").append(toIndentedString(startLatitude)).append("\n");
    sb.append("    startLongitude: ").append(toIndentedString(startLongitude)).append("\n");
    sb.append("    startAltitudeFeet: ").append(toIndentedString(startAltitudeFeet)).append("\n");
    sb.append("    vehicleVersion: ").append(toIndentedString(vehicleVersion)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("    endLatitude: ").append(toIndentedString(endLatitude)).append("\n");
    sb.append("    endLongitude: ").append(toIndentedString(endLongitude)).append("\n");
    sb.append("    endAltitudeFeet: ").append(toIndentedString(endAltitudeFeet)).append("\n");
    sb.append("    employeeId: ").append(toIndentedString(employeeId)).append("\n");
    sb.append("    startSpeedMph: ").append(toIndentedString(startSpeedMph)).append("\n");
    sb.append("    endSpeedMph: ").append(toIndentedString(endSpeedMph)).append("\n");
    sb.append("    fuelUsedGallons: ").append(toIndentedString(fuelUsedGallons)).append("\n");
    sb.append("    distanceMiles: ").append(toIndentedString(distanceMiles)).append("\n");
    sb.append("    truck: ").append(toIndentedString(truck)).append("\n");
    sb.append("    classifierModelVersion: ").append(toIndentedString(classifierModelVersion)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of throwing on toString().
    if (o == null) {
      return "null";
    }
    // Every newline inside a nested value gets four spaces after it, so a nested value printing as
    // "a\nb" appears as "a\n    b" under its field label.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Both sets are public, static and mutable; validateJsonObject reads them at call time, so any
   * change to them changes which JSON every later read accepts.
   */
  public static HashSet<String> openapiFields;
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
    // All nineteen keys are listed; any other key in incoming JSON makes validation fail.
    openapiFields.add("updateDate");
    openapiFields.add("vehicleId");
    openapiFields.add("startDate");
    openapiFields.add("tripStartDate");
    openapiFields.add("startLatitude");
    openapiFields.add("startLongitude");
    openapiFields.add("startAltitudeFeet");
    openapiFields.add("vehicleVersion");
    openapiFields.add("endDate");
    openapiFields.add("endLatitude");
    openapiFields.add("endLongitude");
    openapiFields.add("endAltitudeFeet");
    openapiFields.add("employeeId");
    openapiFields.add("startSpeedMph");
    openapiFields.add("endSpeedMph");
    openapiFields.add("fuelUsedGallons");
    openapiFields.add("distanceMiles");
    openapiFields.add("truck");
    openapiFields.add("classifierModelVersion");

    // a set of required properties/fields (JSON key names)
    openapiRequiredFields = new HashSet<String>();
    // Seven keys are required, the same seven whose getters carry @Nonnull.
    openapiRequiredFields.add("vehicleId");
    openapiRequiredFields.add("startDate");
    openapiRequiredFields.add("tripStartDate");
    openapiRequiredFields.add("endDate");
    openapiRequiredFields.add("employeeId");
    openapiRequiredFields.add("startSpeedMph");
    openapiRequiredFields.add("endSpeedMph");
  }

 /**
  * Validates the JSON Object and throws an exception if issues found
  *
  * @param jsonObj JSON Object
  * @throws IOException if the JSON Object is invalid with respect to Acceleration
  */
  public static void validateJsonObject(JsonObject jsonObj) throws IOException {
      // With the seven required keys registered above, a null object throws
      // IllegalArgumentException here, not the IOException the signature declares, so the later
      // entrySet() call is never reached with null.
      if (jsonObj == null) {
        if (!Acceleration.openapiRequiredFields.isEmpty()) { // has required fields but JSON object is null
          throw new IllegalArgumentException(String.format("The required field(s) %s in Acceleration is not found in the empty JSON string", Acceleration.openapiRequiredFields.toString()));
        }
      }

      // Unknown keys are checked before required ones, so an object that has an extra key and also
      // lacks a required key reports the extra key.
      Set<Map.Entry<String, JsonElement>> entries = jsonObj.entrySet();
      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : entries) {
        // Rejects any key outside openapiFields: for example, {"vehicleId":{...},"speed":5} fails
        // on speed even when every required key is present.
        if (!Acceleration.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `Acceleration` properties. JSON: %s", entry.getKey(), jsonObj.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : Acceleration.openapiRequiredFields) {
        // This checks presence only: Gson's JsonObject.get returns JsonNull for a key written as
        // null, so {"startDate":null} passes this loop.
        if (jsonObj.get(requiredField) == null) {
          throw new IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonObj.toString()));
        }
      }
    // validate the required field `vehicleId`
    VehicleKey.validateJsonObject(jsonObj.getAsJsonObject("vehicleId"));
      // If present and not JSON null, vehicleVersion must be a primitive: "v2", 3 or true pass,
      // while {"a":1} or [1] throw IllegalArgumentException.
      if ((jsonObj.get("vehicleVersion") != null && !jsonObj.get("vehicleVersion").isJsonNull()) && !jsonObj.get("vehicleVersion").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `vehicleVersion` to be a primitive type in the JSON string but got `%s`", jsonObj.get("vehicleVersion").toString()));
      }
    // validate the required field `employeeId`
    EmployeeKey.validateJsonObject(jsonObj.getAsJsonObject("employeeId"));
      // Same rule as vehicleVersion: any JSON primitive or null passes, while an object or array
      // is rejected.
      if ((jsonObj.get("classifierModelVersion") != null && !jsonObj.get("classifierModelVersion").isJsonNull()) && !jsonObj.get("classifierModelVersion").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `classifierModelVersion` to be a primitive type in the JSON string but got `%s`", jsonObj.get("classifierModelVersion").toString()));
      }
  }

  /**
   * Parses with the shared Gson from JSON.getGson(); validateJsonObject runs on this path only if
   * that Gson has CustomTypeAdapterFactory registered.
   */
  public static Acceleration fromJson(String jsonString) throws IOException {
    return JSON.getGson().fromJson(jsonString, Acceleration.class);
  }

  /**
   * Serializes with the same shared Gson; the factory's write path performs no validation, so an
   * object missing required fields still serializes.
   */
  public String toJson() {
    return JSON.getGson().toJson(this);
  }

    /**
     * Gson consults this factory for each requested type; it supplies an adapter only for
     * Acceleration and types assignable to it, which wraps reading with validation.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
           // Returning null tells Gson that this factory does not handle the type, so Gson moves
           // on to its other factories.
           if (!Acceleration.class.isAssignableFrom(type.getRawType())) {
               return null; // this class only serializes 'Acceleration' and its subtypes
           }
           // The JsonElement adapter lets read parse the whole input into a tree that validation
           // can inspect before any object is built.
           final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
           // getDelegateAdapter skips this factory and returns the next adapter for Acceleration;
           // asking gson.getAdapter instead would return this same wrapper and recurse without
           // end.
           final TypeAdapter<Acceleration> thisAdapter
                            = gson.getDelegateAdapter(this, TypeToken.get(Acceleration.class));

           // nullSafe() makes a JSON null read as a null Acceleration and a null value write as
           // JSON null, without calling read, write or validateJsonObject.
           return (TypeAdapter<T>) new TypeAdapter<Acceleration>() {
               @Override
               public void write(JsonWriter out, Acceleration value) throws IOException {
                   // The delegate turns the object into a JsonObject tree using the
                   // @SerializedName keys, and the element adapter streams that tree out.
                   JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
                   elementAdapter.write(out, obj);
               }

               @Override
               public Acceleration read(JsonReader in) throws IOException {
                   // The whole input is consumed into a tree first, because validation needs every
                   // key at once and a stream can be read only once.
                   JsonElement jsonElement = elementAdapter.read(in);
                   // getAsJsonObject throws if the input is an array or primitive; otherwise
                   // validation throws IllegalArgumentException on an unknown key, a missing
                   // required key or a wrongly shaped field before any object exists.
                   validateJsonObject(jsonElement.getAsJsonObject());
                   // Only validated input reaches the delegate, which maps the tree onto a new
                   // Acceleration by field name.
                   return thisAdapter.fromJsonTree(jsonElement);
               }
           }.nullSafe();
        }
    }

}
