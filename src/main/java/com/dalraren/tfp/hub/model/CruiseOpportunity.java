/*
 * Holds one cruise-opportunity record as a mutable bean of twenty-four reference-typed fields and
 * maps it to and from JSON through Gson. Each field has a fluent setter that returns the same
 * instance, a plain getter and a plain setter, and equals, hashCode and toString all walk the full
 * field list. On the read path, the nested CustomTypeAdapterFactory parses the input into a
 * JsonElement, passes it to validateJsonObject, and only then binds it to an object through Gson's
 * delegate adapter. validateJsonObject checks keys against the openapiFields and
 * openapiRequiredFields sets built in the static block. Writing performs no validation, and
 * fromJson and toJson get validation only when the Gson instance from JSON uses this factory.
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

/**
 * Data representing a single cruise opportunity
 */

public class CruiseOpportunity {
  public static final String SERIALIZED_NAME_UPDATE_DATE = "updateDate";
  public static final String SERIALIZED_NAME_VEHICLE_ID = "vehicleId";
  public static final String SERIALIZED_NAME_START_DATE = "startDate";
  public static final String SERIALIZED_NAME_TRIP_START_DATE = "tripStartDate";
  public static final String SERIALIZED_NAME_START_LATITUDE = "startLatitude";
  public static final String SERIALIZED_NAME_START_LONGITUDE = "startLongitude";
  public static final String SERIALIZED_NAME_START_ALTITUDE_FEET = "startAltitudeFeet";
  public static final String SERIALIZED_NAME_VEHICLE_VERSION = "vehicleVersion";
  public static final String SERIALIZED_NAME_END_DATE = "endDate";
  public static final String SERIALIZED_NAME_END_LATITUDE = "endLatitude";
  public static final String SERIALIZED_NAME_END_LONGITUDE = "endLongitude";
  public static final String SERIALIZED_NAME_END_ALTITUDE_FEET = "endAltitudeFeet";
  public static final String SERIALIZED_NAME_EMPLOYEE_ID = "employeeId";
  public static final String SERIALIZED_NAME_DISTANCE_MILES = "distanceMiles";
  public static final String SERIALIZED_NAME_FUEL_USED_GALLONS = "fuelUsedGallons";
  public static final String SERIALIZED_NAME_PRECIPITATION = "precipitation";
  public static final String SERIALIZED_NAME_DURATION_CRUISE_ACTIVE_MINUTES = "durationCruiseActiveMinutes";
  public static final String SERIALIZED_NAME_DISTANCE_CRUISE_ACTIVE_MILES = "distanceCruiseActiveMiles";
  public static final String SERIALIZED_NAME_FUEL_USED_CRUISE_ACTIVE_GALLONS = "fuelUsedCruiseActiveGallons";
  public static final String SERIALIZED_NAME_DURATION_CRUISE_OVERRIDE_MINUTES = "durationCruiseOverrideMinutes";
  public static final String SERIALIZED_NAME_DISTANCE_CRUISE_OVERRIDE_MILES = "distanceCruiseOverrideMiles";
  public static final String SERIALIZED_NAME_FUEL_USED_CRUISE_OVERRIDE_GALLONS = "fuelUsedCruiseOverrideGallons";
  public static final String SERIALIZED_NAME_START_LOCATION = "startLocation";
  public static final String SERIALIZED_NAME_END_LOCATION = "endLocation";
  /**
   * Every field is a boxed or reference type, so a freshly created instance has all of them null,
   * including those in the required set. Nothing in the setters enforces the required keys; only
   * validateJsonObject on the read path checks them.
   */
  @SerializedName(SERIALIZED_NAME_UPDATE_DATE)
  private OffsetDateTime updateDate;

  @SerializedName(SERIALIZED_NAME_VEHICLE_ID)
  private VehicleKey vehicleId;

  @SerializedName(SERIALIZED_NAME_START_DATE)
  private OffsetDateTime startDate;

  @SerializedName(SERIALIZED_NAME_TRIP_START_DATE)
  private OffsetDateTime tripStartDate;

  @SerializedName(SERIALIZED_NAME_START_LATITUDE)
  private Double startLatitude;

  @SerializedName(SERIALIZED_NAME_START_LONGITUDE)
  private Double startLongitude;

  @SerializedName(SERIALIZED_NAME_START_ALTITUDE_FEET)
  private Double startAltitudeFeet;

  @SerializedName(SERIALIZED_NAME_VEHICLE_VERSION)
  private String vehicleVersion;

  @SerializedName(SERIALIZED_NAME_END_DATE)
  private OffsetDateTime endDate;

  @SerializedName(SERIALIZED_NAME_END_LATITUDE)
  private Double endLatitude;

  @SerializedName(SERIALIZED_NAME_END_LONGITUDE)
  private Double endLongitude;

  @SerializedName(SERIALIZED_NAME_END_ALTITUDE_FEET)
  private Double endAltitudeFeet;

  @SerializedName(SERIALIZED_NAME_EMPLOYEE_ID)
  private EmployeeKey employeeId;

  @SerializedName(SERIALIZED_NAME_DISTANCE_MILES)
  private Double distanceMiles;

  @SerializedName(SERIALIZED_NAME_FUEL_USED_GALLONS)
  private Double fuelUsedGallons;

  /**
   * Boxed Boolean, so it has three states: true, false, and null when the key was absent or the
   * value was never set.
   */
  @SerializedName(SERIALIZED_NAME_PRECIPITATION)
  private Boolean precipitation;

  /**
   * The "active" and "override" groups each carry a duration in minutes, a distance in miles and
   * fuel in gallons. They are stored independently and never checked against distanceMiles or
   * fuelUsedGallons.
   */
  @SerializedName(SERIALIZED_NAME_DURATION_CRUISE_ACTIVE_MINUTES)
  private Double durationCruiseActiveMinutes;

  @SerializedName(SERIALIZED_NAME_DISTANCE_CRUISE_ACTIVE_MILES)
  private Double distanceCruiseActiveMiles;

  @SerializedName(SERIALIZED_NAME_FUEL_USED_CRUISE_ACTIVE_GALLONS)
  private Double fuelUsedCruiseActiveGallons;

  @SerializedName(SERIALIZED_NAME_DURATION_CRUISE_OVERRIDE_MINUTES)
  private Double durationCruiseOverrideMinutes;

  @SerializedName(SERIALIZED_NAME_DISTANCE_CRUISE_OVERRIDE_MILES)
  private Double distanceCruiseOverrideMiles;

  @SerializedName(SERIALIZED_NAME_FUEL_USED_CRUISE_OVERRIDE_GALLONS)
  private Double fuelUsedCruiseOverrideGallons;

  @SerializedName(SERIALIZED_NAME_START_LOCATION)
  private String startLocation;

  @SerializedName(SERIALIZED_NAME_END_LOCATION)
  private String endLocation;


  /**
   * Fluent setter that assigns the value and returns this so calls can be chained, as in new
   * CruiseOpportunity().vehicleId(v).startDate(t).endDate(u). Every field below follows the same
   * fluent, getter and setter pattern.
   */
  public CruiseOpportunity updateDate(OffsetDateTime updateDate) {
    this.updateDate = updateDate;
    return this;
  }

  /**
   * updateDate is not in openapiRequiredFields, so JSON without it still passes validation and
   * this getter then returns null.
   */
  @Nullable
  public OffsetDateTime getUpdateDate() {
    return updateDate;
  }

  public void setUpdateDate(OffsetDateTime updateDate) {
    this.updateDate = updateDate;
  }


  public CruiseOpportunity vehicleId(VehicleKey vehicleId) {
    this.vehicleId = vehicleId;
    return this;
  }

  @Nonnull
  public VehicleKey getVehicleId() {
    return vehicleId;
  }

  public void setVehicleId(VehicleKey vehicleId) {
    this.vehicleId = vehicleId;
  }


  public CruiseOpportunity startDate(OffsetDateTime startDate) {
    this.startDate = startDate;
    return this;
  }

  @Nonnull
  public OffsetDateTime getStartDate() {
    return startDate;
  }

  public void setStartDate(OffsetDateTime startDate) {
    this.startDate = startDate;
  }


  public CruiseOpportunity tripStartDate(OffsetDateTime tripStartDate) {
    this.tripStartDate = tripStartDate;
    return this;
  }

  @Nonnull
  public OffsetDateTime getTripStartDate() {
    return tripStartDate;
  }

  public void setTripStartDate(OffsetDateTime tripStartDate) {
    this.tripStartDate = tripStartDate;
  }


  /**
   * Coordinates and altitudes are stored exactly as given with no range check, so a latitude of
   * 123.0 is kept as is.
   */
  public CruiseOpportunity startLatitude(Double startLatitude) {
    this.startLatitude = startLatitude;
    return this;
  }

  @Nullable
  public Double getStartLatitude() {
    return startLatitude;
  }

  public void setStartLatitude(Double startLatitude) {
    this.startLatitude = startLatitude;
  }


  public CruiseOpportunity startLongitude(Double startLongitude) {
    this.startLongitude = startLongitude;
    return this;
  }

  @Nullable
  public Double getStartLongitude() {
    return startLongitude;
  }

  public void setStartLongitude(Double startLongitude) {
    this.startLongitude = startLongitude;
  }


  public CruiseOpportunity startAltitudeFeet(Double startAltitudeFeet) {
    this.startAltitudeFeet = startAltitudeFeet;
    return this;
  }

  @Nullable
  public Double getStartAltitudeFeet() {
    return startAltitudeFeet;
  }

  public void setStartAltitudeFeet(Double startAltitudeFeet) {
    this.startAltitudeFeet = startAltitudeFeet;
  }


  public CruiseOpportunity vehicleVersion(String vehicleVersion) {
    this.vehicleVersion = vehicleVersion;
    return this;
  }

  @Nullable
  public String getVehicleVersion() {
    return vehicleVersion;
  }

  public void setVehicleVersion(String vehicleVersion) {
    this.vehicleVersion = vehicleVersion;
  }


  /**
   * No ordering is enforced between startDate, tripStartDate and endDate, so an endDate earlier
   * than startDate is stored and passes validation.
   */
  public CruiseOpportunity endDate(OffsetDateTime endDate) {
    this.endDate = endDate;
    return this;
  }

  @Nonnull
  public OffsetDateTime getEndDate() {
    return endDate;
  }

  public void setEndDate(OffsetDateTime endDate) {
    this.endDate = endDate;
  }


  public CruiseOpportunity endLatitude(Double endLatitude) {
    this.endLatitude = endLatitude;
    return this;
  }

  @Nullable
  public Double getEndLatitude() {
    return endLatitude;
  }

  public void setEndLatitude(Double endLatitude) {
    this.endLatitude = endLatitude;
  }


  public CruiseOpportunity endLongitude(Double endLongitude) {
    this.endLongitude = endLongitude;
    return this;
  }

  @Nullable
  public Double getEndLongitude() {
    return endLongitude;
  }

  public void setEndLongitude(Double endLongitude) {
    this.endLongitude = endLongitude;
  }


  public CruiseOpportunity endAltitudeFeet(Double endAltitudeFeet) {
    this.endAltitudeFeet = endAltitudeFeet;
    return this;
  }

  @Nullable
  public Double getEndAltitudeFeet() {
    return endAltitudeFeet;
  }

  public void setEndAltitudeFeet(Double endAltitudeFeet) {
    this.endAltitudeFeet = endAltitudeFeet;
  }


  public CruiseOpportunity employeeId(EmployeeKey employeeId) {
    this.employeeId = employeeId;
    return this;
  }

  @Nonnull
  public EmployeeKey getEmployeeId() {
    return employeeId;
  }

  public void setEmployeeId(EmployeeKey employeeId) {
    this.employeeId = employeeId;
  }


  public CruiseOpportunity distanceMiles(Double distanceMiles) {
    this.distanceMiles = distanceMiles;
    return this;
  }

  @Nullable
  public Double getDistanceMiles() {
    return distanceMiles;
  }

  public void setDistanceMiles(Double distanceMiles) {
    this.distanceMiles = distanceMiles;
  }


  public CruiseOpportunity fuelUsedGallons(Double fuelUsedGallons) {
    this.fuelUsedGallons = fuelUsedGallons;
    return this;
  }

  @Nullable
  public Double getFuelUsedGallons() {
    return fuelUsedGallons;
  }

  public void setFuelUsedGallons(Double fuelUsedGallons) {
    this.fuelUsedGallons = fuelUsedGallons;
  }


  public CruiseOpportunity precipitation(Boolean precipitation) {
    this.precipitation = precipitation;
    return this;
  }

  @Nullable
  public Boolean getPrecipitation() {
    return precipitation;
  }

  public void setPrecipitation(Boolean precipitation) {
    this.precipitation = precipitation;
  }


  public CruiseOpportunity durationCruiseActiveMinutes(Double durationCruiseActiveMinutes) {
    this.durationCruiseActiveMinutes = durationCruiseActiveMinutes;
    return this;
  }

  @Nullable
  public Double getDurationCruiseActiveMinutes() {
    return durationCruiseActiveMinutes;
  }

  public void setDurationCruiseActiveMinutes(Double durationCruiseActiveMinutes) {
    this.durationCruiseActiveMinutes = durationCruiseActiveMinutes;
  }


  public CruiseOpportunity distanceCruiseActiveMiles(Double distanceCruiseActiveMiles) {
    this.distanceCruiseActiveMiles = distanceCruiseActiveMiles;
    return this;
  }

  @Nullable
  public Double getDistanceCruiseActiveMiles() {
    return distanceCruiseActiveMiles;
  }

  public void setDistanceCruiseActiveMiles(Double distanceCruiseActiveMiles) {
    this.distanceCruiseActiveMiles = distanceCruiseActiveMiles;
  }


  public CruiseOpportunity fuelUsedCruiseActiveGallons(Double fuelUsedCruiseActiveGallons) {
    this.fuelUsedCruiseActiveGallons = fuelUsedCruiseActiveGallons;
    return this;
  }

  @Nullable
  public Double getFuelUsedCruiseActiveGallons() {
    return fuelUsedCruiseActiveGallons;
  }

  public void setFuelUsedCruiseActiveGallons(Double fuelUsedCruiseActiveGallons) {
    this.fuelUsedCruiseActiveGallons = fuelUsedCruiseActiveGallons;
  }


  public CruiseOpportunity durationCruiseOverrideMinutes(Double durationCruiseOverrideMinutes) {
    this.durationCruiseOverrideMinutes = durationCruiseOverrideMinutes;
    return this;
  }

  @Nullable
  public Double getDurationCruiseOverrideMinutes() {
    return durationCruiseOverrideMinutes;
  }

  public void setDurationCruiseOverrideMinutes(Double durationCruiseOverrideMinutes) {
    this.durationCruiseOverrideMinutes = durationCruiseOverrideMinutes;
  }


  public CruiseOpportunity distanceCruiseOverrideMiles(Double distanceCruiseOverrideMiles) {
    this.distanceCruiseOverrideMiles = distanceCruiseOverrideMiles;
    return this;
  }

  @Nullable
  public Double getDistanceCruiseOverrideMiles() {
    return distanceCruiseOverrideMiles;
  }

  public void setDistanceCruiseOverrideMiles(Double distanceCruiseOverrideMiles) {
    this.distanceCruiseOverrideMiles = distanceCruiseOverrideMiles;
  }


  public CruiseOpportunity fuelUsedCruiseOverrideGallons(Double fuelUsedCruiseOverrideGallons) {
    this.fuelUsedCruiseOverrideGallons = fuelUsedCruiseOverrideGallons;
    return this;
  }

  @Nullable
  public Double getFuelUsedCruiseOverrideGallons() {
    return fuelUsedCruiseOverrideGallons;
  }

  public void setFuelUsedCruiseOverrideGallons(Double fuelUsedCruiseOverrideGallons) {
    this.fuelUsedCruiseOverrideGallons = fuelUsedCruiseOverrideGallons;
  }


  /**
   * startLocation and endLocation are required strings. validateJsonObject only checks that their
   * JSON values are primitives, so a JSON number or boolean in either key passes that check.
   */
  public CruiseOpportunity startLocation(String startLocation) {
    this.startLocation = startLocation;
    return this;
  }

  @Nonnull
  public String getStartLocation() {
    return startLocation;
  }

  public void setStartLocation(String startLocation) {
    this.startLocation = startLocation;
  }


  public CruiseOpportunity endLocation(String endLocation) {
    this.endLocation = endLocation;
    return this;
  }

  @Nonnull
  public String getEndLocation() {
    return endLocation;
  }

  public void setEndLocation(String endLocation) {
    this.endLocation = endLocation;
  }


  /**
   * Value equality over all twenty-four fields. Because it compares getClass, a subclass instance
   * never equals a plain CruiseOpportunity, even with identical field values.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CruiseOpportunity cruiseOpportunity = (CruiseOpportunity) o;
    // Objects.equals treats two nulls as equal, and for the Double fields it uses Double.equals.
    // As a result, two NaN values compare equal while 0.0 and -0.0 do not.
    return Objects.equals(this.updateDate, cruiseOpportunity.updateDate) &&
        Objects.equals(this.vehicleId, cruiseOpportunity.vehicleId) &&
        Objects.equals(this.startDate, cruiseOpportunity.startDate) &&
        Objects.equals(this.tripStartDate, cruiseOpportunity.tripStartDate) &&
        Objects.equals(this.startLatitude, cruiseOpportunity.startLatitude) &&
        Objects.equals(this.startLongitude, cruiseOpportunity.startLongitude) &&
        Objects.equals(this.startAltitudeFeet, cruiseOpportunity.startAltitudeFeet) &&
        Objects.equals(this.vehicleVersion, cruiseOpportunity.vehicleVersion) &&
        Objects.equals(this.endDate, cruiseOpportunity.endDate) &&
        Objects.equals(this.endLatitude, cruiseOpportunity.endLatitude) &&
        Objects.equals(this.endLongitude, cruiseOpportunity.endLongitude) &&
        Objects.equals(this.endAltitudeFeet, cruiseOpportunity.endAltitudeFeet) &&
        Objects.equals(this.employeeId, cruiseOpportunity.employeeId) &&
        Objects.equals(this.distanceMiles, cruiseOpportunity.distanceMiles) &&
        Objects.equals(this.fuelUsedGallons, cruiseOpportunity.fuelUsedGallons) &&
        Objects.equals(this.precipitation, cruiseOpportunity.precipitation) &&
        Objects.equals(this.durationCruiseActiveMinutes, cruiseOpportunity.durationCruiseActiveMinutes) &&
        Objects.equals(this.distanceCruiseActiveMiles, cruiseOpportunity.distanceCruiseActiveMiles) &&
        Objects.equals(this.fuelUsedCruiseActiveGallons, cruiseOpportunity.fuelUsedCruiseActiveGallons) &&
        Objects.equals(this.durationCruiseOverrideMinutes, cruiseOpportunity.durationCruiseOverrideMinutes) &&
        Objects.equals(this.distanceCruiseOverrideMiles, cruiseOpportunity.distanceCruiseOverrideMiles) &&
        Objects.equals(this.fuelUsedCruiseOverrideGallons, cruiseOpportunity.fuelUsedCruiseOverrideGallons) &&
        Objects.equals(this.startLocation, cruiseOpportunity.startLocation) &&
        Objects.equals(this.endLocation, cruiseOpportunity.endLocation);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, in the same order, so equal objects get
    // equal hashes. Keep the two lists in step: a field hashed here but not compared in equals
    // would let equal objects produce different hashes.
    return Objects.hash(updateDate, vehicleId, startDate, tripStartDate, startLatitude, startLongitude, startAltitudeFeet, vehicleVersion, endDate, endLatitude, endLongitude, endAltitudeFeet, employeeId, distanceMiles, fuelUsedGallons, precipitation, durationCruiseActiveMinutes, distanceCruiseActiveMiles, fuelUsedCruiseActiveGallons, durationCruiseOverrideMinutes, distanceCruiseOverrideMiles, fuelUsedCruiseOverrideGallons, startLocation, endLocation);
  }

  @Override
  public String toString() {
    // Builds a multi-line dump with one "name: value" line per field, enclosed in "class
    // CruiseOpportunity {" and "}". Every value goes through toIndentedString so that multi-line
    // values stay aligned under their field.
    StringBuilder sb = new StringBuilder();
    sb.append("class CruiseOpportunity {\n");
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
    sb.append("    distanceMiles: ").append(toIndentedString(distanceMiles)).append("\n");
    sb.append("    fuelUsedGallons: ").append(toIndentedString(fuelUsedGallons)).append("\n");
    sb.append("    precipitation: ").append(toIndentedString(precipitation)).append("\n");
    sb.append("    durationCruiseActiveMinutes: ").append(toIndentedString(durationCruiseActiveMinutes)).append("\n");
    sb.append("    distanceCruiseActiveMiles: ").append(toIndentedString(distanceCruiseActiveMiles)).append("\n");
    sb.append("    fuelUsedCruiseActiveGallons: ").append(toIndentedString(fuelUsedCruiseActiveGallons)).append("\n");
    sb.append("    durationCruiseOverrideMinutes: ").append(toIndentedString(durationCruiseOverrideMinutes)).append("\n");
    sb.append("    distanceCruiseOverrideMiles: ").append(toIndentedString(distanceCruiseOverrideMiles)).append("\n");
    sb.append("    fuelUsedCruiseOverrideGallons: ").append(toIndentedString(fuelUsedCruiseOverrideGallons)).append("\n");
    sb.append("    startLocation: ").append(toIndentedString(startLocation)).append("\n");
    sb.append("    endLocation: ").append(toIndentedString(endLocation)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of calling toString on it.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces. For example, a value whose toString is
    // "a\nb" becomes "a\n    b", so its later lines sit inside this object's block.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Every JSON key this model accepts; validateJsonObject rejects any key outside this set. Both
   * sets are public, static and mutable, shared by all callers, and filled once in the static
   * block below.
   */
  public static HashSet<String> openapiFields;
  /**
   * Keys that must be present in incoming JSON; each one is also in openapiFields.
   */
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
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
    openapiFields.add("distanceMiles");
    openapiFields.add("fuelUsedGallons");
    openapiFields.add("precipitation");
    openapiFields.add("durationCruiseActiveMinutes");
    openapiFields.add("distanceCruiseActiveMiles");
    openapiFields.add("fuelUsedCruiseActiveGallons");
    openapiFields.add("durationCruiseOverrideMinutes");
    openapiFields.add("distanceCruiseOverrideMiles");
    openapiFields.add("fuelUsedCruiseOverrideGallons");
    openapiFields.add("startLocation");
    openapiFields.add("endLocation");

    // a set of required properties/fields (JSON key names)
    openapiRequiredFields = new HashSet<String>();
    // Seven required keys: the two ids, the three dates other than updateDate, and both location
    // strings. For example, an object missing tripStartDate fails in the required-key loop of
    // validateJsonObject.
    openapiRequiredFields.add("vehicleId");
    openapiRequiredFields.add("startDate");
    openapiRequiredFields.add("tripStartDate");
    openapiRequiredFields.add("endDate");
    openapiRequiredFields.add("employeeId");
    openapiRequiredFields.add("startLocation");
    openapiRequiredFields.add("endLocation");
  }

  /**
   * Validates the JSON Object and throws an exception if issues found
   *
   * @param jsonObj JSON Object
   * @throws IllegalArgumentException if the JSON Object is invalid with respect to CruiseOpportunity
   */
  public static void validateJsonObject(JsonObject jsonObj) throws IOException {
      // Checks run in a fixed order: null input, unknown keys, missing required keys, the nested
      // vehicleId object, the type of vehicleVersion, the nested employeeId object, and finally
      // the two location strings. The first failure throws, and every later check is skipped.
      if (jsonObj == null) {
        // After the static block the required set holds seven names, so a null argument is
        // rejected here, before entrySet is reached.
        if (!CruiseOpportunity.openapiRequiredFields.isEmpty()) { // has required fields but JSON object is null
          throw new IllegalArgumentException(String.format("The required field(s) %s in CruiseOpportunity is not found in the empty JSON string", CruiseOpportunity.openapiRequiredFields.toString()));
        }
      }

      Set<Map.Entry<String, JsonElement>> entries = jsonObj.entrySet();
      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : entries) {
        // Strict key check: a single extra key such as "speed" fails the whole object, even when
        // all required keys are present.
        if (!CruiseOpportunity.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `CruiseOpportunity` properties. JSON: %s", entry.getKey(), jsonObj.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : CruiseOpportunity.openapiRequiredFields) {
        // JsonObject.get returns null only for an absent key. A key present with a JSON null value
        // yields a JsonNull element and passes this loop, leaving it to the later steps.
        if (jsonObj.get(requiredField) == null) {
          throw new IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonObj.toString()));
        }
      }
        // validate the required field `vehicleId`
        VehicleKey.validateJsonObject(jsonObj.getAsJsonObject("vehicleId"));
      // vehicleVersion is optional: absent or JSON null is accepted, any primitive (string, number
      // or boolean) passes, and only an array or object throws. Before this, vehicleId is fetched
      // with getAsJsonObject, so a non-object vehicleId fails with that cast's exception rather
      // than an IllegalArgumentException.
      if ((jsonObj.get("vehicleVersion") != null && !jsonObj.get("vehicleVersion").isJsonNull()) && !jsonObj.get("vehicleVersion").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `vehicleVersion` to be a primitive type in the JSON string but got `%s`", jsonObj.get("vehicleVersion").toString()));
      }
        // validate the required field `employeeId`
        EmployeeKey.validateJsonObject(jsonObj.getAsJsonObject("employeeId"));
      // ensure the json data is a primitive
      if (!jsonObj.get("startLocation").isJsonPrimitive()) {
        // JSON null is not a primitive, so "startLocation": null gets past the required-key loop
        // but is rejected here. The same rule applies to endLocation below.
        throw new IllegalArgumentException(String.format("Expected the field `startLocation` to be a primitive type in the JSON string but got `%s`", jsonObj.get("startLocation").toString()));
      }
      // ensure the json data is a primitive
      if (!jsonObj.get("endLocation").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `endLocation` to be a primitive type in the JSON string but got `%s`", jsonObj.get("endLocation").toString()));
      }
  }

  /**
   * Parses a whole JSON string with the shared Gson from JSON. Validation runs only if that Gson
   * routes CruiseOpportunity through CustomTypeAdapterFactory, and the JSON literal null returns
   * null.
   */
  public static CruiseOpportunity fromJson(String jsonString) throws IOException {
    return JSON.getGson().fromJson(jsonString, CruiseOpportunity.class);
  }

  /**
   * Serializes through the same shared Gson. Writing performs no validation, so an instance whose
   * required fields are still null can be written without error.
   */
  public String toJson() {
    return JSON.getGson().toJson(this);
  }


    /**
     * Gson factory that wraps the default binding for CruiseOpportunity with a
     * validate-before-bind step on reads. Gson consults it only after it is registered on the Gson
     * builder.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
      @SuppressWarnings("unchecked")
      @Override
      public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
         // Returning null tells Gson that this factory does not handle the type, so Gson moves on
         // to its other factories. Subclasses of CruiseOpportunity pass this test.
         if (!CruiseOpportunity.class.isAssignableFrom(type.getRawType())) {
           return null; // this class only serializes 'CruiseOpportunity' and its subtypes
         }
         // elementAdapter moves raw JSON trees in and out of the stream. thisAdapter comes from
         // getDelegateAdapter, which returns the adapter Gson would use without this factory, so
         // the wrapper never finds itself and recurses.
         final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
         // The delegate is requested for CruiseOpportunity itself, so a subtype read through this
         // factory comes back as a plain CruiseOpportunity.
         final TypeAdapter<CruiseOpportunity> thisAdapter
                                         = gson.getDelegateAdapter(this, TypeToken.get(CruiseOpportunity.class));

         // The unchecked cast matches the guard above, which lets only CruiseOpportunity and its
         // subtypes reach here. nullSafe makes a JSON null read as null and a null value write as
         // JSON null, without calling read or write.
         return (TypeAdapter<T>) new TypeAdapter<CruiseOpportunity>() {
             @Override
             public void write(JsonWriter out, CruiseOpportunity value) throws IOException {
               // Lets the delegate build the JSON tree and then writes that tree to the stream.
               // getAsJsonObject expects the delegate to produce an object for a non-null value.
               JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
               elementAdapter.write(out, obj);
             }

             @Override
             public CruiseOpportunity read(JsonReader in) throws IOException {
               // Reads the whole element into memory first, because validation needs to see every
               // key before any binding happens.
               JsonElement jsonElement = elementAdapter.read(in);
               // A non-object element such as an array makes getAsJsonObject throw
               // IllegalStateException before validation runs. An invalid object throws from
               // validateJsonObject, and no instance is built.
               validateJsonObject(jsonElement.getAsJsonObject());
               // Binds the already-parsed tree with the delegate, so the input stream is read only
               // once.
               return thisAdapter.fromJsonTree(jsonElement);
             }

         }.nullSafe();
      }
    }

  }
