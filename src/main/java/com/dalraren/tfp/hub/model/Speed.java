/*
 * Holds one speed record for a vehicle and employee, as a mutable bean with JSON mapping through
 * Gson. The record has start and end points, the point where the top speed was first reached,
 * fuel, distance and speed figures, and version strings. Values enter through fluent setters,
 * plain setters or JSON. On read, CustomTypeAdapterFactory parses the input into a JsonObject and
 * checks it with validateJsonObject against the two static key sets. Only then is the tree bound
 * to fields. Writing skips validation. equals, hashCode and toString all cover the same 28 fields.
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
 * No constructor is declared, so the implicit no-argument one leaves every field null, including
 * the nine the JSON rules treat as required. Instances are not synchronized and every field can be
 * replaced at any time.
 */
public class Speed {
  public static final String SERIALIZED_NAME_UPDATE_DATE = "updateDate";
  @SerializedName(SERIALIZED_NAME_UPDATE_DATE)
  private OffsetDateTime updateDate;

  /**
   * Required key whose value must be a JSON object. validateJsonObject hands it to
   * VehicleKey.validateJsonObject.
   */
  public static final String SERIALIZED_NAME_VEHICLE_ID = "vehicleId";
  @SerializedName(SERIALIZED_NAME_VEHICLE_ID)
  private VehicleKey vehicleId;

  /**
   * Required key, but validateJsonObject checks only that it is present. Parsing into
   * OffsetDateTime is left to whatever adapter the Gson instance has for that type.
   */
  public static final String SERIALIZED_NAME_START_DATE = "startDate";
  @SerializedName(SERIALIZED_NAME_START_DATE)
  private OffsetDateTime startDate;

  public static final String SERIALIZED_NAME_TRIP_START_DATE = "tripStartDate";
  @SerializedName(SERIALIZED_NAME_TRIP_START_DATE)
  private OffsetDateTime tripStartDate;

  /**
   * Boxed Double, so a missing value stays null rather than becoming 0.0. Numeric keys get no type
   * check in validateJsonObject, so a non-number fails only later, during binding.
   */
  public static final String SERIALIZED_NAME_START_LATITUDE = "startLatitude";
  @SerializedName(SERIALIZED_NAME_START_LATITUDE)
  private Double startLatitude;

  public static final String SERIALIZED_NAME_START_LONGITUDE = "startLongitude";
  @SerializedName(SERIALIZED_NAME_START_LONGITUDE)
  private Double startLongitude;

  public static final String SERIALIZED_NAME_START_ALTITUDE_FEET = "startAltitudeFeet";
  @SerializedName(SERIALIZED_NAME_START_ALTITUDE_FEET)
  private Double startAltitudeFeet;

  /**
   * Optional string; validation accepts it absent, JSON null or any primitive.
   */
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

  public static final String SERIALIZED_NAME_EMPLOYEE_ID = "employeeId";
  @SerializedName(SERIALIZED_NAME_EMPLOYEE_ID)
  private EmployeeKey employeeId;

  public static final String SERIALIZED_NAME_START_LOCATION = "startLocation";
  @SerializedName(SERIALIZED_NAME_START_LOCATION)
  private String startLocation;

  public static final String SERIALIZED_NAME_END_LOCATION = "endLocation";
  @SerializedName(SERIALIZED_NAME_END_LOCATION)
  private String endLocation;

  public static final String SERIALIZED_NAME_FIRST_MAX_SPEED_DATE = "firstMaxSpeedDate";
  @SerializedName(SERIALIZED_NAME_FIRST_MAX_SPEED_DATE)
  private OffsetDateTime firstMaxSpeedDate;

  public static final String SERIALIZED_NAME_FIRST_MAX_SPEED_LATITUDE = "firstMaxSpeedLatitude";
  @SerializedName(SERIALIZED_NAME_FIRST_MAX_SPEED_LATITUDE)
  private Double firstMaxSpeedLatitude;

  public static final String SERIALIZED_NAME_FIRST_MAX_SPEED_LONGITUDE = "firstMaxSpeedLongitude";
  @SerializedName(SERIALIZED_NAME_FIRST_MAX_SPEED_LONGITUDE)
  private Double firstMaxSpeedLongitude;

  public static final String SERIALIZED_NAME_FIRST_MAX_SPEED_ALTITUDE_FEET = "firstMaxSpeedAltitudeFeet";
  @SerializedName(SERIALIZED_NAME_FIRST_MAX_SPEED_ALTITUDE_FEET)
  private Double firstMaxSpeedAltitudeFeet;

  public static final String SERIALIZED_NAME_FIRST_MAX_SPEED_LOCATION = "firstMaxSpeedLocation";
  @SerializedName(SERIALIZED_NAME_FIRST_MAX_SPEED_LOCATION)
  private String firstMaxSpeedLocation;

  /**
   * Optional numeric figures follow, through speedingThresholdMph. Nothing in this class relates
   * them to each other or checks their ranges or signs.
   */
  public static final String SERIALIZED_NAME_FUEL_LOSS_GALLONS = "fuelLossGallons";
  @SerializedName(SERIALIZED_NAME_FUEL_LOSS_GALLONS)
  private Double fuelLossGallons;

  public static final String SERIALIZED_NAME_DISTANCE_WHEEL_MILES = "distanceWheelMiles";
  @SerializedName(SERIALIZED_NAME_DISTANCE_WHEEL_MILES)
  private Double distanceWheelMiles;

  public static final String SERIALIZED_NAME_DISTANCE_GPS_MILES = "distanceGpsMiles";
  @SerializedName(SERIALIZED_NAME_DISTANCE_GPS_MILES)
  private Double distanceGpsMiles;

  public static final String SERIALIZED_NAME_DURATION_SAVED_MINUTES = "durationSavedMinutes";
  @SerializedName(SERIALIZED_NAME_DURATION_SAVED_MINUTES)
  private Double durationSavedMinutes;

  /**
   * Kept separate from maxSpeedGpsMph and speedingThresholdMph; no method here compares any of the
   * three.
   */
  public static final String SERIALIZED_NAME_MAX_SPEED_MPH = "maxSpeedMph";
  @SerializedName(SERIALIZED_NAME_MAX_SPEED_MPH)
  private Double maxSpeedMph;

  public static final String SERIALIZED_NAME_MAX_SPEED_GPS_MPH = "maxSpeedGpsMph";
  @SerializedName(SERIALIZED_NAME_MAX_SPEED_GPS_MPH)
  private Double maxSpeedGpsMph;

  public static final String SERIALIZED_NAME_SPEEDING_THRESHOLD_MPH = "speedingThresholdMph";
  @SerializedName(SERIALIZED_NAME_SPEEDING_THRESHOLD_MPH)
  private Double speedingThresholdMph;

  public static final String SERIALIZED_NAME_FUEL_MAP_MODEL_VERSION = "fuelMapModelVersion";
  @SerializedName(SERIALIZED_NAME_FUEL_MAP_MODEL_VERSION)
  private String fuelMapModelVersion;


  /**
   * Fluent setter: it assigns and returns this so calls can be chained, as in new
   * Speed().vehicleId(k).startDate(d). Like every setter here it accepts null and does no
   * validation.
   */
  public Speed updateDate(OffsetDateTime updateDate) {
    this.updateDate = updateDate;
    return this;
  }

   /**
   * Get updateDate
   * @return updateDate
  **/
  @Nullable
  public OffsetDateTime getUpdateDate() {
    // Returns the stored reference unchanged; null when the value was never set or the JSON had no
    // such key.
    return updateDate;
  }

  /**
   * Same assignment as the fluent form but returns nothing, for bean-style callers.
   */
  public void setUpdateDate(OffsetDateTime updateDate) {
    this.updateDate = updateDate;
  }


  public Speed vehicleId(VehicleKey vehicleId) {
    this.vehicleId = vehicleId;
    return this;
  }

   /**
   * Get vehicleId
   * @return vehicleId
  **/
  @Nonnull
  public VehicleKey getVehicleId() {
    // The @Nonnull annotation on this getter is not enforced. The result is null on a fresh
    // instance until vehicleId is set or bound from validated JSON.
    return vehicleId;
  }

  public void setVehicleId(VehicleKey vehicleId) {
    this.vehicleId = vehicleId;
  }


  public Speed startDate(OffsetDateTime startDate) {
    this.startDate = startDate;
    return this;
  }

   /**
   * Get startDate
   * @return startDate
  **/
  @Nonnull
  public OffsetDateTime getStartDate() {
    // Required in JSON; on an object built in code it can still be null.
    return startDate;
  }

  public void setStartDate(OffsetDateTime startDate) {
    this.startDate = startDate;
  }


  public Speed tripStartDate(OffsetDateTime tripStartDate) {
    this.tripStartDate = tripStartDate;
    return this;
  }

   /**
   * Get tripStartDate
   * @return tripStartDate
  **/
  @Nonnull
  public OffsetDateTime getTripStartDate() {
    return tripStartDate;
  }

  public void setTripStartDate(OffsetDateTime tripStartDate) {
    this.tripStartDate = tripStartDate;
  }


  public Speed startLatitude(Double startLatitude) {
    this.startLatitude = startLatitude;
    return this;
  }

   /**
   * Get startLatitude
   * @return startLatitude
  **/
  @Nullable
  public Double getStartLatitude() {
    return startLatitude;
  }

  public void setStartLatitude(Double startLatitude) {
    this.startLatitude = startLatitude;
  }


  public Speed startLongitude(Double startLongitude) {
    this.startLongitude = startLongitude;
    return this;
  }

   /**
   * Get startLongitude
   * @return startLongitude
  **/
  @Nullable
  public Double getStartLongitude() {
    return startLongitude;
  }

  public void setStartLongitude(Double startLongitude) {
    this.startLongitude = startLongitude;
  }


  public Speed startAltitudeFeet(Double startAltitudeFeet) {
    this.startAltitudeFeet = startAltitudeFeet;
    return this;
  }

   /**
   * Get startAltitudeFeet
   * @return startAltitudeFeet
  **/
  @Nullable
  public Double getStartAltitudeFeet() {
    return startAltitudeFeet;
  }

  public void setStartAltitudeFeet(Double startAltitudeFeet) {
    this.startAltitudeFeet = startAltitudeFeet;
  }


  public Speed vehicleVersion(String vehicleVersion) {
    this.vehicleVersion = vehicleVersion;
    return this;
  }

   /**
   * Get vehicleVersion
   * @return vehicleVersion
  **/
  @Nullable
  public String getVehicleVersion() {
    return vehicleVersion;
  }

  public void setVehicleVersion(String vehicleVersion) {
    this.vehicleVersion = vehicleVersion;
  }


  public Speed endDate(OffsetDateTime endDate) {
    this.endDate = endDate;
    return this;
  }

   /**
   * Get endDate
   * @return endDate
  **/
  @Nonnull
  public OffsetDateTime getEndDate() {
    // Nothing checks that endDate falls after startDate or tripStartDate.
    return endDate;
  }

  public void setEndDate(OffsetDateTime endDate) {
    this.endDate = endDate;
  }


  public Speed endLatitude(Double endLatitude) {
    this.endLatitude = endLatitude;
    return this;
  }

   /**
   * Get endLatitude
   * @return endLatitude
  **/
  @Nullable
  public Double getEndLatitude() {
    return endLatitude;
  }

  public void setEndLatitude(Double endLatitude) {
    this.endLatitude = endLatitude;
  }


  public Speed endLongitude(Double endLongitude) {
    this.endLongitude = endLongitude;
    return this;
  }

   /**
   * Get endLongitude
   * @return endLongitude
  **/
  @Nullable
  public Double getEndLongitude() {
    return endLongitude;
  }

  public void setEndLongitude(Double endLongitude) {
    this.endLongitude = endLongitude;
  }


  public Speed endAltitudeFeet(Double endAltitudeFeet) {
    this.endAltitudeFeet = endAltitudeFeet;
    return this;
  }

   /**
   * Get endAltitudeFeet
   * @return endAltitudeFeet
  **/
  @Nullable
  public Double getEndAltitudeFeet() {
    return endAltitudeFeet;
  }

  public void setEndAltitudeFeet(Double endAltitudeFeet) {
    this.endAltitudeFeet = endAltitudeFeet;
  }


  public Speed employeeId(EmployeeKey employeeId) {
    this.employeeId = employeeId;
    return this;
  }

   /**
   * Get employeeId
   * @return employeeId
  **/
  @Nonnull
  public EmployeeKey getEmployeeId() {
    return employeeId;
  }

  public void setEmployeeId(EmployeeKey employeeId) {
    this.employeeId = employeeId;
  }


  public Speed startLocation(String startLocation) {
    this.startLocation = startLocation;
    return this;
  }

   /**
   * Get startLocation
   * @return startLocation
  **/
  @Nonnull
  public String getStartLocation() {
    // Required string; validation rejects an explicit JSON null for it, unlike the optional
    // strings.
    return startLocation;
  }

  public void setStartLocation(String startLocation) {
    this.startLocation = startLocation;
  }


  public Speed endLocation(String endLocation) {
    this.endLocation = endLocation;
    return this;
  }

   /**
   * Get endLocation
   * @return endLocation
  **/
  @Nonnull
  public String getEndLocation() {
    return endLocation;
  }

  public void setEndLocation(String endLocation) {
    this.endLocation = endLocation;
  }


  public Speed firstMaxSpeedDate(OffsetDateTime firstMaxSpeedDate) {
    this.firstMaxSpeedDate = firstMaxSpeedDate;
    return this;
  }

   /**
   * Get firstMaxSpeedDate
   * @return firstMaxSpeedDate
  **/
  @Nonnull
  public OffsetDateTime getFirstMaxSpeedDate() {
    // Required in JSON, while the matching coordinates below are optional.
    return firstMaxSpeedDate;
  }

  public void setFirstMaxSpeedDate(OffsetDateTime firstMaxSpeedDate) {
    this.firstMaxSpeedDate = firstMaxSpeedDate;
  }


  public Speed firstMaxSpeedLatitude(Double firstMaxSpeedLatitude) {
    this.firstMaxSpeedLatitude = firstMaxSpeedLatitude;
    return this;
  }

   /**
   * Get firstMaxSpeedLatitude
   * @return firstMaxSpeedLatitude
  **/
  @Nullable
  public Double getFirstMaxSpeedLatitude() {
    return firstMaxSpeedLatitude;
  }

  public void setFirstMaxSpeedLatitude(Double firstMaxSpeedLatitude) {
    this.firstMaxSpeedLatitude = firstMaxSpeedLatitude;
  }


  public Speed firstMaxSpeedLongitude(Double firstMaxSpeedLongitude) {
    this.firstMaxSpeedLongitude = firstMaxSpeedLongitude;
    return this;
  }

   /**
   * Get firstMaxSpeedLongitude
   * @return firstMaxSpeedLongitude
  **/
  @Nullable
  public Double getFirstMaxSpeedLongitude() {
    return firstMaxSpeedLongitude;
  }

  public void setFirstMaxSpeedLongitude(Double firstMaxSpeedLongitude) {
    this.firstMaxSpeedLongitude = firstMaxSpeedLongitude;
  }


  public Speed firstMaxSpeedAltitudeFeet(Double firstMaxSpeedAltitudeFeet) {
    this.firstMaxSpeedAltitudeFeet = firstMaxSpeedAltitudeFeet;
    return this;
  }

   /**
   * Get firstMaxSpeedAltitudeFeet
   * @return firstMaxSpeedAltitudeFeet
  **/
  @Nullable
  public Double getFirstMaxSpeedAltitudeFeet() {
    return firstMaxSpeedAltitudeFeet;
  }

  public void setFirstMaxSpeedAltitudeFeet(Double firstMaxSpeedAltitudeFeet) {
    this.firstMaxSpeedAltitudeFeet = firstMaxSpeedAltitudeFeet;
  }


  public Speed firstMaxSpeedLocation(String firstMaxSpeedLocation) {
    this.firstMaxSpeedLocation = firstMaxSpeedLocation;
    return this;
  }

   /**
   * Get firstMaxSpeedLocation
   * @return firstMaxSpeedLocation
  **/
  @Nonnull
  public String getFirstMaxSpeedLocation() {
    return firstMaxSpeedLocation;
  }

  public void setFirstMaxSpeedLocation(String firstMaxSpeedLocation) {
    this.firstMaxSpeedLocation = firstMaxSpeedLocation;
  }


  public Speed fuelLossGallons(Double fuelLossGallons) {
    this.fuelLossGallons = fuelLossGallons;
    return this;
  }

   /**
   * Get fuelLossGallons
   * @return fuelLossGallons
  **/
  @Nullable
  public Double getFuelLossGallons() {
    return fuelLossGallons;
  }

  public void setFuelLossGallons(Double fuelLossGallons) {
    this.fuelLossGallons = fuelLossGallons;
  }


  public Speed distanceWheelMiles(Double distanceWheelMiles) {
    this.distanceWheelMiles = distanceWheelMiles;
    return this;
  }

   /**
   * Get distanceWheelMiles
   * @return distanceWheelMiles
  **/
  @Nullable
  public Double getDistanceWheelMiles() {
    return distanceWheelMiles;
  }

  public void setDistanceWheelMiles(Double distanceWheelMiles) {
    this.distanceWheelMiles = distanceWheelMiles;
  }


  public Speed distanceGpsMiles(Double distanceGpsMiles) {
    this.distanceGpsMiles = distanceGpsMiles;
    return this;
  }

   /**
   * Get distanceGpsMiles
   * @return distanceGpsMiles
  **/
  @Nullable
  public Double getDistanceGpsMiles() {
    return distanceGpsMiles;
  }

  public void setDistanceGpsMiles(Double distanceGpsMiles) {
    this.distanceGpsMiles = distanceGpsMiles;
  }


  public Speed durationSavedMinutes(Double durationSavedMinutes) {
    this.durationSavedMinutes = durationSavedMinutes;
    return this;
  }

   /**
   * Get durationSavedMinutes
   * @return durationSavedMinutes
  **/
  @Nullable
  public Double getDurationSavedMinutes() {
    return durationSavedMinutes;
  }

  public void setDurationSavedMinutes(Double durationSavedMinutes) {
    this.durationSavedMinutes = durationSavedMinutes;
  }


  public Speed maxSpeedMph(Double maxSpeedMph) {
    this.maxSpeedMph = maxSpeedMph;
    return this;
  }

   /**
   * Get maxSpeedMph
   * @return maxSpeedMph
  **/
  @Nullable
  public Double getMaxSpeedMph() {
    return maxSpeedMph;
  }

  public void setMaxSpeedMph(Double maxSpeedMph) {
    this.maxSpeedMph = maxSpeedMph;
  }


  public Speed maxSpeedGpsMph(Double maxSpeedGpsMph) {
    this.maxSpeedGpsMph = maxSpeedGpsMph;
    return this;
  }

   /**
   * Get maxSpeedGpsMph
   * @return maxSpeedGpsMph
  **/
  @Nullable
  public Double getMaxSpeedGpsMph() {
    return maxSpeedGpsMph;
  }

  public void setMaxSpeedGpsMph(Double maxSpeedGpsMph) {
    this.maxSpeedGpsMph = maxSpeedGpsMph;
  }


  public Speed speedingThresholdMph(Double speedingThresholdMph) {
    this.speedingThresholdMph = speedingThresholdMph;
    return this;
  }

   /**
   * Get speedingThresholdMph
   * @return speedingThresholdMph
  **/
  @Nullable
  public Double getSpeedingThresholdMph() {
    return speedingThresholdMph;
  }

  public void setSpeedingThresholdMph(Double speedingThresholdMph) {
    this.speedingThresholdMph = speedingThresholdMph;
  }


  public Speed fuelMapModelVersion(String fuelMapModelVersion) {
    this.fuelMapModelVersion = fuelMapModelVersion;
    return this;
  }

   /**
   * Get fuelMapModelVersion
   * @return fuelMapModelVersion
  **/
  @Nullable
  public String getFuelMapModelVersion() {
    // Optional string; validation allows absence, JSON null or any primitive.
    return fuelMapModelVersion;
  }

  public void setFuelMapModelVersion(String fuelMapModelVersion) {
    this.fuelMapModelVersion = fuelMapModelVersion;
  }


  @Override
  public boolean equals(Object o) {
    // Returning early on the same reference skips the 28 field comparisons.
    if (this == o) {
      return true;
    }
    // The exact-class test means a subclass instance never equals a plain Speed, even with
    // identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail here, because the class check above already passed.
    Speed speed = (Speed) o;
    // Fields compare through their own equals. Two Doubles holding NaN are equal, but 0.0 and -0.0
    // are not. OffsetDateTime compares local time and offset, so 10:00Z and 11:00+01:00 are
    // unequal though they name the same instant.
    return Objects.equals(this.updateDate, speed.updateDate) &&
        Objects.equals(this.vehicleId, speed.vehicleId) &&
        Objects.equals(this.startDate, speed.startDate) &&
        Objects.equals(this.tripStartDate, speed.tripStartDate) &&
        Objects.equals(this.startLatitude, speed.startLatitude) &&
        Objects.equals(this.startLongitude, speed.startLongitude) &&
        Objects.equals(this.startAltitudeFeet, speed.startAltitudeFeet) &&
        Objects.equals(this.vehicleVersion, speed.vehicleVersion) &&
        Objects.equals(this.endDate, speed.endDate) &&
        Objects.equals(this.endLatitude, speed.endLatitude) &&
        Objects.equals(this.endLongitude, speed.endLongitude) &&
        Objects.equals(this.endAltitudeFeet, speed.endAltitudeFeet) &&
        Objects.equals(this.employeeId, speed.employeeId) &&
        Objects.equals(this.startLocation, speed.startLocation) &&
        Objects.equals(this.endLocation, speed.endLocation) &&
        Objects.equals(this.firstMaxSpeedDate, speed.firstMaxSpeedDate) &&
        Objects.equals(this.firstMaxSpeedLatitude, speed.firstMaxSpeedLatitude) &&
        Objects.equals(this.firstMaxSpeedLongitude, speed.firstMaxSpeedLongitude) &&
        Objects.equals(this.firstMaxSpeedAltitudeFeet, speed.firstMaxSpeedAltitudeFeet) &&
        Objects.equals(this.firstMaxSpeedLocation, speed.firstMaxSpeedLocation) &&
        Objects.equals(this.fuelLossGallons, speed.fuelLossGallons) &&
        Objects.equals(this.distanceWheelMiles, speed.distanceWheelMiles) &&
        Objects.equals(this.distanceGpsMiles, speed.distanceGpsMiles) &&
        Objects.equals(this.durationSavedMinutes, speed.durationSavedMinutes) &&
        Objects.equals(this.maxSpeedMph, speed.maxSpeedMph) &&
        Objects.equals(this.maxSpeedGpsMph, speed.maxSpeedGpsMph) &&
        Objects.equals(this.speedingThresholdMph, speed.speedingThresholdMph) &&
        Objects.equals(this.fuelMapModelVersion, speed.fuelMapModelVersion);
  }

  @Override
  public int hashCode() {
    // Hashes the same 28 fields as equals, so objects that are equal get equal codes. Changing a
    // field after storing the object in a hash set or map changes its code.
    return Objects.hash(updateDate, vehicleId, startDate, tripStartDate, startLatitude, startLongitude, startAltitudeFeet, vehicleVersion, endDate, endLatitude, endLongitude, endAltitudeFeet, employeeId, startLocation, endLocation, firstMaxSpeedDate, firstMaxSpeedLatitude, firstMaxSpeedLongitude, firstMaxSpeedAltitudeFeet, firstMaxSpeedLocation, fuelLossGallons, distanceWheelMiles, distanceGpsMiles, durationSavedMinutes, maxSpeedMph, maxSpeedGpsMph, speedingThresholdMph, fuelMapModelVersion);
  }

  @Override
  public String toString() {
    // Builds a multi-line dump with one field per line, indented four spaces, in the same field
    // order as equals.
    StringBuilder sb = new StringBuilder();
    sb.append("class Speed {\n");
    // Each value goes through toIndentedString, so nested objects with their own multi-line output
    // stay indented under this block.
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
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Every line break gets four spaces after it. For example "a\nb" becomes "a\n    b", which
    // lines up a nested block's inner lines with its first line.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Public mutable sets read by validateJsonObject on every call; adding or removing an entry at
   * runtime changes which JSON keys are accepted or demanded.
   */
  public static HashSet<String> openapiFields;
  public static HashSet<String> openapiRequiredFields;

  static {
     // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
    // The allow-list holds all 28 keys. Any key outside it makes validateJsonObject reject the
    // whole object.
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
    // Nine required keys. Because this set is never empty, a null JsonObject always fails
    // validation.
    openapiRequiredFields.add("vehicleId");
    openapiRequiredFields.add("startDate");
    openapiRequiredFields.add("tripStartDate");
    openapiRequiredFields.add("endDate");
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
  * @throws IllegalArgumentException if the JSON Object is invalid with respect to Speed
  */
  public static void validateJsonObject(JsonObject jsonObj) throws IOException {
      // This check guards the case where the caller passes no object at all.
      if (jsonObj == null) {
        // The required set is filled in the static block and is not empty, so this always throws
        // for null input. The message lists all nine required keys.
        if (!Speed.openapiRequiredFields.isEmpty()) { // has required fields but JSON object is null
          throw new IllegalArgumentException(String.format("The required field(s) %s in Speed is not found in the empty JSON string", Speed.openapiRequiredFields.toString()));
        }
      }

      // Checks run in a fixed order: unknown keys, then missing required keys, then the nested
      // keys, then string shapes. The first failure stops the rest.
      Set<Map.Entry<String, JsonElement>> entries = jsonObj.entrySet();
      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : entries) {
        // Unknown keys are rejected, not ignored. For example {"speed": 1} fails here even if
        // every required key is also present.
        if (!Speed.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `Speed` properties. JSON: %s", entry.getKey(), jsonObj.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : Speed.openapiRequiredFields) {
        // Presence only: get returns Java null only for an absent key. A key written as JSON null
        // yields JsonNull and passes this check.
        if (jsonObj.get(requiredField) == null) {
          throw new IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonObj.toString()));
        }
      }
      // validate the required field `vehicleId`
      VehicleKey.validateJsonObject(jsonObj.getAsJsonObject("vehicleId"));
      // Optional string rule: absent or JSON null is fine, and any primitive passes, including
      // numbers and booleans. Only an object or array throws.
      if ((jsonObj.get("vehicleVersion") != null && !jsonObj.get("vehicleVersion").isJsonNull()) && !jsonObj.get("vehicleVersion").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `vehicleVersion` to be a primitive type in the JSON string but got `%s`", jsonObj.get("vehicleVersion").toString()));
      }
      // validate the required field `employeeId`
      EmployeeKey.validateJsonObject(jsonObj.getAsJsonObject("employeeId"));
      // The key is already known to be present, so get is not null. An explicit JSON null fails
      // because JsonNull is not a primitive. A number such as 5 passes, since only primitive-ness
      // is tested.
      if (!jsonObj.get("startLocation").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `startLocation` to be a primitive type in the JSON string but got `%s`", jsonObj.get("startLocation").toString()));
      }
      // Same rule as startLocation: present, not null, and a primitive.
      if (!jsonObj.get("endLocation").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `endLocation` to be a primitive type in the JSON string but got `%s`", jsonObj.get("endLocation").toString()));
      }
      // Same rule as the other two required location strings.
      if (!jsonObj.get("firstMaxSpeedLocation").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `firstMaxSpeedLocation` to be a primitive type in the JSON string but got `%s`", jsonObj.get("firstMaxSpeedLocation").toString()));
      }
      // Same rule as vehicleVersion, for the other optional string.
      if ((jsonObj.get("fuelMapModelVersion") != null && !jsonObj.get("fuelMapModelVersion").isJsonNull()) && !jsonObj.get("fuelMapModelVersion").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `fuelMapModelVersion` to be a primitive type in the JSON string but got `%s`", jsonObj.get("fuelMapModelVersion").toString()));
      }
  }

  /**
   * Parses through the shared Gson instance from JSON.getGson(). Validation runs only if that
   * instance has CustomTypeAdapterFactory registered for Speed.
   */
  public static Speed fromJson(String jsonString) throws IOException {
    return JSON.getGson().fromJson(jsonString, Speed.class);
  }

  /**
   * Serializes through the same shared Gson instance; no validation happens on this path.
   */
  public String toJson() {
    return JSON.getGson().toJson(this);
  }


  /**
   * Lets Gson route Speed through validation on read while reusing Gson's normal field mapping for
   * the actual binding and writing.
   */
  public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * The unchecked cast is sound because create returns non-null only when T is Speed or a
     * subtype.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       // Returning null tells Gson this factory does not handle the type, so Gson asks the next
       // registered factory.
       if (!Speed.class.isAssignableFrom(type.getRawType())) {
         // Subtypes match too, but the delegate below is always looked up for Speed.class itself.
         return null; // this class only serializes 'Speed' and its subtypes
       }
       // A JsonElement adapter converts between raw JSON text and a tree, which validation
       // inspects before any field is bound.
       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       // getDelegateAdapter skips this factory and returns the next adapter able to handle Speed.
       // Asking gson.getAdapter instead would return this same wrapper and recurse without end.
       final TypeAdapter<Speed> thisAdapter
                        = gson.getDelegateAdapter(this, TypeToken.get(Speed.class));

       // nullSafe writes a null Speed as JSON null and reads JSON null back as null without
       // calling write or read below, so a null value is never validated.
       return (TypeAdapter<T>) new TypeAdapter<Speed>() {
           @Override
           public void write(JsonWriter out, Speed value) throws IOException {
             // The delegate first builds the field tree, and the element adapter then writes it
             // out. Null fields are handled by the Gson settings, not by this class.
             JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
             elementAdapter.write(out, obj);
           }

           @Override
           public Speed read(JsonReader in) throws IOException {
             // Reads the whole value into memory as a tree. A top-level array or primitive makes
             // getAsJsonObject throw before validation runs.
             JsonObject jsonObj = elementAdapter.read(in).getAsJsonObject();
             // Validation must come before binding. Failures surface as IllegalArgumentException,
             // and no Speed instance is created.
             Speed.validateJsonObject(jsonObj);
             // Binds the already-checked tree with Gson's usual field mapping, which converts the
             // dates and the nested key objects.
             return thisAdapter.fromJsonTree(jsonObj);
           }

       }.nullSafe();
    }
  }
}
