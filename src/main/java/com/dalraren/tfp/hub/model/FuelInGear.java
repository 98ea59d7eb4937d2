/*
 * A Gson-mapped data record of 32 nullable fields describing a measured driving interval: dates,
 * start and end positions, gear and RPM figures, fuel amounts and thresholds, and version strings.
 * Each field can be set three ways: Gson reflection, a fluent method that returns this for
 * chaining, or a plain setter. None of them validates anything. Checking happens only in
 * validateJsonObject, which CustomTypeAdapterFactory runs on every read before Gson fills the
 * object. It rejects unknown keys, missing required keys and wrongly shaped values. fromJson and
 * toJson route through the shared Gson from JSON.getGson(), so whether they validate depends on
 * that instance having the factory registered.
 */
package com.dalraren.tfp.hub.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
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
 * Plain mutable bean with a public no-argument constructor, which Gson's reflective adapter needs
 * to build instances. Every field takes part in equals, hashCode and toString, so adding a field
 * means updating those three methods and openapiFields together.
 */
public class FuelInGear {
  /**
   * Each SERIALIZED_NAME constant is the JSON key for the field below it; the same literal strings
   * are repeated in openapiFields and openapiRequiredFields, so renaming a key requires editing
   * both places or validation will reject the new name as unknown.
   */
  public static final String SERIALIZED_NAME_UPDATE_DATE = "updateDate";
  @SerializedName(SERIALIZED_NAME_UPDATE_DATE)
  private OffsetDateTime updateDate;

  public static final String SERIALIZED_NAME_VEHICLE_ID = "vehicleId";
  @SerializedName(SERIALIZED_NAME_VEHICLE_ID)
  private VehicleKey vehicleId;

  public static final String SERIALIZED_NAME_START_DATE = "startDate";
  @SerializedName(SERIALIZED_NAME_START_DATE)
  private OffsetDateTime startDate;

  public static final String SERIALIZED_NAME_EMPLOYEE_ID = "employeeId";
  @SerializedName(SERIALIZED_NAME_EMPLOYEE_ID)
  private EmployeeKey employeeId;

  /**
   * Gets or Sets fuelModel 
   */
  @JsonAdapter(FuelModelEnum.Adapter.class)
  public enum FuelModelEnum {
    /**
     * The constant name and its wire string are identical for all three members, but lookups in
     * fromValue compare only the wire string, so a constant could be renamed without changing JSON
     * as long as its string argument stays the same.
     */
    UNKNOWN("UNKNOWN"),
    
    SIMPLE("SIMPLE"),
    
    TORQUE("TORQUE");

    /**
     * The exact text written to and read from JSON; it is set once in the constructor and never
     * changed afterwards.
     */
    private String value;

    FuelModelEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Returns the wire string rather than the constant name, so TORQUE prints as "TORQUE" and
      // string concatenation produces the same text the JSON carries.
      return String.valueOf(value);
    }

    /**
     * Linear scan over values() with a case-sensitive comparison: "SIMPLE" maps to SIMPLE, while
     * "simple" or a null argument matches nothing and reaches the exception below.
     */
    public static FuelModelEnum fromValue(String value) {
      for (FuelModelEnum b : FuelModelEnum.values()) {
        // Calling equals on the constant's own string, not on the argument, means a null argument
        // simply fails to match instead of throwing NullPointerException here.
        if (b.value.equals(value)) {
          return b;
        }
      }
      // This IllegalArgumentException is how an unrecognised fuelModel string surfaces during
      // deserialisation, because validateJsonObject only checks that fuelModel is a primitive and
      // never checks its value.
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }

    public static class Adapter extends TypeAdapter<FuelModelEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final FuelModelEnum enumeration) throws IOException {
        // Writes the wire string as a JSON string, so the output for fuelModel is e.g.
        // "fuelModel":"UNKNOWN" rather than an ordinal.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public FuelModelEnum read(final JsonReader jsonReader) throws IOException {
        // nextString also accepts a JSON number token and returns its text, so a numeric fuelModel
        // reaches fromValue as a string and is rejected there, not by the reader.
        String value = jsonReader.nextString();
        return FuelModelEnum.fromValue(value);
      }
    }
  }

  /**
   * Declared after the nested enum because its type is FuelModelEnum; it is one of the six keys
   * listed as required.
   */
  public static final String SERIALIZED_NAME_FUEL_MODEL = "fuelModel";
  @SerializedName(SERIALIZED_NAME_FUEL_MODEL)
  private FuelModelEnum fuelModel;

  public static final String SERIALIZED_NAME_END_DATE = "endDate";
  @SerializedName(SERIALIZED_NAME_END_DATE)
  private OffsetDateTime endDate;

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

  public static final String SERIALIZED_NAME_END_LATITUDE = "endLatitude";
  @SerializedName(SERIALIZED_NAME_END_LATITUDE)
  private Double endLatitude;

  public static final String SERIALIZED_NAME_END_LONGITUDE = "endLongitude";
  @SerializedName(SERIALIZED_NAME_END_LONGITUDE)
  private Double endLongitude;

  public static final String SERIALIZED_NAME_END_ALTITUDE_FEET = "endAltitudeFeet";
  @SerializedName(SERIALIZED_NAME_END_ALTITUDE_FEET)
  private Double endAltitudeFeet;

  public static final String SERIALIZED_NAME_PREVIOUS_GEAR = "previousGear";
  @SerializedName(SERIALIZED_NAME_PREVIOUS_GEAR)
  private Integer previousGear;

  public static final String SERIALIZED_NAME_CURRENT_GEAR = "currentGear";
  @SerializedName(SERIALIZED_NAME_CURRENT_GEAR)
  private Integer currentGear;

  public static final String SERIALIZED_NAME_MAX_RPM = "maxRpm";
  @SerializedName(SERIALIZED_NAME_MAX_RPM)
  private Integer maxRpm;

  public static final String SERIALIZED_NAME_MIN_RPM = "minRpm";
  @SerializedName(SERIALIZED_NAME_MIN_RPM)
  private Integer minRpm;

  public static final String SERIALIZED_NAME_SPEEDING_THRESHOLD_MPH = "speedingThresholdMph";
  @SerializedName(SERIALIZED_NAME_SPEEDING_THRESHOLD_MPH)
  private Double speedingThresholdMph;

  public static final String SERIALIZED_NAME_FUEL_USED_GALLONS = "fuelUsedGallons";
  @SerializedName(SERIALIZED_NAME_FUEL_USED_GALLONS)
  private Double fuelUsedGallons;

  public static final String SERIALIZED_NAME_FUEL_LOSS_RED_GALLONS = "fuelLossRedGallons";
  @SerializedName(SERIALIZED_NAME_FUEL_LOSS_RED_GALLONS)
  private Double fuelLossRedGallons;

  public static final String SERIALIZED_NAME_RED_THRESHOLD_RPM = "redThresholdRpm";
  @SerializedName(SERIALIZED_NAME_RED_THRESHOLD_RPM)
  private Integer redThresholdRpm;

  public static final String SERIALIZED_NAME_FUEL_LOSS_YELLOW_GALLONS = "fuelLossYellowGallons";
  @SerializedName(SERIALIZED_NAME_FUEL_LOSS_YELLOW_GALLONS)
  private Double fuelLossYellowGallons;

  public static final String SERIALIZED_NAME_YELLOW_THRESHOLD_RPM = "yellowThresholdRpm";
  @SerializedName(SERIALIZED_NAME_YELLOW_THRESHOLD_RPM)
  private Integer yellowThresholdRpm;

  public static final String SERIALIZED_NAME_FUEL_LOSS_GEARING_GALLONS = "fuelLossGearingGallons";
  @SerializedName(SERIALIZED_NAME_FUEL_LOSS_GEARING_GALLONS)
  private Double fuelLossGearingGallons;

  public static final String SERIALIZED_NAME_GEARING_THRESHOLD_RPM = "gearingThresholdRpm";
  @SerializedName(SERIALIZED_NAME_GEARING_THRESHOLD_RPM)
  private Integer gearingThresholdRpm;

  public static final String SERIALIZED_NAME_ENGINE_CONTROL_SCORE_NUMERATOR = "engineControlScoreNumerator";
  @SerializedName(SERIALIZED_NAME_ENGINE_CONTROL_SCORE_NUMERATOR)
  private Double engineControlScoreNumerator;

  public static final String SERIALIZED_NAME_ENGINE_CONTROL_SCORE_DENOMINATOR = "engineControlScoreDenominator";
  @SerializedName(SERIALIZED_NAME_ENGINE_CONTROL_SCORE_DENOMINATOR)
  private Double engineControlScoreDenominator;

  public static final String SERIALIZED_NAME_VEHICLE_VERSION = "vehicleVersion";
  @SerializedName(SERIALIZED_NAME_VEHICLE_VERSION)
  private String vehicleVersion;

  public static final String SERIALIZED_NAME_SHIFT_TONE_COUNT = "shiftToneCount";
  @SerializedName(SERIALIZED_NAME_SHIFT_TONE_COUNT)
  private Integer shiftToneCount;

  public static final String SERIALIZED_NAME_SHIFT_TONE_RPM = "shiftToneRpm";
  @SerializedName(SERIALIZED_NAME_SHIFT_TONE_RPM)
  private Integer shiftToneRpm;

  public static final String SERIALIZED_NAME_SHIFT_TONE_THRESHOLD_PERCENT = "shiftToneThresholdPercent";
  @SerializedName(SERIALIZED_NAME_SHIFT_TONE_THRESHOLD_PERCENT)
  private Double shiftToneThresholdPercent;

  public static final String SERIALIZED_NAME_FUEL_MAP_MODEL_VERSION = "fuelMapModelVersion";
  @SerializedName(SERIALIZED_NAME_FUEL_MAP_MODEL_VERSION)
  private String fuelMapModelVersion;

  /**
   * Leaves every field null, including the six that openapiRequiredFields lists; required-ness is
   * enforced only when JSON is read, never when an instance is built in code.
   */
  public FuelInGear() {
  }

  /**
   * Fluent form: assigns and returns this so calls can be chained, e.g. new
   * FuelInGear().vehicleId(v).startDate(t); the setX methods do the same assignment without
   * returning anything.
   */
  public FuelInGear updateDate(OffsetDateTime updateDate) {
    
    this.updateDate = updateDate;
    return this;
  }

   /**
   * Get updateDate
   * @return updateDate
  **/
  @Nullable
  public OffsetDateTime getUpdateDate() {
    // Returns the stored reference as is; updateDate is not in the required set, so a null here is
    // normal for both parsed and hand-built instances.
    return updateDate;
  }


  /**
   * Accepts null and any value; no range or ordering check is made against other fields.
   */
  public void setUpdateDate(OffsetDateTime updateDate) {
    this.updateDate = updateDate;
  }


  public FuelInGear vehicleId(VehicleKey vehicleId) {
    
    this.vehicleId = vehicleId;
    return this;
  }

   /**
   * Get vehicleId
   * @return vehicleId
  **/
  @Nonnull
  public VehicleKey getVehicleId() {
    // The @Nonnull marks vehicleId as required in JSON but is not enforced here, so an instance
    // built with the constructor returns null until vehicleId or setVehicleId is called.
    return vehicleId;
  }


  public void setVehicleId(VehicleKey vehicleId) {
    this.vehicleId = vehicleId;
  }


  public FuelInGear startDate(OffsetDateTime startDate) {
    
    this.startDate = startDate;
    return this;
  }

   /**
   * Get startDate
   * @return startDate
  **/
  @Nonnull
  public OffsetDateTime getStartDate() {
    return startDate;
  }


  public void setStartDate(OffsetDateTime startDate) {
    this.startDate = startDate;
  }


  public FuelInGear employeeId(EmployeeKey employeeId) {
    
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


  public FuelInGear fuelModel(FuelModelEnum fuelModel) {
    
    this.fuelModel = fuelModel;
    return this;
  }

   /**
   * Get fuelModel
   * @return fuelModel
  **/
  @Nonnull
  public FuelModelEnum getFuelModel() {
    // Like the other @Nonnull getters, this returns null on an instance that was not filled from
    // validated JSON or explicitly set.
    return fuelModel;
  }


  public void setFuelModel(FuelModelEnum fuelModel) {
    this.fuelModel = fuelModel;
  }


  public FuelInGear endDate(OffsetDateTime endDate) {
    
    this.endDate = endDate;
    return this;
  }

   /**
   * Get endDate
   * @return endDate
  **/
  @Nonnull
  public OffsetDateTime getEndDate() {
    return endDate;
  }


  public void setEndDate(OffsetDateTime endDate) {
    this.endDate = endDate;
  }


  public FuelInGear tripStartDate(OffsetDateTime tripStartDate) {
    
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


  public FuelInGear startLatitude(Double startLatitude) {
    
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


  public FuelInGear startLongitude(Double startLongitude) {
    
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


  public FuelInGear startAltitudeFeet(Double startAltitudeFeet) {
    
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


  public FuelInGear endLatitude(Double endLatitude) {
    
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


  public FuelInGear endLongitude(Double endLongitude) {
    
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


  public FuelInGear endAltitudeFeet(Double endAltitudeFeet) {
    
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


  /**
   * The gear and RPM fields are boxed Integers so that an absent JSON key stays distinguishable as
   * null instead of defaulting to 0.
   */
  public FuelInGear previousGear(Integer previousGear) {
    
    this.previousGear = previousGear;
    return this;
  }

   /**
   * Get previousGear
   * @return previousGear
  **/
  @Nullable
  public Integer getPreviousGear() {
    return previousGear;
  }


  public void setPreviousGear(Integer previousGear) {
    this.previousGear = previousGear;
  }


  public FuelInGear currentGear(Integer currentGear) {
    
    this.currentGear = currentGear;
    return this;
  }

   /**
   * Get currentGear
   * @return currentGear
  **/
  @Nullable
  public Integer getCurrentGear() {
    return currentGear;
  }


  public void setCurrentGear(Integer currentGear) {
    this.currentGear = currentGear;
  }


  public FuelInGear maxRpm(Integer maxRpm) {
    
    this.maxRpm = maxRpm;
    return this;
  }

   /**
   * Get maxRpm
   * @return maxRpm
  **/
  @Nullable
  public Integer getMaxRpm() {
    return maxRpm;
  }


  public void setMaxRpm(Integer maxRpm) {
    this.maxRpm = maxRpm;
  }


  public FuelInGear minRpm(Integer minRpm) {
    
    this.minRpm = minRpm;
    return this;
  }

   /**
   * Get minRpm
   * @return minRpm
  **/
  @Nullable
  public Integer getMinRpm() {
    return minRpm;
  }


  public void setMinRpm(Integer minRpm) {
    this.minRpm = minRpm;
  }


  public FuelInGear speedingThresholdMph(Double speedingThresholdMph) {
    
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


  public FuelInGear fuelUsedGallons(Double fuelUsedGallons) {
    
    this.fuelUsedGallons = fuelUsedGallons;
    return this;
  }

   /**
   * Get fuelUsedGallons
   * @return fuelUsedGallons
  **/
  @Nullable
  public Double getFuelUsedGallons() {
    return fuelUsedGallons;
  }


  public void setFuelUsedGallons(Double fuelUsedGallons) {
    this.fuelUsedGallons = fuelUsedGallons;
  }


  public FuelInGear fuelLossRedGallons(Double fuelLossRedGallons) {
    
    this.fuelLossRedGallons = fuelLossRedGallons;
    return this;
  }

   /**
   * Get fuelLossRedGallons
   * @return fuelLossRedGallons
  **/
  @Nullable
  public Double getFuelLossRedGallons() {
    return fuelLossRedGallons;
  }


  public void setFuelLossRedGallons(Double fuelLossRedGallons) {
    this.fuelLossRedGallons = fuelLossRedGallons;
  }


  public FuelInGear redThresholdRpm(Integer redThresholdRpm) {
    
    this.redThresholdRpm = redThresholdRpm;
    return this;
  }

   /**
   * Get redThresholdRpm
   * @return redThresholdRpm
  **/
  @Nullable
  public Integer getRedThresholdRpm() {
    return redThresholdRpm;
  }


  public void setRedThresholdRpm(Integer redThresholdRpm) {
    this.redThresholdRpm = redThresholdRpm;
  }


  public FuelInGear fuelLossYellowGallons(Double fuelLossYellowGallons) {
    
    this.fuelLossYellowGallons = fuelLossYellowGallons;
    return this;
  }

   /**
   * Get fuelLossYellowGallons
   * @return fuelLossYellowGallons
  **/
  @Nullable
  public Double getFuelLossYellowGallons() {
    return fuelLossYellowGallons;
  }


  public void setFuelLossYellowGallons(Double fuelLossYellowGallons) {
    this.fuelLossYellowGallons = fuelLossYellowGallons;
  }


  public FuelInGear yellowThresholdRpm(Integer yellowThresholdRpm) {
    
    this.yellowThresholdRpm = yellowThresholdRpm;
    return this;
  }

   /**
   * Get yellowThresholdRpm
   * @return yellowThresholdRpm
  **/
  @Nullable
  public Integer getYellowThresholdRpm() {
    return yellowThresholdRpm;
  }


  public void setYellowThresholdRpm(Integer yellowThresholdRpm) {
    this.yellowThresholdRpm = yellowThresholdRpm;
  }


  public FuelInGear fuelLossGearingGallons(Double fuelLossGearingGallons) {
    
    this.fuelLossGearingGallons = fuelLossGearingGallons;
    return this;
  }

   /**
   * Get fuelLossGearingGallons
   * @return fuelLossGearingGallons
  **/
  @Nullable
  public Double getFuelLossGearingGallons() {
    return fuelLossGearingGallons;
  }


  public void setFuelLossGearingGallons(Double fuelLossGearingGallons) {
    this.fuelLossGearingGallons = fuelLossGearingGallons;
  }


  public FuelInGear gearingThresholdRpm(Integer gearingThresholdRpm) {
    
    this.gearingThresholdRpm = gearingThresholdRpm;
    return this;
  }

   /**
   * Get gearingThresholdRpm
   * @return gearingThresholdRpm
  **/
  @Nullable
  public Integer getGearingThresholdRpm() {
    return gearingThresholdRpm;
  }


  public void setGearingThresholdRpm(Integer gearingThresholdRpm) {
    this.gearingThresholdRpm = gearingThresholdRpm;
  }


  /**
   * Numerator and denominator are stored separately and never combined in this class; any ratio is
   * left to callers, which must handle null or zero themselves.
   */
  public FuelInGear engineControlScoreNumerator(Double engineControlScoreNumerator) {
    
    this.engineControlScoreNumerator = engineControlScoreNumerator;
    return this;
  }

   /**
   * Get engineControlScoreNumerator
   * @return engineControlScoreNumerator
  **/
  @Nullable
  public Double getEngineControlScoreNumerator() {
    return engineControlScoreNumerator;
  }


  public void setEngineControlScoreNumerator(Double engineControlScoreNumerator) {
    this.engineControlScoreNumerator = engineControlScoreNumerator;
  }


  public FuelInGear engineControlScoreDenominator(Double engineControlScoreDenominator) {
    
    this.engineControlScoreDenominator = engineControlScoreDenominator;
    return this;
  }

   /**
   * Get engineControlScoreDenominator
   * @return engineControlScoreDenominator
  **/
  @Nullable
  public Double getEngineControlScoreDenominator() {
    return engineControlScoreDenominator;
  }


  public void setEngineControlScoreDenominator(Double engineControlScoreDenominator) {
    this.engineControlScoreDenominator = engineControlScoreDenominator;
  }


  public FuelInGear vehicleVersion(String vehicleVersion) {
    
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


  public FuelInGear shiftToneCount(Integer shiftToneCount) {
    
    this.shiftToneCount = shiftToneCount;
    return this;
  }

   /**
   * Get shiftToneCount
   * @return shiftToneCount
  **/
  @Nullable
  public Integer getShiftToneCount() {
    return shiftToneCount;
  }


  public void setShiftToneCount(Integer shiftToneCount) {
    this.shiftToneCount = shiftToneCount;
  }


  public FuelInGear shiftToneRpm(Integer shiftToneRpm) {
    
    this.shiftToneRpm = shiftToneRpm;
    return this;
  }

   /**
   * Get shiftToneRpm
   * @return shiftToneRpm
  **/
  @Nullable
  public Integer getShiftToneRpm() {
    return shiftToneRpm;
  }


  public void setShiftToneRpm(Integer shiftToneRpm) {
    this.shiftToneRpm = shiftToneRpm;
  }


  public FuelInGear shiftToneThresholdPercent(Double shiftToneThresholdPercent) {
    
    this.shiftToneThresholdPercent = shiftToneThresholdPercent;
    return this;
  }

   /**
   * Get shiftToneThresholdPercent
   * @return shiftToneThresholdPercent
  **/
  @Nullable
  public Double getShiftToneThresholdPercent() {
    return shiftToneThresholdPercent;
  }


  public void setShiftToneThresholdPercent(Double shiftToneThresholdPercent) {
    this.shiftToneThresholdPercent = shiftToneThresholdPercent;
  }


  public FuelInGear fuelMapModelVersion(String fuelMapModelVersion) {
    
    this.fuelMapModelVersion = fuelMapModelVersion;
    return this;
  }

   /**
   * Get fuelMapModelVersion
   * @return fuelMapModelVersion
  **/
  @Nullable
  public String getFuelMapModelVersion() {
    return fuelMapModelVersion;
  }


  public void setFuelMapModelVersion(String fuelMapModelVersion) {
    this.fuelMapModelVersion = fuelMapModelVersion;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance is never equal to
    // a plain FuelInGear, even with identical field values, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FuelInGear fuelInGear = (FuelInGear) o;
    // Objects.equals treats two nulls as equal and uses Double.equals for the Double fields, so
    // two NaN values compare equal while 0.0 and -0.0 do not, unlike the == operator.
    return Objects.equals(this.updateDate, fuelInGear.updateDate) &&
        Objects.equals(this.vehicleId, fuelInGear.vehicleId) &&
        Objects.equals(this.startDate, fuelInGear.startDate) &&
        Objects.equals(this.employeeId, fuelInGear.employeeId) &&
        Objects.equals(this.fuelModel, fuelInGear.fuelModel) &&
        Objects.equals(this.endDate, fuelInGear.endDate) &&
        Objects.equals(this.tripStartDate, fuelInGear.tripStartDate) &&
        Objects.equals(this.startLatitude, fuelInGear.startLatitude) &&
        Objects.equals(this.startLongitude, fuelInGear.startLongitude) &&
        Objects.equals(this.startAltitudeFeet, fuelInGear.startAltitudeFeet) &&
        Objects.equals(this.endLatitude, fuelInGear.endLatitude) &&
        Objects.equals(this.endLongitude, fuelInGear.endLongitude) &&
        Objects.equals(this.endAltitudeFeet, fuelInGear.endAltitudeFeet) &&
        Objects.equals(this.previousGear, fuelInGear.previousGear) &&
        Objects.equals(this.currentGear, fuelInGear.currentGear) &&
        Objects.equals(this.maxRpm, fuelInGear.maxRpm) &&
        Objects.equals(this.minRpm, fuelInGear.minRpm) &&
        Objects.equals(this.speedingThresholdMph, fuelInGear.speedingThresholdMph) &&
        Objects.equals(this.fuelUsedGallons, fuelInGear.fuelUsedGallons) &&
        Objects.equals(this.fuelLossRedGallons, fuelInGear.fuelLossRedGallons) &&
        Objects.equals(this.redThresholdRpm, fuelInGear.redThresholdRpm) &&
        Objects.equals(this.fuelLossYellowGallons, fuelInGear.fuelLossYellowGallons) &&
        Objects.equals(this.yellowThresholdRpm, fuelInGear.yellowThresholdRpm) &&
        Objects.equals(this.fuelLossGearingGallons, fuelInGear.fuelLossGearingGallons) &&
        Objects.equals(this.gearingThresholdRpm, fuelInGear.gearingThresholdRpm) &&
        Objects.equals(this.engineControlScoreNumerator, fuelInGear.engineControlScoreNumerator) &&
        Objects.equals(this.engineControlScoreDenominator, fuelInGear.engineControlScoreDenominator) &&
        Objects.equals(this.vehicleVersion, fuelInGear.vehicleVersion) &&
        Objects.equals(this.shiftToneCount, fuelInGear.shiftToneCount) &&
        Objects.equals(this.shiftToneRpm, fuelInGear.shiftToneRpm) &&
        Objects.equals(this.shiftToneThresholdPercent, fuelInGear.shiftToneThresholdPercent) &&
        Objects.equals(this.fuelMapModelVersion, fuelInGear.fuelMapModelVersion);
  }

  @Override
  public int hashCode() {
    // Hashes the same 32 fields that equals compares, keeping the two consistent; since every
    // field is mutable, changing one after the object is placed in a hash-based set or map changes
    // its hash and makes it unfindable there.
    return Objects.hash(updateDate, vehicleId, startDate, employeeId, fuelModel, endDate, tripStartDate, startLatitude, startLongitude, startAltitudeFeet, endLatitude, endLongitude, endAltitudeFeet, previousGear, currentGear, maxRpm, minRpm, speedingThresholdMph, fuelUsedGallons, fuelLossRedGallons, redThresholdRpm, fuelLossYellowGallons, yellowThresholdRpm, fuelLossGearingGallons, gearingThresholdRpm, engineControlScoreNumerator, engineControlScoreDenominator, vehicleVersion, shiftToneCount, shiftToneRpm, shiftToneThresholdPercent, fuelMapModelVersion);
  }

  @Override
  public String toString() {
    // Builds a multi-line dump with each field on its own four-space-indented line; nested values
    // go through toIndentedString so their own line breaks stay aligned under this block.
    StringBuilder sb = new StringBuilder();
    sb.append("class FuelInGear {\n");
    sb.append("    updateDate: ").append(toIndentedString(updateDate)).append("\n");
    sb.append("    vehicleId: ").append(toIndentedString(vehicleId)).append("\n");
    sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
    sb.append("    employeeId: ").append(toIndentedString(employeeId)).append("\n");
    sb.append("    fuelModel: ").append(toIndentedString(fuelModel)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("    tripStartDate: ").append(toIndentedString(tripStartDate)).append("\n");
    sb.append("    startLatitude: ").append(toIndentedString(startLatitude)).append("\n");
    sb.append("    startLongitude: ").append(toIndentedString(startLongitude)).append("\n");
    sb.append("    startAltitudeFeet: ").append(toIndentedString(startAltitudeFeet)).append("\n");
    sb.append("    endLatitude: ").append(toIndentedString(endLatitude)).append("\n");
    sb.append("    endLongitude: ").append(toIndentedString(endLongitude)).append("\n");
    sb.append("    endAltitudeFeet: ").append(toIndentedString(endAltitudeFeet)).append("\n");
    sb.append("    previousGear: ").append(toIndentedString(previousGear)).append("\n");
    sb.append("    currentGear: ").append(toIndentedString(currentGear)).append("\n");
    sb.append("    maxRpm: ").append(toIndentedString(maxRpm)).append("\n");
    sb.append("    minRpm: ").append(toIndentedString(minRpm)).append("\n");
    sb.append("    speedingThresholdMph: ").append(toIndentedString(speedingThresholdMph)).append("\n");
    sb.append("    fuelUsedGallons: ").append(toIndentedString(fuelUsedGallons)).append("\n");
    sb.append("    fuelLossRedGallons: ").append(toIndentedString(fuelLossRedGallons)).append("\n");
    sb.append("    redThresholdRpm: ").append(toIndentedString(redThresholdRpm)).append("\n");
    sb.append("    fuelLossYellowGallons: ").append(toIndentedString(fuelLossYellowGallons)).append("\n");
    sb.append("    yellowThresholdRpm: ").append(toIndentedString(yellowThresholdRpm)).append("\n");
    sb.append("    fuelLossGearingGallons: ").append(toIndentedString(fuelLossGearingGallons)).append("\n");
    sb.append("    gearingThresholdRpm: ").append(toIndentedString(gearingThresholdRpm)).append("\n");
    sb.append("    engineControlScoreNumerator: ").append(toIndentedString(engineControlScoreNumerator)).append("\n");
    sb.append("    engineControlScoreDenominator: ").append(toIndentedString(engineControlScoreDenominator)).append("\n");
    sb.append("    vehicleVersion: ").append(toIndentedString(vehicleVersion)).append("\n");
    sb.append("    shiftToneCount: ").append(toIndentedString(shiftToneCount)).append("\n");
    sb.append("    shiftToneRpm: ").append(toIndentedString(shiftToneRpm)).append("\n");
    sb.append("    shiftToneThresholdPercent: ").append(toIndentedString(shiftToneThresholdPercent)).append("\n");
    sb.append("    fuelMapModelVersion: ").append(toIndentedString(fuelMapModelVersion)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null fields print as the literal text null instead of causing a NullPointerException on
    // toString.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first of a nested value's text; for example, "a\nb" becomes
    // "a\n    b", so a nested block sits one level deeper than the field name.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * The set of every JSON key this model accepts; validateJsonObject rejects any incoming key not
   * in it, so a key sent by the server but missing here makes the whole object fail to parse.
   */
  public static HashSet<String> openapiFields;
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
    openapiFields.add("updateDate");
    openapiFields.add("vehicleId");
    openapiFields.add("startDate");
    openapiFields.add("employeeId");
    openapiFields.add("fuelModel");
    openapiFields.add("endDate");
    openapiFields.add("tripStartDate");
    openapiFields.add("startLatitude");
    openapiFields.add("startLongitude");
    openapiFields.add("startAltitudeFeet");
    openapiFields.add("endLatitude");
    openapiFields.add("endLongitude");
    openapiFields.add("endAltitudeFeet");
    openapiFields.add("previousGear");
    openapiFields.add("currentGear");
    openapiFields.add("maxRpm");
    openapiFields.add("minRpm");
    openapiFields.add("speedingThresholdMph");
    openapiFields.add("fuelUsedGallons");
    openapiFields.add("fuelLossRedGallons");
    openapiFields.add("redThresholdRpm");
    openapiFields.add("fuelLossYellowGallons");
    openapiFields.add("yellowThresholdRpm");
    openapiFields.add("fuelLossGearingGallons");
    openapiFields.add("gearingThresholdRpm");
    openapiFields.add("engineControlScoreNumerator");
    openapiFields.add("engineControlScoreDenominator");
    openapiFields.add("vehicleVersion");
    openapiFields.add("shiftToneCount");
    openapiFields.add("shiftToneRpm");
    openapiFields.add("shiftToneThresholdPercent");
    openapiFields.add("fuelMapModelVersion");

    // a set of required properties/fields (JSON key names)
    openapiRequiredFields = new HashSet<String>();
    // Only these six keys are checked for presence; all other fields may be absent, and Gson then
    // leaves them null.
    openapiRequiredFields.add("vehicleId");
    openapiRequiredFields.add("startDate");
    openapiRequiredFields.add("employeeId");
    openapiRequiredFields.add("fuelModel");
    openapiRequiredFields.add("endDate");
    openapiRequiredFields.add("tripStartDate");
  }

 /**
  * Validates the JSON Object and throws an exception if issues found
  *
  * @param jsonObj JSON Object
  * @throws IllegalArgumentException if the JSON Object is invalid with respect to FuelInGear
  */
  public static void validateJsonObject(JsonObject jsonObj) throws IOException {
      // With a null object and a non-empty required set, which is always the case given the static
      // block, this throws before entrySet is reached.
      if (jsonObj == null) {
        // Throws an IllegalArgumentException whose message lists the whole required set, for
        // example [vehicleId, startDate, ...], since no keys are available to check one by one.
        if (!FuelInGear.openapiRequiredFields.isEmpty()) { // has required fields but JSON object is null
          throw new IllegalArgumentException(String.format("The required field(s) %s in FuelInGear is not found in the empty JSON string", FuelInGear.openapiRequiredFields.toString()));
        }
      }

      // Unknown keys are checked before required ones, so an object that is both missing a
      // required key and carrying an extra key reports the extra key.
      Set<Map.Entry<String, JsonElement>> entries = jsonObj.entrySet();
      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : entries) {
        // The comparison is exact and case-sensitive: a key like "VehicleId" counts as unknown,
        // not as vehicleId.
        if (!FuelInGear.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `FuelInGear` properties. JSON: %s", entry.getKey(), jsonObj.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : FuelInGear.openapiRequiredFields) {
        // Only a missing key fails here; a key present with an explicit JSON null returns JsonNull
        // rather than null and passes this check, leaving later steps to deal with it.
        if (jsonObj.get(requiredField) == null) {
          throw new IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonObj.toString()));
        }
      }
        // getAsJsonObject casts the element to JsonObject, so a vehicleId that is a string, a
        // number or an explicit null fails with ClassCastException rather than
        // IllegalArgumentException; the nested key's own rules are then applied by
        // VehicleKey.validateJsonObject.
        JsonObject vehicleId = jsonObj.getAsJsonObject("vehicleId");
        // validate the required field `vehicleId`
        VehicleKey.validateJsonObject(vehicleId);
        // Same cast-then-delegate step as vehicleId, with EmployeeKey applying its own checks to
        // the nested object.
        JsonObject employeeId = jsonObj.getAsJsonObject("employeeId");
        // validate the required field `employeeId`
        EmployeeKey.validateJsonObject(employeeId);
      // The required check above guarantees get returns non-null here; a JSON null, object or
      // array is rejected, but any string, number or boolean passes, and value matching is left to
      // FuelModelEnum.fromValue during conversion.
      if (!jsonObj.get("fuelModel").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `fuelModel` to be a primitive type in the JSON string but got `%s`", jsonObj.get("fuelModel").toString()));
      }
      // Optional string fields: absence and explicit null are both allowed, and only an object or
      // array value is rejected; numbers and booleans are primitives and pass.
      if ((jsonObj.get("vehicleVersion") != null && !jsonObj.get("vehicleVersion").isJsonNull()) && !jsonObj.get("vehicleVersion").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `vehicleVersion` to be a primitive type in the JSON string but got `%s`", jsonObj.get("vehicleVersion").toString()));
      }
      // Same optional-primitive rule as vehicleVersion; none of the numeric or date fields get a
      // shape check here, so their errors come from Gson's conversion instead.
      if ((jsonObj.get("fuelMapModelVersion") != null && !jsonObj.get("fuelMapModelVersion").isJsonNull()) && !jsonObj.get("fuelMapModelVersion").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `fuelMapModelVersion` to be a primitive type in the JSON string but got `%s`", jsonObj.get("fuelMapModelVersion").toString()));
      }
  }

  /**
   * Makes every read of FuelInGear go through validateJsonObject before field mapping, once this
   * factory is registered with a Gson instance; writes are not validated.
   */
  public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       // Returning null tells Gson this factory does not handle the requested type, so Gson moves
       // on to the next factory; subtypes of FuelInGear are accepted.
       if (!FuelInGear.class.isAssignableFrom(type.getRawType())) {
           return null; // this class only serializes 'FuelInGear' and its subtypes
       }
       // Converts between the JSON stream and a JsonElement tree, so the whole object can be
       // inspected by validateJsonObject before any field is bound.
       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise use;
       // asking for the plain adapter instead would return this same factory's adapter and recurse
       // without end.
       final TypeAdapter<FuelInGear> thisAdapter
                        = gson.getDelegateAdapter(this, TypeToken.get(FuelInGear.class));

       // The unchecked cast is sound because the check above only lets FuelInGear and its subtypes
       // through, and nullSafe makes JSON null read as a null object and a null object write as
       // JSON null without calling write, read or validation.
       return (TypeAdapter<T>) new TypeAdapter<FuelInGear>() {
           @Override
           public void write(JsonWriter out, FuelInGear value) throws IOException {
             // Serialises by going through a tree: the delegate turns the object into a
             // JsonObject, which is then streamed out unchanged.
             JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
             elementAdapter.write(out, obj);
           }

           @Override
           public FuelInGear read(JsonReader in) throws IOException {
             // getAsJsonObject on the parsed element throws if the top-level value is an array or
             // primitive, so only JSON objects reach validation.
             JsonObject jsonObj = elementAdapter.read(in).getAsJsonObject();
             // Must run before fromJsonTree: unknown or missing keys are reported here as
             // IllegalArgumentException with the offending JSON, instead of being silently ignored
             // or left null by the reflective adapter.
             validateJsonObject(jsonObj);
             // The delegate fills fields from the already-validated tree; an unrecognised
             // fuelModel string still fails at this step through FuelModelEnum.fromValue.
             return thisAdapter.fromJsonTree(jsonObj);
           }

       }.nullSafe();
    }
  }

 /**
  * Create an instance of FuelInGear given an JSON string
  *
  * @param jsonString JSON string
  * @return An instance of FuelInGear
  * @throws IOException if the JSON string is invalid with respect to FuelInGear
  */
  public static FuelInGear fromJson(String jsonString) throws IOException {
    // Uses the shared Gson from JSON.getGson(), so date and nested-type handling come from that
    // instance's configuration; Gson returns null for a null input string rather than throwing.
    return JSON.getGson().fromJson(jsonString, FuelInGear.class);
  }

 /**
  * Convert an instance of FuelInGear to a JSON string
  *
  * @return JSON string
  */
  public String toJson() {
    // Serialises through the same shared Gson; whether null fields appear in the output depends on
    // that instance's serializeNulls setting.
    return JSON.getGson().toJson(this);
  }
}
