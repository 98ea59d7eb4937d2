/*
 * Holds one record of fuel, gear, engine-speed and position readings as 29 nullable fields, and
 * maps it to and from JSON through Gson. Callers fill it with chained or plain setters and read it
 * back with getters. On the read path, CustomTypeAdapterFactory parses the input into a tree and
 * runs validateJsonObject against the static key sets openapiFields and openapiRequiredFields.
 * Only then does Gson's reflective delegate bind the tree to the fields. Writing skips validation
 * entirely, and fromJson and toJson route through the shared Gson instance returned by
 * JSON.getGson.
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
 * No field is final and no setter checks its argument, so an instance can be in any state,
 * including required fields left null, until JSON for it is read back through the validating
 * adapter.
 */
public class FuelInGearAllOf {

  /**
   * Gets or Sets fuelModel
   */
  @JsonAdapter(FuelModelEnum.Adapter.class)
  public enum FuelModelEnum {

    /**
     * Each constant's wire text is passed to the constructor and matches the constant's own name,
     * so the JSON form is that string rather than the ordinal.
     */
    UNKNOWN("UNKNOWN"),

    SIMPLE("SIMPLE"),

    TORQUE("TORQUE");

    /**
     * Set once by the constructor, and read by getValue, toString, fromValue and the adapter, so
     * the JSON text and the printed text always agree.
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
      // String.valueOf would print "null" for a null value, but every constant declared above
      // passes a non-null string.
      return String.valueOf(value);
    }

    /**
     * Does a linear, case-sensitive scan over the three constants, comparing each one's wire text
     * with the input; for example, "TORQUE" returns TORQUE, but "torque" matches nothing.
     */
    public static FuelModelEnum fromValue(String value) {
      for (FuelModelEnum b : FuelModelEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      // Reached for any unmatched input, including null, because b.value.equals(null) is false for
      // every constant; during deserialization this exception aborts reading the whole object.
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }

    public static class Adapter extends TypeAdapter<FuelModelEnum> {

      @Override
      public void write(final JsonWriter jsonWriter, final FuelModelEnum enumeration) throws IOException {
        // Writes the wire string, such as "SIMPLE", so the JSON form stays stable if the constants
        // are reordered.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public FuelModelEnum read(final JsonReader jsonReader) throws IOException {
        // nextString also accepts a number token and returns its text, so a JSON value of 5
        // reaches fromValue as "5" and fails there rather than here.
        String value = jsonReader.nextString();
        return FuelModelEnum.fromValue(value);
      }
    }
  }

  public static final String SERIALIZED_NAME_EMPLOYEE_ID = "employeeId";
  @SerializedName(SERIALIZED_NAME_EMPLOYEE_ID)
  private EmployeeKey employeeId;

  public static final String SERIALIZED_NAME_FUEL_MODEL = "fuelModel";
  @SerializedName(SERIALIZED_NAME_FUEL_MODEL)
  private FuelModelEnum fuelModel;

  /**
   * endDate and tripStartDate are two of the four keys listed in openapiRequiredFields, so JSON
   * without either key is rejected on read, even though the field itself may still be null after
   * plain construction.
   */
  public static final String SERIALIZED_NAME_END_DATE = "endDate";
  @SerializedName(SERIALIZED_NAME_END_DATE)
  private OffsetDateTime endDate;

  public static final String SERIALIZED_NAME_TRIP_START_DATE = "tripStartDate";
  @SerializedName(SERIALIZED_NAME_TRIP_START_DATE)
  private OffsetDateTime tripStartDate;

  /**
   * The start and end position values are boxed Doubles, so an absent JSON key stays null rather
   * than becoming 0.0, and validation never checks their type; Gson's delegate does that when it
   * binds the tree.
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
   * The gear numbers are boxed Integers; null means the key was absent or set to JSON null, which
   * is distinct from a gear of 0.
   */
  public static final String SERIALIZED_NAME_PREVIOUS_GEAR = "previousGear";
  @SerializedName(SERIALIZED_NAME_PREVIOUS_GEAR)
  private Integer previousGear;

  public static final String SERIALIZED_NAME_CURRENT_GEAR = "currentGear";
  @SerializedName(SERIALIZED_NAME_CURRENT_GEAR)
  private Integer currentGear;

  /**
   * maxRpm and minRpm are stored independently, and nothing here checks that minRpm is at most
   * maxRpm.
   */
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

  /**
   * Each of the three fuel-loss amounts, red, yellow and gearing, sits next to its own rpm
   * threshold field; all six are optional and are only stored, never compared or summed in this
   * class.
   */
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

  /**
   * The score's numerator and denominator are kept as separate values, and no division happens
   * here, so a zero or null denominator is stored and serialized as is.
   */
  public static final String SERIALIZED_NAME_ENGINE_CONTROL_SCORE_NUMERATOR = "engineControlScoreNumerator";
  @SerializedName(SERIALIZED_NAME_ENGINE_CONTROL_SCORE_NUMERATOR)
  private Double engineControlScoreNumerator;

  public static final String SERIALIZED_NAME_ENGINE_CONTROL_SCORE_DENOMINATOR = "engineControlScoreDenominator";
  @SerializedName(SERIALIZED_NAME_ENGINE_CONTROL_SCORE_DENOMINATOR)
  private Double engineControlScoreDenominator;

  /**
   * This is one of the two String properties that validateJsonObject type-checks; when present and
   * not null, it must be a JSON primitive.
   */
  public static final String SERIALIZED_NAME_VEHICLE_VERSION = "vehicleVersion";
  @SerializedName(SERIALIZED_NAME_VEHICLE_VERSION)
  private String vehicleVersion;

  /**
   * The three shift-tone values are optional, and they are neither range-checked nor related to
   * each other by this class.
   */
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
   * Leaves every field null; Gson's reflective delegate adapter can build instances through this
   * no-argument constructor before it fills fields from the JSON tree.
   */
  public FuelInGearAllOf() {
  }

  /**
   * Fluent form of setEmployeeId: it assigns the same field and returns this, so calls can be
   * chained, for example new FuelInGearAllOf().employeeId(k).fuelModel(FuelModelEnum.SIMPLE).
   */
  public FuelInGearAllOf employeeId(EmployeeKey employeeId) {
    
    this.employeeId = employeeId;
    return this;
  }

   /**
   * Get employeeId
   * @return employeeId
  **/
  @Nonnull
  public EmployeeKey getEmployeeId() {
    // @Nonnull is only a marker here; the field is null after the no-argument constructor or after
    // setEmployeeId(null), and this getter returns it unchanged.
    return employeeId;
  }


  /**
   * Accepts null without complaint; a null required field serializes as an omitted key or a JSON
   * null, depending on how the shared Gson instance is configured, and either way it would fail
   * the presence or type checks on the next read.
   */
  public void setEmployeeId(EmployeeKey employeeId) {
    this.employeeId = employeeId;
  }


  public FuelInGearAllOf fuelModel(FuelModelEnum fuelModel) {
    
    this.fuelModel = fuelModel;
    return this;
  }

   /**
   * Get fuelModel
   * @return fuelModel
  **/
  @Nonnull
  public FuelModelEnum getFuelModel() {
    // Returns the stored constant or null; fromValue is not involved here, because the value was
    // already resolved when it was set or read.
    return fuelModel;
  }


  public void setFuelModel(FuelModelEnum fuelModel) {
    this.fuelModel = fuelModel;
  }


  public FuelInGearAllOf endDate(OffsetDateTime endDate) {
    
    this.endDate = endDate;
    return this;
  }

   /**
   * Get endDate
   * @return endDate
  **/
  @Nonnull
  public OffsetDateTime getEndDate() {
    // Returns the OffsetDateTime exactly as stored; how it is written to and parsed from JSON
    // depends on the adapters registered in the shared Gson instance, not on this class.
    return endDate;
  }


  public void setEndDate(OffsetDateTime endDate) {
    this.endDate = endDate;
  }


  public FuelInGearAllOf tripStartDate(OffsetDateTime tripStartDate) {
    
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


  public FuelInGearAllOf startLatitude(Double startLatitude) {
    
    this.startLatitude = startLatitude;
    return this;
  }

   /**
   * Get startLatitude
   * @return startLatitude
  **/
  @Nullable
  public Double getStartLatitude() {
    // The remaining getters are @Nullable because their keys are absent from
    // openapiRequiredFields, so JSON may omit them and leave the field null.
    return startLatitude;
  }


  public void setStartLatitude(Double startLatitude) {
    this.startLatitude = startLatitude;
  }


  public FuelInGearAllOf startLongitude(Double startLongitude) {
    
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


  public FuelInGearAllOf startAltitudeFeet(Double startAltitudeFeet) {
    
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


  public FuelInGearAllOf endLatitude(Double endLatitude) {
    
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


  public FuelInGearAllOf endLongitude(Double endLongitude) {
    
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


  public FuelInGearAllOf endAltitudeFeet(Double endAltitudeFeet) {
    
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


  public FuelInGearAllOf previousGear(Integer previousGear) {
    
    this.previousGear = previousGear;
    return this;
  }

   /**
   * Get previousGear
   * @return previousGear
  **/
  @Nullable
  public Integer getPreviousGear() {
    // Returns the boxed value, so callers that unbox it into an int must handle null first or they
    // will get a NullPointerException.
    return previousGear;
  }


  public void setPreviousGear(Integer previousGear) {
    this.previousGear = previousGear;
  }


  public FuelInGearAllOf currentGear(Integer currentGear) {
    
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


  public FuelInGearAllOf maxRpm(Integer maxRpm) {
    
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


  public FuelInGearAllOf minRpm(Integer minRpm) {
    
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


  public FuelInGearAllOf speedingThresholdMph(Double speedingThresholdMph) {
    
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


  public FuelInGearAllOf fuelUsedGallons(Double fuelUsedGallons) {
    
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


  public FuelInGearAllOf fuelLossRedGallons(Double fuelLossRedGallons) {
    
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


  public FuelInGearAllOf redThresholdRpm(Integer redThresholdRpm) {
    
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


  public FuelInGearAllOf fuelLossYellowGallons(Double fuelLossYellowGallons) {
    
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


  public FuelInGearAllOf yellowThresholdRpm(Integer yellowThresholdRpm) {
    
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


  public FuelInGearAllOf fuelLossGearingGallons(Double fuelLossGearingGallons) {
    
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


  public FuelInGearAllOf gearingThresholdRpm(Integer gearingThresholdRpm) {
    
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


  public FuelInGearAllOf engineControlScoreNumerator(Double engineControlScoreNumerator) {
    
    this.engineControlScoreNumerator = engineControlScoreNumerator;
    return this;
  }

   /**
   * Get engineControlScoreNumerator
   * @return engineControlScoreNumerator
  **/
  @Nullable
  public Double getEngineControlScoreNumerator() {
    // Returns the raw numerator; any score a caller computes from this and the denominator must
    // itself handle null and zero.
    return engineControlScoreNumerator;
  }


  public void setEngineControlScoreNumerator(Double engineControlScoreNumerator) {
    this.engineControlScoreNumerator = engineControlScoreNumerator;
  }


  public FuelInGearAllOf engineControlScoreDenominator(Double engineControlScoreDenominator) {
    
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


  public FuelInGearAllOf vehicleVersion(String vehicleVersion) {
    
    this.vehicleVersion = vehicleVersion;
    return this;
  }

   /**
   * Get vehicleVersion
   * @return vehicleVersion
  **/
  @Nullable
  public String getVehicleVersion() {
    // Returns the string as stored; validation only ensures that it was a JSON primitive, so a
    // numeric JSON value can reach this field as its text.
    return vehicleVersion;
  }


  public void setVehicleVersion(String vehicleVersion) {
    this.vehicleVersion = vehicleVersion;
  }


  public FuelInGearAllOf shiftToneCount(Integer shiftToneCount) {
    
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


  public FuelInGearAllOf shiftToneRpm(Integer shiftToneRpm) {
    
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


  public FuelInGearAllOf shiftToneThresholdPercent(Double shiftToneThresholdPercent) {
    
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


  public FuelInGearAllOf fuelMapModelVersion(String fuelMapModelVersion) {
    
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


  /**
   * Value equality over all 29 fields, and it is kept in step with hashCode, which hashes the same
   * fields.
   */
  @Override
  public boolean equals(Object o) {
    // The identity shortcut returns true before any field is compared.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
    // FuelInGearAllOf, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FuelInGearAllOf fuelInGearAllOf = (FuelInGearAllOf) o;
    // Objects.equals treats two nulls as equal and delegates to each value's equals method; for
    // Double fields, this means NaN equals NaN, while 0.0 and -0.0 are unequal.
    return Objects.equals(this.employeeId, fuelInGearAllOf.employeeId) &&
            Objects.equals(this.fuelModel, fuelInGearAllOf.fuelModel) &&
            Objects.equals(this.endDate, fuelInGearAllOf.endDate) &&
            Objects.equals(this.tripStartDate, fuelInGearAllOf.tripStartDate) &&
            Objects.equals(this.startLatitude, fuelInGearAllOf.startLatitude) &&
            Objects.equals(this.startLongitude, fuelInGearAllOf.startLongitude) &&
            Objects.equals(this.startAltitudeFeet, fuelInGearAllOf.startAltitudeFeet) &&
            Objects.equals(this.endLatitude, fuelInGearAllOf.endLatitude) &&
            Objects.equals(this.endLongitude, fuelInGearAllOf.endLongitude) &&
            Objects.equals(this.endAltitudeFeet, fuelInGearAllOf.endAltitudeFeet) &&
            Objects.equals(this.previousGear, fuelInGearAllOf.previousGear) &&
            Objects.equals(this.currentGear, fuelInGearAllOf.currentGear) &&
            Objects.equals(this.maxRpm, fuelInGearAllOf.maxRpm) &&
            Objects.equals(this.minRpm, fuelInGearAllOf.minRpm) &&
            Objects.equals(this.speedingThresholdMph, fuelInGearAllOf.speedingThresholdMph) &&
            Objects.equals(this.fuelUsedGallons, fuelInGearAllOf.fuelUsedGallons) &&
            Objects.equals(this.fuelLossRedGallons, fuelInGearAllOf.fuelLossRedGallons) &&
            Objects.equals(this.redThresholdRpm, fuelInGearAllOf.redThresholdRpm) &&
            Objects.equals(this.fuelLossYellowGallons, fuelInGearAllOf.fuelLossYellowGallons) &&
            Objects.equals(this.yellowThresholdRpm, fuelInGearAllOf.yellowThresholdRpm) &&
            Objects.equals(this.fuelLossGearingGallons, fuelInGearAllOf.fuelLossGearingGallons) &&
            Objects.equals(this.gearingThresholdRpm, fuelInGearAllOf.gearingThresholdRpm) &&
            Objects.equals(this.engineControlScoreNumerator, fuelInGearAllOf.engineControlScoreNumerator) &&
            Objects.equals(this.engineControlScoreDenominator, fuelInGearAllOf.engineControlScoreDenominator) &&
            Objects.equals(this.vehicleVersion, fuelInGearAllOf.vehicleVersion) &&
            Objects.equals(this.shiftToneCount, fuelInGearAllOf.shiftToneCount) &&
            Objects.equals(this.shiftToneRpm, fuelInGearAllOf.shiftToneRpm) &&
            Objects.equals(this.shiftToneThresholdPercent, fuelInGearAllOf.shiftToneThresholdPercent) &&
            Objects.equals(this.fuelMapModelVersion, fuelInGearAllOf.fuelMapModelVersion);
  }

  @Override
  public int hashCode() {
    // Objects.hash builds an array of the same 29 fields that equals compares, so equal objects
    // get equal hashes; adding a field to one method without the other breaks use in hash-based
    // collections.
    return Objects.hash(employeeId, fuelModel, endDate, tripStartDate, startLatitude, startLongitude, startAltitudeFeet, endLatitude, endLongitude, endAltitudeFeet, previousGear, currentGear, maxRpm, minRpm, speedingThresholdMph, fuelUsedGallons, fuelLossRedGallons, redThresholdRpm, fuelLossYellowGallons, yellowThresholdRpm, fuelLossGearingGallons, gearingThresholdRpm, engineControlScoreNumerator, engineControlScoreDenominator, vehicleVersion, shiftToneCount, shiftToneRpm, shiftToneThresholdPercent, fuelMapModelVersion);
  }


  @Override
  public String toString() {
    // Builds a multi-line dump with one "name: value" line per field, in declaration order,
    // wrapped in "class FuelInGearAllOf { ... }".
    StringBuilder sb = new StringBuilder();
    sb.append("class FuelInGearAllOf {\n");
    
    // Each value passes through toIndentedString, so a nested object's own multi-line toString
    // stays indented under its key.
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
    // A null field prints as the literal text null, not as an empty value.
    if (o == null) {
      return "null";
    }
    // Indents every continuation line by four spaces; for example, "a\nb" becomes "a\n    b",
    // while the first line is left as is because the caller has already placed it after the key.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * These sets are public, static and mutable, and validateJsonObject reads them on every call, so
   * adding to or removing from them at runtime changes which JSON is accepted.
   */
  public static HashSet<String> openapiFields;
  /**
   * Holds the subset of keys that must be present in incoming JSON; the presence check below
   * iterates over it.
   */
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
    // All 29 JSON keys are listed here; any key in incoming JSON that is not in this set causes
    // validation to fail, so a new property must be added to this set as well as to the fields.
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
    // Only these four keys are required; the other 25 may be absent.
    openapiRequiredFields.add("employeeId");
    openapiRequiredFields.add("fuelModel");
    openapiRequiredFields.add("endDate");
    openapiRequiredFields.add("tripStartDate");
  }

  /**
   * Validates the JSON Element and throws an exception if issues found
   *
   * @param jsonObj JSON Object
   * @throws IllegalArgumentException if the JSON Object is invalid with respect to FuelInGearAllOf
   */
  public static void validateJsonObject(JsonObject jsonObj) throws IOException {
      // A null object is rejected whenever any key is required, and the static block always
      // registers four required keys.
      if (jsonObj == null) {
        if (!FuelInGearAllOf.openapiRequiredFields.isEmpty()) { // has required fields but JSON object is null
          throw new IllegalArgumentException(String.format("The required field(s) %s in FuelInGearAllOf is not found in the empty JSON string", FuelInGearAllOf.openapiRequiredFields.toString()));
        }
      }

      // Walks every key present in the incoming object, so unknown keys are caught before the
      // required keys are checked.
      Set<Map.Entry<String, JsonElement>> entries = jsonObj.entrySet();
      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : entries) {
        // The lookup is exact and case-sensitive, so "EmployeeId" or "fuel_model" is rejected as
        // an undefined field.
        if (!FuelInGearAllOf.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `FuelInGearAllOf` properties. JSON: %s", entry.getKey(), jsonObj.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : FuelInGearAllOf.openapiRequiredFields) {
        // JsonObject.get returns null only when a key is absent; a key explicitly set to JSON null
        // returns JsonNull and passes this check.
        if (jsonObj.get(requiredField) == null) {
          throw new IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonObj.toString()));
        }
      }
        // validate the required field `employeeId`
        EmployeeKey.validateJsonObject(jsonObj.getAsJsonObject("employeeId"));
      // Only requires a primitive, so a string, number or boolean passes here; whether the value
      // names a real constant is decided later by FuelModelEnum.fromValue during binding.
      if (!jsonObj.get("fuelModel").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `fuelModel` to be a primitive type in the JSON string but got `%s`", jsonObj.get("fuelModel").toString()));
      }
      // The optional string keys are checked only when present and not JSON null; an array or
      // object is rejected, while numbers and booleans pass.
      if ((jsonObj.get("vehicleVersion") != null && !jsonObj.get("vehicleVersion").isJsonNull()) && !jsonObj.get("vehicleVersion").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `vehicleVersion` to be a primitive type in the JSON string but got `%s`", jsonObj.get("vehicleVersion").toString()));
      }
      // This is the same rule as for vehicleVersion, and none of the numeric or date keys receive
      // a type check at this stage.
      if ((jsonObj.get("fuelMapModelVersion") != null && !jsonObj.get("fuelMapModelVersion").isJsonNull()) && !jsonObj.get("fuelMapModelVersion").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `fuelMapModelVersion` to be a primitive type in the JSON string but got `%s`", jsonObj.get("fuelMapModelVersion").toString()));
      }
  }

 /**
  * Produces the adapter that inserts validateJsonObject into Gson's read path for this class; it
  * takes effect only when registered with the Gson instance being used.
  */
 public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       // Returning null tells Gson that this factory does not handle the requested type, so Gson
       // asks the next factory; subtypes of FuelInGearAllOf pass this test.
       if (!FuelInGearAllOf.class.isAssignableFrom(type.getRawType())) {
         return null; // this class only serializes 'FuelInGearAllOf' and its subtypes
       }
       // The JsonElement adapter reads or writes a raw tree, which lets the whole input be
       // inspected before any field is bound.
       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       // getDelegateAdapter skips this factory and returns the next adapter for FuelInGearAllOf,
       // normally the reflective one; asking for getAdapter instead would return this same adapter
       // and recurse without end.
       final TypeAdapter<FuelInGearAllOf> thisAdapter
                        = gson.getDelegateAdapter(this, TypeToken.get(FuelInGearAllOf.class));

       // nullSafe wraps the adapter so that a JSON null reads as a null object and a null value is
       // written as JSON null, without either method below being called.
       return (TypeAdapter<T>) new TypeAdapter<FuelInGearAllOf>() {
           @Override
           public void write(JsonWriter out, FuelInGearAllOf value) throws IOException {
             // Converts the object to a tree using the delegate, so field names come from
             // @SerializedName; no validation runs on the write path.
             JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
             // Writes the tree as built, so whatever the delegate emitted for null fields is what
             // appears in the output.
             elementAdapter.write(out, obj);
           }

           @Override
           public FuelInGearAllOf read(JsonReader in) throws IOException {
             // Reads the entire value first; getAsJsonObject throws IllegalStateException if the
             // JSON is an array or a primitive rather than an object.
             JsonObject jsonObj = elementAdapter.read(in).getAsJsonObject();
             // Validation must run before binding, because after binding unknown keys are silently
             // dropped and missing required keys simply leave fields null.
             validateJsonObject(jsonObj);
             // Binds the already-validated tree through the delegate; an unmatched fuelModel
             // string still fails at this point through FuelModelEnum.fromValue.
             return thisAdapter.fromJsonTree(jsonObj);
           }

       }.nullSafe();
    }
  }

 /**
  * Create an instance of FuelInGearAllOf given an JSON string
  *
  * @param jsonString JSON string
  * @return An instance of FuelInGearAllOf
  * @throws IllegalArgumentException if the JSON string is invalid with respect to FuelInGearAllOf
  */
  public static FuelInGearAllOf fromJson(String jsonString) throws IOException {
    // Parses the string with the shared Gson instance; validateJsonObject runs only if that
    // instance uses CustomTypeAdapterFactory for this class.
    return JSON.getGson().fromJson(jsonString, FuelInGearAllOf.class);
  }

 /**
  * Convert an instance of FuelInGearAllOf to an JSON string
  *
  * @return JSON string
  */
  public String toJson() {
    // Serializes through the same shared Gson instance, so output formatting and date handling
    // follow that instance's configuration, and nothing is validated first.
    return JSON.getGson().toJson(this);
  }
}
