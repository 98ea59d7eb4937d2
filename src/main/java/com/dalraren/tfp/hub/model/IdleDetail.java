/*
 * Holds one idle event of a vehicle as a Gson-mapped record: dates, start position, fuel and
 * duration figures, outside temperatures and two enum classifications. Values are set through
 * fluent methods that return this or through plain setters. equals, hashCode and toString all
 * cover the same 24 fields. On reading, CustomTypeAdapterFactory parses input into a JsonObject
 * tree and runs validateJsonObject against the static openapiFields and openapiRequiredFields
 * sets. It then hands the tree to Gson's next adapter for binding; writing skips validation.
 * fromJson and toJson both go through the Gson instance returned by JSON.getGson().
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

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.HashSet;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;

public class IdleDetail
 {
  /**
   * Optional key: it is absent from openapiRequiredFields, and its getter is marked Nullable.
   */
  public static final String SERIALIZED_NAME_UPDATE_DATE = "updateDate";
  @SerializedName(SERIALIZED_NAME_UPDATE_DATE)
  private OffsetDateTime updateDate;

  /**
   * Required key. Its value must be a JSON object, because validateJsonObject passes it to
   * VehicleKey.validateJsonObject via getAsJsonObject.
   */
  public static final String SERIALIZED_NAME_VEHICLE_ID = "vehicleId";
  @SerializedName(SERIALIZED_NAME_VEHICLE_ID)
  private VehicleKey vehicleId;

  /**
   * Required key, like tripStartDate, endDate and idleStartDate below; nothing here checks how
   * these four dates are ordered relative to each other.
   */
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

  /**
   * Optional string. Validation rejects it only when it is present, not JSON null, and not a
   * primitive.
   */
  public static final String SERIALIZED_NAME_VEHICLE_VERSION = "vehicleVersion";
  @SerializedName(SERIALIZED_NAME_VEHICLE_VERSION)
  private String vehicleVersion;

  /**
   * Required key, validated as a nested object through EmployeeKey.validateJsonObject.
   */
  public static final String SERIALIZED_NAME_EMPLOYEE_ID = "employeeId";
  @SerializedName(SERIALIZED_NAME_EMPLOYEE_ID)
  private EmployeeKey employeeId;

  public static final String SERIALIZED_NAME_END_DATE = "endDate";
  @SerializedName(SERIALIZED_NAME_END_DATE)
  private OffsetDateTime endDate;

  public static final String SERIALIZED_NAME_IDLE_START_DATE = "idleStartDate";
  @SerializedName(SERIALIZED_NAME_IDLE_START_DATE)
  private OffsetDateTime idleStartDate;

  /**
   * The annotation makes Gson use the nested Adapter for this enum wherever it appears, so the
   * wire form is getValue() rather than the constant name. Here each value string equals its
   * constant name, and there are seven constants.
   */
  @JsonAdapter(IdleDetailTypeEnum.Adapter.class)
  public enum IdleDetailTypeEnum {
    UNKNOWN("UNKNOWN"),
    
    STANDARD("STANDARD"),
    
    PTO("PTO"),
    
    TRAFFIC("TRAFFIC"),
    
    REGEN("REGEN"),
    
    EXTREME_TEMPERATURE("EXTREME_TEMPERATURE"),
    
    AUTO_IDLE("AUTO_IDLE");

    /**
     * Set once by the constructor from a string literal, so it is never null for any constant.
     */
    private String value;

    IdleDetailTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Returns the wire string, so logging a constant shows exactly what is sent in JSON.
      return String.valueOf(value);
    }

    /**
     * Scans values() in declaration order and returns the first exact, case-sensitive match. For
     * example, "PTO" gives PTO, while "pto" or null matches nothing and falls through to the
     * throw.
     */
    public static IdleDetailTypeEnum fromValue(String value) {
      for (IdleDetailTypeEnum b : IdleDetailTypeEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      // An unlisted string is not mapped to UNKNOWN. The exception propagates out of
      // deserialization, so one unexpected type value makes the whole IdleDetail fail to parse.
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }

    public static class Adapter extends TypeAdapter<IdleDetailTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final IdleDetailTypeEnum enumeration) throws IOException {
        // Writes the wire string. The annotation's default null-safe wrapping makes Gson handle
        // null itself, so only non-null constants reach this method.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public IdleDetailTypeEnum read(final JsonReader jsonReader) throws IOException {
        // nextString also accepts a numeric token, returning its text; a number such as 5 becomes
        // "5" and is then rejected by fromValue.
        String value = jsonReader.nextString();
        return IdleDetailTypeEnum.fromValue(value);
      }
    }
  }

  public static final String SERIALIZED_NAME_IDLE_DETAIL_TYPE = "idleDetailType";
  @SerializedName(SERIALIZED_NAME_IDLE_DETAIL_TYPE)
  private IdleDetailTypeEnum idleDetailType;

  /**
   * Same mechanism as IdleDetailTypeEnum, with five constants whose wire strings equal their
   * names.
   */
  @JsonAdapter(IdleSourceEnum.Adapter.class)
  public enum IdleSourceEnum {
    UNKNOWN("UNKNOWN"),
    HIGH_RPM_LIMIT("HIGH_RPM_LIMIT"),
    GOVERNOR("GOVERNOR"),
    WHEEL_SPEED("WHEEL_SPEED"),
    DPF_REGEN_ACTIVE("DPF_REGEN_ACTIVE");

    private String value;

    IdleSourceEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Exact, case-sensitive lookup. For example, "GOVERNOR" maps to GOVERNOR, and any string not
     * among the five values throws IllegalArgumentException.
     */
    public static IdleSourceEnum fromValue(String value) {
      for (IdleSourceEnum b : IdleSourceEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }

    public static class Adapter extends TypeAdapter<IdleSourceEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final IdleSourceEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public IdleSourceEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the token as text and delegates to fromValue, so unknown sources fail
        // deserialization instead of defaulting to UNKNOWN.
        String value = jsonReader.nextString();
        return IdleSourceEnum.fromValue(value);
      }
    }
  }

  public static final String SERIALIZED_NAME_IDLE_SOURCE = "idleSource";
  @SerializedName(SERIALIZED_NAME_IDLE_SOURCE)
  private IdleSourceEnum idleSource;

  /**
   * Optional, like every Double field below. Nothing relates the approved and unapproved figures,
   * or the minute fields, to each other or to the dates.
   */
  public static final String SERIALIZED_NAME_APPROVED_FUEL_USED_GALLONS = "approvedFuelUsedGallons";
  @SerializedName(SERIALIZED_NAME_APPROVED_FUEL_USED_GALLONS)
  private Double approvedFuelUsedGallons;

  public static final String SERIALIZED_NAME_UNAPPROVED_FUEL_USED_GALLONS = "unapprovedFuelUsedGallons";
  @SerializedName(SERIALIZED_NAME_UNAPPROVED_FUEL_USED_GALLONS)
  private Double unapprovedFuelUsedGallons;

  /**
   * Optional integer. Validation does not type-check it, so a non-numeric value fails only when
   * the delegate adapter binds the tree.
   */
  public static final String SERIALIZED_NAME_HIGH_RPM_LIMIT = "highRpmLimit";
  @SerializedName(SERIALIZED_NAME_HIGH_RPM_LIMIT)
  private Integer highRpmLimit;

  public static final String SERIALIZED_NAME_LONG_IDLE_DURATION_THRESHOLD_MINUTES = "longIdleDurationThresholdMinutes";
  @SerializedName(SERIALIZED_NAME_LONG_IDLE_DURATION_THRESHOLD_MINUTES)
  private Double longIdleDurationThresholdMinutes;

  public static final String SERIALIZED_NAME_DURATION_APPROVED_MINUTES = "durationApprovedMinutes";
  @SerializedName(SERIALIZED_NAME_DURATION_APPROVED_MINUTES)
  private Double durationApprovedMinutes;

  public static final String SERIALIZED_NAME_DURATION_UNAPPROVED_MINUTES = "durationUnapprovedMinutes";
  @SerializedName(SERIALIZED_NAME_DURATION_UNAPPROVED_MINUTES)
  private Double durationUnapprovedMinutes;

  /**
   * Optional. Nothing enforces that the minimum is at most outsideTemperatureMaxF.
   */
  public static final String SERIALIZED_NAME_OUTSIDE_TEMPERATURE_MIN_F = "outsideTemperatureMinF";
  @SerializedName(SERIALIZED_NAME_OUTSIDE_TEMPERATURE_MIN_F)
  private Double outsideTemperatureMinF;

  public static final String SERIALIZED_NAME_OUTSIDE_TEMPERATURE_MAX_F = "outsideTemperatureMaxF";
  @SerializedName(SERIALIZED_NAME_OUTSIDE_TEMPERATURE_MAX_F)
  private Double outsideTemperatureMaxF;

  /**
   * Required. validateJsonObject checks only that it is a JSON primitive, so numeric or boolean
   * values also get past validation.
   */
  public static final String SERIALIZED_NAME_LOCATION = "location";
  @SerializedName(SERIALIZED_NAME_LOCATION)
  private String location;

  public static final String SERIALIZED_NAME_APPROVED_BELOW_TEMPERATURE_F = "approvedBelowTemperatureF";
  @SerializedName(SERIALIZED_NAME_APPROVED_BELOW_TEMPERATURE_F)
  private Double approvedBelowTemperatureF;

  public static final String SERIALIZED_NAME_APPROVED_ABOVE_TEMPERATURE_F = "approvedAboveTemperatureF";
  @SerializedName(SERIALIZED_NAME_APPROVED_ABOVE_TEMPERATURE_F)
  private Double approvedAboveTemperatureF;

  /**
   * Fluent setter returning this for chaining. No fluent setter or plain setter validates
   * anything; required fields can be left null, because checks run only when JSON is read through
   * the factory.
   */
  public IdleDetail updateDate(OffsetDateTime updateDate) {
    this.updateDate = updateDate;
    return this;
  }

  /**
   * Get updateDate
   * @return updateDate
   */
  @jakarta.annotation.Nullable
  public OffsetDateTime getUpdateDate() {
    return updateDate;
  }

  /**
   * Plain setter with the same effect as the fluent updateDate method but returning nothing.
   */
  public void setUpdateDate(OffsetDateTime updateDate) {
    this.updateDate = updateDate;
  }

  public IdleDetail vehicleId(VehicleKey vehicleId) {
    this.vehicleId = vehicleId;
    return this;
  }

  /**
   * Get vehicleId
   * @return vehicleId
   */
  @jakarta.annotation.Nonnull
  public VehicleKey getVehicleId() {
    return vehicleId;
  }

  public void setVehicleId(VehicleKey vehicleId) {
    this.vehicleId = vehicleId;
  }

  public IdleDetail startDate(OffsetDateTime startDate) {
    this.startDate = startDate;
    return this;
  }

  /**
   * Get startDate
   * @return startDate
   */
  @jakarta.annotation.Nonnull
  public OffsetDateTime getStartDate() {
    return startDate;
  }

  public void setStartDate(OffsetDateTime startDate) {
    this.startDate = startDate;
  }

  public IdleDetail tripStartDate(OffsetDateTime tripStartDate) {
    this.tripStartDate = tripStartDate;
    return this;
  }

  /**
   * Get tripStartDate
   * @return tripStartDate
   */
  @jakarta.annotation.Nonnull
  public OffsetDateTime getTripStartDate() {
    return tripStartDate;
  }

  public void setTripStartDate(OffsetDateTime tripStartDate) {
    this.tripStartDate = tripStartDate;
  }

  public IdleDetail startLatitude(Double startLatitude) {
    this.startLatitude = startLatitude;
    return this;
  }

  /**
   * Get startLatitude
   * @return startLatitude
   */
  @jakarta.annotation.Nullable
  public Double getStartLatitude() {
    return startLatitude;
  }

  public void setStartLatitude(Double startLatitude) {
    this.startLatitude = startLatitude;
  }

  public IdleDetail startLongitude(Double startLongitude) {
    this.startLongitude = startLongitude;
    return this;
  }

  /**
   * Get startLongitude
   * @return startLongitude
   */
  @jakarta.annotation.Nullable
  public Double getStartLongitude() {
    return startLongitude;
  }

  public void setStartLongitude(Double startLongitude) {
    this.startLongitude = startLongitude;
  }

  public IdleDetail startAltitudeFeet(Double startAltitudeFeet) {
    this.startAltitudeFeet = startAltitudeFeet;
    return this;
  }

  /**
   * Get startAltitudeFeet
   * @return startAltitudeFeet
   */
  @jakarta.annotation.Nullable
  public Double getStartAltitudeFeet() {
    return startAltitudeFeet;
  }

  public void setStartAltitudeFeet(Double startAltitudeFeet) {
    this.startAltitudeFeet = startAltitudeFeet;
  }

  public IdleDetail vehicleVersion(String vehicleVersion) {
    this.vehicleVersion = vehicleVersion;
    return this;
  }

  /**
   * Get vehicleVersion
   * @return vehicleVersion
   */
  @jakarta.annotation.Nullable
  public String getVehicleVersion() {
    return vehicleVersion;
  }

  public void setVehicleVersion(String vehicleVersion) {
    this.vehicleVersion = vehicleVersion;
  }

  public IdleDetail employeeId(EmployeeKey employeeId) {
    this.employeeId = employeeId;
    return this;
  }

  /**
   * Get employeeId
   * @return employeeId
   */
  @jakarta.annotation.Nonnull
  public EmployeeKey getEmployeeId() {
    return employeeId;
  }

  public void setEmployeeId(EmployeeKey employeeId) {
    this.employeeId = employeeId;
  }

  public IdleDetail endDate(OffsetDateTime endDate) {
    this.endDate = endDate;
    return this;
  }

  /**
   * Get endDate
   * @return endDate
   */
  @jakarta.annotation.Nonnull
  public OffsetDateTime getEndDate() {
    return endDate;
  }

  public void setEndDate(OffsetDateTime endDate) {
    this.endDate = endDate;
  }

  public IdleDetail idleStartDate(OffsetDateTime idleStartDate) {
    this.idleStartDate = idleStartDate;
    return this;
  }

  /**
   * Get idleStartDate
   * @return idleStartDate
   */
  @jakarta.annotation.Nonnull
  public OffsetDateTime getIdleStartDate() {
    return idleStartDate;
  }

  public void setIdleStartDate(OffsetDateTime idleStartDate) {
    this.idleStartDate = idleStartDate;
  }

  public IdleDetail idleDetailType(IdleDetailTypeEnum idleDetailType) {
    this.idleDetailType = idleDetailType;
    return this;
  }

  /**
   * Get idleDetailType
   * @return idleDetailType
   */
  @jakarta.annotation.Nonnull
  public IdleDetailTypeEnum getIdleDetailType() {
    return idleDetailType;
  }

  public void setIdleDetailType(IdleDetailTypeEnum idleDetailType) {
    this.idleDetailType = idleDetailType;
  }

  public IdleDetail idleSource(IdleSourceEnum idleSource) {
    this.idleSource = idleSource;
    return this;
  }

  /**
   * Get idleSource
   * @return idleSource
   */
  @jakarta.annotation.Nonnull
  public IdleSourceEnum getIdleSource() {
    return idleSource;
  }

  public void setIdleSource(IdleSourceEnum idleSource) {
    this.idleSource = idleSource;
  }

  public IdleDetail approvedFuelUsedGallons(Double approvedFuelUsedGallons) {
    this.approvedFuelUsedGallons = approvedFuelUsedGallons;
    return this;
  }

  /**
   * Get approvedFuelUsedGallons
   * @return approvedFuelUsedGallons
   */
  @jakarta.annotation.Nullable
  public Double getApprovedFuelUsedGallons() {
    return approvedFuelUsedGallons;
  }

  public void setApprovedFuelUsedGallons(Double approvedFuelUsedGallons) {
    this.approvedFuelUsedGallons = approvedFuelUsedGallons;
  }

  public IdleDetail unapprovedFuelUsedGallons(Double unapprovedFuelUsedGallons) {
    this.unapprovedFuelUsedGallons = unapprovedFuelUsedGallons;
    return this;
  }

  /**
   * Get unapprovedFuelUsedGallons
   * @return unapprovedFuelUsedGallons
   */
  @jakarta.annotation.Nullable
  public Double getUnapprovedFuelUsedGallons() {
    return unapprovedFuelUsedGallons;
  }

  public void setUnapprovedFuelUsedGallons(Double unapprovedFuelUsedGallons) {
    this.unapprovedFuelUsedGallons = unapprovedFuelUsedGallons;
  }

  public IdleDetail highRpmLimit(Integer highRpmLimit) {
    this.highRpmLimit = highRpmLimit;
    return this;
  }

  /**
   * Get highRpmLimit
   * @return highRpmLimit
   */
  @jakarta.annotation.Nullable
  public Integer getHighRpmLimit() {
    return highRpmLimit;
  }

  public void setHighRpmLimit(Integer highRpmLimit) {
    this.highRpmLimit = highRpmLimit;
  }

  public IdleDetail longIdleDurationThresholdMinutes(Double longIdleDurationThresholdMinutes) {
    this.longIdleDurationThresholdMinutes = longIdleDurationThresholdMinutes;
    return this;
  }

  /**
   * Get longIdleDurationThresholdMinutes
   * @return longIdleDurationThresholdMinutes
   */
  @jakarta.annotation.Nullable
  public Double getLongIdleDurationThresholdMinutes() {
    return longIdleDurationThresholdMinutes;
  }

  public void setLongIdleDurationThresholdMinutes(Double longIdleDurationThresholdMinutes) {
    this.longIdleDurationThresholdMinutes = longIdleDurationThresholdMinutes;
  }

  public IdleDetail durationApprovedMinutes(Double durationApprovedMinutes) {
    this.durationApprovedMinutes = durationApprovedMinutes;
    return this;
  }

  /**
   * Get durationApprovedMinutes
   * @return durationApprovedMinutes
   */
  @jakarta.annotation.Nullable
  public Double getDurationApprovedMinutes() {
    return durationApprovedMinutes;
  }

  public void setDurationApprovedMinutes(Double durationApprovedMinutes) {
    this.durationApprovedMinutes = durationApprovedMinutes;
  }

  public IdleDetail durationUnapprovedMinutes(Double durationUnapprovedMinutes) {
    this.durationUnapprovedMinutes = durationUnapprovedMinutes;
    return this;
  }

  /**
   * Get durationUnapprovedMinutes
   * @return durationUnapprovedMinutes
   */
  @jakarta.annotation.Nullable
  public Double getDurationUnapprovedMinutes() {
    return durationUnapprovedMinutes;
  }

  public void setDurationUnapprovedMinutes(Double durationUnapprovedMinutes) {
    this.durationUnapprovedMinutes = durationUnapprovedMinutes;
  }

  public IdleDetail outsideTemperatureMinF(Double outsideTemperatureMinF) {
    this.outsideTemperatureMinF = outsideTemperatureMinF;
    return this;
  }

  /**
   * Get outsideTemperatureMinF
   * @return outsideTemperatureMinF
   */
  @jakarta.annotation.Nullable
  public Double getOutsideTemperatureMinF() {
    return outsideTemperatureMinF;
  }

  public void setOutsideTemperatureMinF(Double outsideTemperatureMinF) {
    this.outsideTemperatureMinF = outsideTemperatureMinF;
  }

  public IdleDetail outsideTemperatureMaxF(Double outsideTemperatureMaxF) {
    this.outsideTemperatureMaxF = outsideTemperatureMaxF;
    return this;
  }

  /**
   * Get outsideTemperatureMaxF
   * @return outsideTemperatureMaxF
   */
  @jakarta.annotation.Nullable
  public Double getOutsideTemperatureMaxF() {
    return outsideTemperatureMaxF;
  }

  public void setOutsideTemperatureMaxF(Double outsideTemperatureMaxF) {
    this.outsideTemperatureMaxF = outsideTemperatureMaxF;
  }

  public IdleDetail location(String location) {
    this.location = location;
    return this;
  }

  /**
   * Get location
   * @return location
   */
  @jakarta.annotation.Nonnull
  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public IdleDetail approvedBelowTemperatureF(Double approvedBelowTemperatureF) {
    this.approvedBelowTemperatureF = approvedBelowTemperatureF;
    return this;
  }

  /**
   * Get approvedBelowTemperatureF
   * @return approvedBelowTemperatureF
   */
  @jakarta.annotation.Nullable
  public Double getApprovedBelowTemperatureF() {
    return approvedBelowTemperatureF;
  }

  public void setApprovedBelowTemperatureF(Double approvedBelowTemperatureF) {
    this.approvedBelowTemperatureF = approvedBelowTemperatureF;
  }

  public IdleDetail approvedAboveTemperatureF(Double approvedAboveTemperatureF) {
    this.approvedAboveTemperatureF = approvedAboveTemperatureF;
    return this;
  }

  /**
   * Get approvedAboveTemperatureF
   * @return approvedAboveTemperatureF
   */
  @jakarta.annotation.Nullable
  public Double getApprovedAboveTemperatureF() {
    return approvedAboveTemperatureF;
  }

  public void setApprovedAboveTemperatureF(Double approvedAboveTemperatureF) {
    this.approvedAboveTemperatureF = approvedAboveTemperatureF;
  }

  /**
   * Compares every field with Objects.equals. Because getClass() must match, a subclass instance
   * never equals a plain IdleDetail. Double.equals treats NaN as equal to NaN and 0.0 as different
   * from -0.0.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IdleDetail idleDetail = (IdleDetail) o;
    return Objects.equals(this.updateDate, idleDetail.updateDate) &&
        Objects.equals(this.vehicleId, idleDetail.vehicleId) &&
        Objects.equals(this.startDate, idleDetail.startDate) &&
        Objects.equals(this.tripStartDate, idleDetail.tripStartDate) &&
        Objects.equals(this.startLatitude, idleDetail.startLatitude) &&
        Objects.equals(this.startLongitude, idleDetail.startLongitude) &&
        Objects.equals(this.startAltitudeFeet, idleDetail.startAltitudeFeet) &&
        Objects.equals(this.vehicleVersion, idleDetail.vehicleVersion) &&
        Objects.equals(this.employeeId, idleDetail.employeeId) &&
        Objects.equals(this.endDate, idleDetail.endDate) &&
        Objects.equals(this.idleStartDate, idleDetail.idleStartDate) &&
        Objects.equals(this.idleDetailType, idleDetail.idleDetailType) &&
        Objects.equals(this.idleSource, idleDetail.idleSource) &&
        Objects.equals(this.approvedFuelUsedGallons, idleDetail.approvedFuelUsedGallons) &&
        Objects.equals(this.unapprovedFuelUsedGallons, idleDetail.unapprovedFuelUsedGallons) &&
        Objects.equals(this.highRpmLimit, idleDetail.highRpmLimit) &&
        Objects.equals(this.longIdleDurationThresholdMinutes, idleDetail.longIdleDurationThresholdMinutes) &&
        Objects.equals(this.durationApprovedMinutes, idleDetail.durationApprovedMinutes) &&
        Objects.equals(this.durationUnapprovedMinutes, idleDetail.durationUnapprovedMinutes) &&
        Objects.equals(this.outsideTemperatureMinF, idleDetail.outsideTemperatureMinF) &&
        Objects.equals(this.outsideTemperatureMaxF, idleDetail.outsideTemperatureMaxF) &&
        Objects.equals(this.location, idleDetail.location) &&
        Objects.equals(this.approvedBelowTemperatureF, idleDetail.approvedBelowTemperatureF) &&
        Objects.equals(this.approvedAboveTemperatureF, idleDetail.approvedAboveTemperatureF);
  }

  @Override
  public int hashCode() {
    // Hashes the same 24 fields that equals compares; a field added to one must be added to the
    // other, or equal objects could hash differently.
    return Objects.hash(updateDate, vehicleId, startDate, tripStartDate, startLatitude, startLongitude, startAltitudeFeet, vehicleVersion, employeeId, endDate, idleStartDate, idleDetailType, idleSource, approvedFuelUsedGallons, unapprovedFuelUsedGallons, highRpmLimit, longIdleDurationThresholdMinutes, durationApprovedMinutes, durationUnapprovedMinutes, outsideTemperatureMinF, outsideTemperatureMaxF, location, approvedBelowTemperatureF, approvedAboveTemperatureF);
  }


  /**
   * Builds a multi-line dump with one "name: value" line per field, in declaration order, and
   * passes each value through toIndentedString so nested multi-line values stay indented under
   * their field.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IdleDetail {\n");
    sb.append("    updateDate: ").append(toIndentedString(updateDate)).append("\n");
    sb.append("    vehicleId: ").append(toIndentedString(vehicleId)).append("\n");
    sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
    sb.append("    tripStartDate: ").append(toIndentedString(tripStartDate)).append("\n");
    sb.append("    startLatitude: ").append(toIndentedString(startLatitude)).append("\n");
    sb.append("    startLongitude: ").append(toIndentedString(startLongitude)).append("\n");
    sb.append("    startAltitudeFeet: ").append(toIndentedString(startAltitudeFeet)).append("\n");
    sb.append("    vehicleVersion: ").append(toIndentedString(vehicleVersion)).append("\n");
    sb.append("    employeeId: ").append(toIndentedString(employeeId)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("    idleStartDate: ").append(toIndentedString(idleStartDate)).append("\n");
    sb.append("    idleDetailType: ").append(toIndentedString(idleDetailType)).append("\n");
    sb.append("    idleSource: ").append(toIndentedString(idleSource)).append("\n");
    sb.append("    approvedFuelUsedGallons: ").append(toIndentedString(approvedFuelUsedGallons)).append("\n");
    sb.append("    unapprovedFuelUsedGallons: ").append(toIndentedString(unapprovedFuelUsedGallons)).append("\n");
    sb.append("    highRpmLimit: ").append(toIndentedString(highRpmLimit)).append("\n");
    sb.append("    longIdleDurationThresholdMinutes: ").append(toIndentedString(longIdleDurationThresholdMinutes)).append("\n");
    sb.append("    durationApprovedMinutes: ").append(toIndentedString(durationApprovedMinutes)).append("\n");
    sb.append("    durationUnapprovedMinutes: ").append(toIndentedString(durationUnapprovedMinutes)).append("\n");
    sb.append("    outsideTemperatureMinF: ").append(toIndentedString(outsideTemperatureMinF)).append("\n");
    sb.append("    outsideTemperatureMaxF: ").append(toIndentedString(outsideTemperatureMaxF)).append("\n");
    sb.append("    location: ").append(toIndentedString(location)).append("\n");
    sb.append("    approvedBelowTemperatureF: ").append(toIndentedString(approvedBelowTemperatureF)).append("\n");
    sb.append("    approvedAboveTemperatureF: ").append(toIndentedString(approvedAboveTemperatureF)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Both sets are filled once in the static initializer below and read by validateJsonObject. They
   * are public and mutable, so changing them at runtime changes which keys validation accepts or
   * demands.
   */
  public static HashSet<String> openapiFields;
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
    // Adds one key for each of the 24 serialized fields; any key outside this set makes
    // validateJsonObject throw.
    openapiFields.add("updateDate");
    openapiFields.add("vehicleId");
    openapiFields.add("startDate");
    openapiFields.add("tripStartDate");
    openapiFields.add("startLatitude");
    openapiFields.add("startLongitude");
    openapiFields.add("startAltitudeFeet");
    openapiFields.add("vehicleVersion");
    openapiFields.add("employeeId");
    openapiFields.add("endDate");
    openapiFields.add("idleStartDate");
    openapiFields.add("idleDetailType");
    openapiFields.add("idleSource");
    openapiFields.add("approvedFuelUsedGallons");
    openapiFields.add("unapprovedFuelUsedGallons");
    openapiFields.add("highRpmLimit");
    openapiFields.add("longIdleDurationThresholdMinutes");
    openapiFields.add("durationApprovedMinutes");
    openapiFields.add("durationUnapprovedMinutes");
    openapiFields.add("outsideTemperatureMinF");
    openapiFields.add("outsideTemperatureMaxF");
    openapiFields.add("location");
    openapiFields.add("approvedBelowTemperatureF");
    openapiFields.add("approvedAboveTemperatureF");

    // a set of required properties/fields (JSON key names)
    openapiRequiredFields = new HashSet<String>();
    // Nine required keys. validateJsonObject checks only that each key is present, not that its
    // value is non-null.
    openapiRequiredFields.add("vehicleId");
    openapiRequiredFields.add("startDate");
    openapiRequiredFields.add("tripStartDate");
    openapiRequiredFields.add("employeeId");
    openapiRequiredFields.add("endDate");
    openapiRequiredFields.add("idleStartDate");
    openapiRequiredFields.add("idleDetailType");
    openapiRequiredFields.add("idleSource");
    openapiRequiredFields.add("location");
  }

  /**
   * Validates the JSON Element and throws an exception if issues found
   *
   * @param jsonObj JSON Object
   * @throws IllegalArgumentException if the JSON Object is invalid with respect to IdleDetail
   */
  public static void validateJsonObject(JsonObject jsonObj) throws IOException {
      // With nine required keys the set is never empty, so a null argument always throws
      // IllegalArgumentException here.
      if (jsonObj == null) {
        if (!IdleDetail.openapiRequiredFields.isEmpty()) { // has required fields but JSON object is null
          throw new IllegalArgumentException(String.format("The required field(s) %s in IdleDetail is not found in the empty JSON string", IdleDetail.openapiRequiredFields.toString()));
        }
      }
      // The first pass rejects unknown keys. For example, input carrying an extra "foo" key throws
      // and names foo, even if every required key is present.
      Set<Entry<String, JsonElement>> entries = jsonObj.entrySet();
      // check to see if the JSON string contains additional fields
      for (Entry<String, JsonElement> entry : entries) {
        if (!IdleDetail.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format("The field `%s` in the JSON string is not defined in the `IdleDetail` properties. JSON: %s", entry.getKey(), jsonObj.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : IdleDetail.openapiRequiredFields) {
        // JsonObject.get returns null only for an absent key. A key present with the value null
        // returns a JsonNull instance, so it passes this presence check.
        if (jsonObj.get(requiredField) == null) {
          throw new IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonObj.toString()));
        }
      }
        // validate the required field `vehicleId`
        VehicleKey.validateJsonObject(jsonObj.getAsJsonObject("vehicleId"));
      // Runs only when vehicleVersion is present and not JSON null. It then requires a primitive,
      // so a string, number or boolean passes, while an object or array such as {} throws.
      if ((jsonObj.get("vehicleVersion") != null && !jsonObj.get("vehicleVersion").isJsonNull()) && !jsonObj.get("vehicleVersion").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `vehicleVersion` to be a primitive type in the JSON string but got `%s`", jsonObj.get("vehicleVersion").toString()));
      }
        // validate the required field `employeeId`
        EmployeeKey.validateJsonObject(jsonObj.getAsJsonObject("employeeId"));
      // Unlike vehicleVersion, no JSON null exemption applies, because JsonNull is not a
      // primitive; "idleDetailType": null therefore throws here. Whether the string names a
      // constant is checked later by the enum adapter.
      if (!jsonObj.get("idleDetailType").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `idleDetailType` to be a primitive type in the JSON string but got `%s`", jsonObj.get("idleDetailType").toString()));
      }
      // Same primitive check as for idleDetailType, so a JSON null or an object here throws before
      // binding.
      if (!jsonObj.get("idleSource").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `idleSource` to be a primitive type in the JSON string but got `%s`", jsonObj.get("idleSource").toString()));
      }
      // Final check. The numeric, date and optional fields get no type checks here; a value of the
      // wrong type fails only when the delegate adapter binds the tree.
      if (!jsonObj.get("location").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format("Expected the field `location` to be a primitive type in the JSON string but got `%s`", jsonObj.get("location").toString()));
      }
  }

  /**
   * Factory that wraps IdleDetail's normal Gson adapter with validation on read; it takes effect
   * in a Gson instance that has this factory registered.
   */
  public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       // Returning null follows Gson's factory contract and lets Gson try its next factory for any
       // type that is not IdleDetail or a subclass.
       if (!IdleDetail.class.isAssignableFrom(type.getRawType())) {
         return null; // this class only serializes 'IdleDetail' and its subtypes
       }
       // Adapter for raw JsonElement trees, used to read the whole input into memory before any
       // field is bound.
       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       // getDelegateAdapter skips this factory and returns the next adapter Gson would pick for
       // IdleDetail. Calling gson.getAdapter instead would hand back this wrapper and loop
       // forever.
       final TypeAdapter<IdleDetail> thisAdapter
                        = gson.getDelegateAdapter(this, TypeToken.get(IdleDetail.class));

       // The nullSafe wrapper reads JSON null as a null IdleDetail and writes a null value as JSON
       // null without entering read or write, so validateJsonObject never receives null from this
       // path.
       return (TypeAdapter<T>) new TypeAdapter<IdleDetail>() {
           @Override
           public void write(JsonWriter out, IdleDetail value) throws IOException {
             // Writing converts through the delegate to a tree and emits it unchanged, with no
             // validation, so an instance missing required fields still serializes.
             JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
             elementAdapter.write(out, obj);
           }

           @Override
           public IdleDetail read(JsonReader in) throws IOException {
             // Reading the full tree first lets validation see every key before binding.
             // getAsJsonObject throws IllegalStateException when the input is not an object, such
             // as an array.
             JsonObject jsonObj = elementAdapter.read(in).getAsJsonObject();
             // Must run before fromJsonTree so that unknown or missing keys are rejected before
             // any IdleDetail is built.
             validateJsonObject(jsonObj);
             // The delegate binds the validated tree, converting enum strings through their
             // adapters and dates through whatever adapter that Gson instance holds for
             // OffsetDateTime.
             return thisAdapter.fromJsonTree(jsonObj);
           }

       }.nullSafe();
    }
  }

  /**
   * Create an instance of IdleDetail given an JSON string
   *
   * @param jsonString JSON string
   * @return An instance of IdleDetail
   */
  public static IdleDetail fromJson(String jsonString) throws IOException {
    // Parses with the Gson instance from JSON.getGson(). The key checks above apply when that
    // instance routes IdleDetail through CustomTypeAdapterFactory, and their
    // IllegalArgumentException then propagates to the caller.
    return JSON.getGson().fromJson(jsonString, IdleDetail.class);
  }

  /**
   * Convert an instance of IdleDetail to an JSON string
   *
   * @return JSON string
   */
  public String toJson() {
    // Serializes with the same Gson instance; output is never checked against
    // openapiRequiredFields.
    return JSON.getGson().toJson(this);
  }
}
