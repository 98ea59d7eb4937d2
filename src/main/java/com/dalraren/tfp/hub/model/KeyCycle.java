/*
 * Holds one key-cycle record of 26 values (timestamps, start and end coordinates, vehicle and
 * employee keys, fuel and distance figures, a nested configuration object and three
 * numerator/denominator/waste groups) and maps it to and from JSON with Gson. Each value has a
 * chained setter, a getter and a plain setter, and equals, hashCode and toString cover every
 * field. On reading through CustomTypeAdapterFactory, the JSON is first parsed into a tree. That
 * tree is checked by validateJsonObject against the static field-name sets and the nested types'
 * own validators. Only then is it bound to fields by the delegate adapter. fromJson and toJson go
 * through the Gson returned by JSON.getGson().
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

/**
 * Instances are mutable and unsynchronized, and a new KeyCycle has every field null, including the
 * five that validateJsonObject requires on input.
 */
public class KeyCycle {
    public static final String SERIALIZED_NAME_UPDATE_DATE = "updateDate";
    @SerializedName(SERIALIZED_NAME_UPDATE_DATE)
    private OffsetDateTime updateDate;

    /**
     * vehicleId is one of the five keys in openapiRequiredFields, and its JSON value is handed to
     * VehicleKey.validateJsonObject during reading.
     */
    public static final String SERIALIZED_NAME_VEHICLE_ID = "vehicleId";
    @SerializedName(SERIALIZED_NAME_VEHICLE_ID)
    private VehicleKey vehicleId;

    public static final String SERIALIZED_NAME_START_DATE = "startDate";
    @SerializedName(SERIALIZED_NAME_START_DATE)
    private OffsetDateTime startDate;

    /**
     * tripStartDate and startDate are separate required keys; nothing in this class relates them
     * or checks their order against endDate.
     */
    public static final String SERIALIZED_NAME_TRIP_START_DATE = "tripStartDate";
    @SerializedName(SERIALIZED_NAME_TRIP_START_DATE)
    private OffsetDateTime tripStartDate;

    public static final String SERIALIZED_NAME_START_LATITUDE = "startLatitude";
    @SerializedName(SERIALIZED_NAME_START_LATITUDE)
    private Double startLatitude;

    public static final String SERIALIZED_NAME_START_LONGITUDE = "startLongitude";
    @SerializedName(SERIALIZED_NAME_START_LONGITUDE)
    private Double startLongitude;

    /**
     * The Feet, Gallons and Miles suffixes live only in the names; no conversion or range check on
     * these values happens anywhere in this class.
     */
    public static final String SERIALIZED_NAME_START_ALTITUDE_FEET = "startAltitudeFeet";
    @SerializedName(SERIALIZED_NAME_START_ALTITUDE_FEET)
    private Double startAltitudeFeet;

    /**
     * vehicleVersion is the only scalar field whose JSON type validateJsonObject checks itself.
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

    public static final String SERIALIZED_NAME_FUEL_USED_GALLONS = "fuelUsedGallons";
    @SerializedName(SERIALIZED_NAME_FUEL_USED_GALLONS)
    private Double fuelUsedGallons;

    public static final String SERIALIZED_NAME_DISTANCE_MILES = "distanceMiles";
    @SerializedName(SERIALIZED_NAME_DISTANCE_MILES)
    private Double distanceMiles;

    public static final String SERIALIZED_NAME_SYSTEM_VOLUME = "systemVolume";
    @SerializedName(SERIALIZED_NAME_SYSTEM_VOLUME)
    private Double systemVolume;

    /**
     * The three groups (plain, low speed, high speed) each hold a numerator, denominator and waste
     * as independent Doubles; this class never divides them, so a zero or null denominator is left
     * to callers.
     */
    public static final String SERIALIZED_NAME_PKE_NUMERATOR = "pkeNumerator";
    @SerializedName(SERIALIZED_NAME_PKE_NUMERATOR)
    private Double pkeNumerator;

    public static final String SERIALIZED_NAME_PKE_DENOMINATOR = "pkeDenominator";
    @SerializedName(SERIALIZED_NAME_PKE_DENOMINATOR)
    private Double pkeDenominator;

    public static final String SERIALIZED_NAME_PKE_WASTE = "pkeWaste";
    @SerializedName(SERIALIZED_NAME_PKE_WASTE)
    private Double pkeWaste;

    /**
     * Optional nested object, validated by its own type only when the key is present and not JSON
     * null.
     */
    public static final String SERIALIZED_NAME_CONFIGURATION_JSON = "configurationJson";
    @SerializedName(SERIALIZED_NAME_CONFIGURATION_JSON)
    private ConfigurationJson configurationJson;

    public static final String SERIALIZED_NAME_LOW_SPEED_PKE_NUMERATOR = "lowSpeedPkeNumerator";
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
     * Chained form of setUpdateDate: it assigns and returns this, so calls can be strung as new
     * KeyCycle().vehicleId(v).startDate(s).endDate(e); every field has this pair of setters.
     */
    public KeyCycle updateDate(OffsetDateTime updateDate) {
        this.updateDate = updateDate;
        return this;
    }

    @Nullable
    public OffsetDateTime getUpdateDate() {
        return updateDate;
    }

    /**
     * Same assignment as the chained updateDate(...) but returns nothing; updateDate is not a
     * required key, so it may stay null after reading.
     */
    public void setUpdateDate(OffsetDateTime updateDate) {
        this.updateDate = updateDate;
    }

    public KeyCycle vehicleId(VehicleKey vehicleId) {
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

    public KeyCycle startDate(OffsetDateTime startDate) {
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

    public KeyCycle tripStartDate(OffsetDateTime tripStartDate) {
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

    public KeyCycle startLatitude(Double startLatitude) {
        this.startLatitude = startLatitude;
        return this;
    }

    /**
     * Boxed Double so a missing coordinate stays null instead of 0.0, which would be a real
     * position; equals treats null and 0.0 as different.
     */
    @Nullable
    public Double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(Double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public KeyCycle startLongitude(Double startLongitude) {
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

    public KeyCycle startAltitudeFeet(Double startAltitudeFeet) {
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

    public KeyCycle vehicleVersion(String vehicleVersion) {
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

    public KeyCycle endDate(OffsetDateTime endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * Required on input like startDate and tripStartDate, but again only the annotation says so;
     * the getter returns whatever was last assigned.
     */
    @Nonnull
    public OffsetDateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(OffsetDateTime endDate) {
        this.endDate = endDate;
    }

    public KeyCycle endLatitude(Double endLatitude) {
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

    public KeyCycle endLongitude(Double endLongitude) {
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

    public KeyCycle endAltitudeFeet(Double endAltitudeFeet) {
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

    public KeyCycle employeeId(EmployeeKey employeeId) {
        this.employeeId = employeeId;
        return this;
    }

    /**
     * Required on input; its JSON value is checked by EmployeeKey.validateJsonObject before
     * binding.
     */
    @Nonnull
    public EmployeeKey getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(EmployeeKey employeeId) {
        this.employeeId = employeeId;
    }

    public KeyCycle fuelUsedGallons(Double fuelUsedGallons) {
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

    public KeyCycle distanceMiles(Double distanceMiles) {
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

    public KeyCycle systemVolume(Double systemVolume) {
        this.systemVolume = systemVolume;
        return this;
    }

    @Nullable
    public Double getSystemVolume() {
        return systemVolume;
    }

    public void setSystemVolume(Double systemVolume) {
        this.systemVolume = systemVolume;
    }

    public KeyCycle pkeNumerator(Double pkeNumerator) {
        this.pkeNumerator = pkeNumerator;
        return this;
    }

    @Nullable
    public Double getPkeNumerator() {
        return pkeNumerator;
    }

    public void setPkeNumerator(Double pkeNumerator) {
        this.pkeNumerator = pkeNumerator;
    }

    public KeyCycle pkeDenominator(Double pkeDenominator) {
        this.pkeDenominator = pkeDenominator;
        return this;
    }

    @Nullable
    public Double getPkeDenominator() {
        return pkeDenominator;
    }

    public void setPkeDenominator(Double pkeDenominator) {
        this.pkeDenominator = pkeDenominator;
    }

    public KeyCycle pkeWaste(Double pkeWaste) {
        this.pkeWaste = pkeWaste;
        return this;
    }

    @Nullable
    public Double getPkeWaste() {
        return pkeWaste;
    }

    public void setPkeWaste(Double pkeWaste) {
        this.pkeWaste = pkeWaste;
    }

    /**
     * Stores the given reference without copying it, so this KeyCycle and the caller share the
     * same ConfigurationJson object.
     */
    public KeyCycle configurationJson(ConfigurationJson configurationJson) {
        this.configurationJson = configurationJson;
        return this;
    }

    @Nullable
    public ConfigurationJson getConfigurationJson() {
        return configurationJson;
    }

    public void setConfigurationJson(ConfigurationJson configurationJson) {
        this.configurationJson = configurationJson;
    }

    public KeyCycle lowSpeedPkeNumerator(Double lowSpeedPkeNumerator) {
        this.lowSpeedPkeNumerator = lowSpeedPkeNumerator;
        return this;
    }

    @Nullable
    public Double getLowSpeedPkeNumerator() {
        return lowSpeedPkeNumerator;
    }

    public void setLowSpeedPkeNumerator(Double lowSpeedPkeNumerator) {
        this.lowSpeedPkeNumerator = lowSpeedPkeNumerator;
    }

    public KeyCycle lowSpeedPkeDenominator(Double lowSpeedPkeDenominator) {
        this.lowSpeedPkeDenominator = lowSpeedPkeDenominator;
        return this;
    }

    @Nullable
    public Double getLowSpeedPkeDenominator() {
        return lowSpeedPkeDenominator;
    }

    public void setLowSpeedPkeDenominator(Double lowSpeedPkeDenominator) {
        this.lowSpeedPkeDenominator = lowSpeedPkeDenominator;
    }

    public KeyCycle lowSpeedPkeWaste(Double lowSpeedPkeWaste) {
        this.lowSpeedPkeWaste = lowSpeedPkeWaste;
        return this;
    }

    @Nullable
    public Double getLowSpeedPkeWaste() {
        return lowSpeedPkeWaste;
    }

    public void setLowSpeedPkeWaste(Double lowSpeedPkeWaste) {
        this.lowSpeedPkeWaste = lowSpeedPkeWaste;
    }

    public KeyCycle highSpeedPkeNumerator(Double highSpeedPkeNumerator) {
        this.highSpeedPkeNumerator = highSpeedPkeNumerator;
        return this;
    }

    @Nullable
    public Double getHighSpeedPkeNumerator() {
        return highSpeedPkeNumerator;
    }

    public void setHighSpeedPkeNumerator(Double highSpeedPkeNumerator) {
        this.highSpeedPkeNumerator = highSpeedPkeNumerator;
    }

    public KeyCycle highSpeedPkeDenominator(Double highSpeedPkeDenominator) {
        this.highSpeedPkeDenominator = highSpeedPkeDenominator;
        return this;
    }

    @Nullable
    public Double getHighSpeedPkeDenominator() {
        return highSpeedPkeDenominator;
    }

    public void setHighSpeedPkeDenominator(Double highSpeedPkeDenominator) {
        this.highSpeedPkeDenominator = highSpeedPkeDenominator;
    }

    public KeyCycle highSpeedPkeWaste(Double highSpeedPkeWaste) {
        this.highSpeedPkeWaste = highSpeedPkeWaste;
        return this;
    }

    @Nullable
    public Double getHighSpeedPkeWaste() {
        return highSpeedPkeWaste;
    }

    public void setHighSpeedPkeWaste(Double highSpeedPkeWaste) {
        this.highSpeedPkeWaste = highSpeedPkeWaste;
    }

    /**
     * Two instances are equal only when they have exactly the same class and all 26 fields compare
     * equal, so an instance of a subclass never equals a plain KeyCycle.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The cast cannot fail because the class check above has already matched.
        KeyCycle keyCycle = (KeyCycle) o;
        // Objects.equals uses each type's equals: Double.equals treats NaN as equal to NaN but 0.0
        // and -0.0 as different, and OffsetDateTime.equals compares offsets too, so 10:00Z and
        // 11:00+01:00 are the same instant yet unequal here.
        return Objects.equals(updateDate, keyCycle.updateDate) &&
                Objects.equals(vehicleId, keyCycle.vehicleId) &&
                Objects.equals(startDate, keyCycle.startDate) &&
                Objects.equals(tripStartDate, keyCycle.tripStartDate) &&
                Objects.equals(startLatitude, keyCycle.startLatitude) &&
                Objects.equals(startLongitude, keyCycle.startLongitude) &&
                Objects.equals(startAltitudeFeet, keyCycle.startAltitudeFeet) &&
                Objects.equals(vehicleVersion, keyCycle.vehicleVersion) &&
                Objects.equals(endDate, keyCycle.endDate) &&
                Objects.equals(endLatitude, keyCycle.endLatitude) &&
                Objects.equals(endLongitude, keyCycle.endLongitude) &&
                Objects.equals(endAltitudeFeet, keyCycle.endAltitudeFeet) &&
                Objects.equals(employeeId, keyCycle.employeeId) &&
                Objects.equals(fuelUsedGallons, keyCycle.fuelUsedGallons) &&
                Objects.equals(distanceMiles, keyCycle.distanceMiles) &&
                Objects.equals(systemVolume, keyCycle.systemVolume) &&
                Objects.equals(pkeNumerator, keyCycle.pkeNumerator) &&
                Objects.equals(pkeDenominator, keyCycle.pkeDenominator) &&
                Objects.equals(pkeWaste, keyCycle.pkeWaste) &&
                Objects.equals(configurationJson, keyCycle.configurationJson) &&
                Objects.equals(lowSpeedPkeNumerator, keyCycle.lowSpeedPkeNumerator) &&
                Objects.equals(lowSpeedPkeDenominator, keyCycle.lowSpeedPkeDenominator) &&
                Objects.equals(lowSpeedPkeWaste, keyCycle.lowSpeedPkeWaste) &&
                Objects.equals(highSpeedPkeNumerator, keyCycle.highSpeedPkeNumerator) &&
                Objects.equals(highSpeedPkeDenominator, keyCycle.highSpeedPkeDenominator) &&
                Objects.equals(highSpeedPkeWaste, keyCycle.highSpeedPkeWaste);
    }

    @Override
    public int hashCode() {
        // Hashes the same 26 fields that equals compares, keeping equal objects at equal hashes; a
        // field added to equals must be added here as well.
        return Objects.hash(updateDate, vehicleId, startDate, tripStartDate, startLatitude, startLongitude,
                startAltitudeFeet, vehicleVersion, endDate, endLatitude, endLongitude, endAltitudeFeet, employeeId,
                fuelUsedGallons, distanceMiles, systemVolume, pkeNumerator, pkeDenominator, pkeWaste,
                configurationJson, lowSpeedPkeNumerator, lowSpeedPkeDenominator, lowSpeedPkeWaste,
                highSpeedPkeNumerator, highSpeedPkeDenominator, highSpeedPkeWaste);
    }

    @Override
    public String toString() {
        // Builds a multi-line dump with one "name: value" line per field, each indented four
        // spaces, between "class KeyCycle {" and "}".
        StringBuilder sb = new StringBuilder();
        sb.append("class KeyCycle {\n");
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
     * Keeps a nested value's own line breaks inside the parent block: null prints as the word
     * null, and every newline gains four spaces, so a value whose toString is "a\nb" becomes "a\n
     * b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Every JSON key a KeyCycle may carry; validateJsonObject rejects any input key not in this
     * set, so a new field needs its name added here as well as a field and a SERIALIZED_NAME
     * constant.
     */
    public static HashSet<String> openapiFields;
    public static HashSet<String> openapiRequiredFields;

    static {
        // The static block fills both sets once, when the class loads, before validateJsonObject
        // or the factory can read them.
        openapiFields = new HashSet<>();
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
        // The five required names must also appear in openapiFields, or a complete input would
        // fail the unknown-key check first.
        openapiRequiredFields = new HashSet<>();
        openapiRequiredFields.add("vehicleId");
        openapiRequiredFields.add("startDate");
        openapiRequiredFields.add("tripStartDate");
        openapiRequiredFields.add("endDate");
        openapiRequiredFields.add("employeeId");
    }

    /**
     * Checks a parsed object before binding, in a fixed order: unknown keys, then missing required
     * keys, then nested vehicleId, the vehicleVersion type, nested employeeId and, if present,
     * configurationJson. The first failure throws IllegalArgumentException naming the key and
     * echoing the whole JSON, and it returns normally only when every check passes. The types of
     * the date and number fields are not checked here and are left to the binding step.
     */
    public static void validateJsonObject(JsonObject jsonObj) throws IOException {
        // A null object can never pass, because the static block leaves openapiRequiredFields
        // non-empty; this branch throws before the loops below would use the object.
        if (jsonObj == null) {
            if (!KeyCycle.openapiRequiredFields.isEmpty()) {
                throw new IllegalArgumentException(String.format(
                        "The required field(s) %s in KeyCycle is not found in the empty JSON string",
                        KeyCycle.openapiRequiredFields.toString()));
            }
        }

        // Rejects extra keys: {"vehicleId":{...},"color":"red"} fails on color even if every
        // required key is there, and because this loop runs first, input with both an extra and a
        // missing key reports the extra one.
        for (Map.Entry<String, JsonElement> entry : jsonObj.entrySet()) {
            if (!KeyCycle.openapiFields.contains(entry.getKey())) {
                throw new IllegalArgumentException(String.format(
                        "The field `%s` in the JSON string is not defined in the `KeyCycle` properties. JSON: %s",
                        entry.getKey(), jsonObj.toString()));
            }
        }

        // get(...) == null is true only when the key is absent, so a key that is present with a
        // JSON null value passes this test.
        for (String requiredField : KeyCycle.openapiRequiredFields) {
            if (jsonObj.get(requiredField) == null) {
                throw new IllegalArgumentException(String.format(
                        "The required field `%s` is not found in the JSON string: %s",
                        requiredField, jsonObj.toString()));
            }
        }

        // vehicleId is required, so the key exists by this point; getAsJsonObject casts its value
        // to JsonObject, and the nested validator then checks its contents.
        VehicleKey.validateJsonObject(jsonObj.getAsJsonObject(SERIALIZED_NAME_VEHICLE_ID));

        // A present, non-null vehicleVersion must be a JSON primitive: "2.1", 21 and true all
        // pass, while an array or object throws; an absent key or a JSON null is allowed.
        if ((jsonObj.get(SERIALIZED_NAME_VEHICLE_VERSION) != null &&
                !jsonObj.get(SERIALIZED_NAME_VEHICLE_VERSION).isJsonNull()) &&
                !jsonObj.get(SERIALIZED_NAME_VEHICLE_VERSION).isJsonPrimitive()) {
            throw new IllegalArgumentException(String.format(
                    "Expected the field `vehicleVersion` to be a primitive type in the JSON string but got `%s`",
                    jsonObj.get("vehicleVersion").toString()));
        }

        // Checked without a presence test for the same reason as vehicleId: the required-key loop
        // has already ensured the key exists.
        EmployeeKey.validateJsonObject(jsonObj.getAsJsonObject(SERIALIZED_NAME_EMPLOYEE_ID));

        // Optional, so its validator runs only when the key is present and not JSON null;
        // {"configurationJson": null} passes and leaves the field null.
        if (jsonObj.get("configurationJson") != null && !jsonObj.get("configurationJson").isJsonNull()) {
            ConfigurationJson.validateJsonObject(jsonObj.getAsJsonObject(SERIALIZED_NAME_CONFIGURATION_JSON));
        }
    }

    /**
     * Gson factory that places validateJsonObject in front of the normal binding for KeyCycle; it
     * takes effect only in a Gson instance it is registered with.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type, so Gson tries its
            // other factories for every type that is not KeyCycle or a subclass.
            if (!KeyCycle.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // The JsonElement adapter converts between a token stream and a tree, which lets read
            // inspect the whole object before any field is set.
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            // getDelegateAdapter skips this factory and returns the next matching adapter for
            // KeyCycle; calling gson.getAdapter here would return this factory's own adapter and
            // recurse without end.
            final TypeAdapter<KeyCycle> thisAdapter = gson
                    .getDelegateAdapter(this, TypeToken.get(KeyCycle.class));
            // nullSafe() makes a JSON null read as a null KeyCycle and a null value write as JSON
            // null, without calling read or write.
            return (TypeAdapter<T>) new TypeAdapter<KeyCycle>() {
                @Override
                public void write(JsonWriter out, KeyCycle value) throws IOException {
                    // Writing does no validation: the delegate builds a tree from the fields as
                    // they are, so an object missing required fields still serializes, and null
                    // fields are left out unless the Gson instance is set to serialize nulls.
                    JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
                    elementAdapter.write(out, obj);
                }

                @Override
                public KeyCycle read(JsonReader in) throws IOException {
                    // Reads the next value as a tree; getAsJsonObject throws IllegalStateException
                    // if that value is an array or primitive rather than an object.
                    JsonObject jsonObj = elementAdapter.read(in).getAsJsonObject();
                    // Validation runs before binding, so a rejected input never yields a partly
                    // filled KeyCycle.
                    KeyCycle.validateJsonObject(jsonObj);
                    // Binds from the already parsed tree, so the input stream is consumed only
                    // once.
                    return thisAdapter.fromJsonTree(jsonObj);
                }
            }.nullSafe();
        }
    }

    /**
     * Parses a string into a KeyCycle with the shared Gson from JSON.getGson(); validation applies
     * only if that Gson has CustomTypeAdapterFactory registered.
     */
    public static KeyCycle fromJson(String jsonString) throws IOException {
        return JSON.getGson().fromJson(jsonString, KeyCycle.class);
    }

    /**
     * Serializes this instance with the same shared Gson, and no required-field check is made on
     * the way out.
     */
    public String toJson() {
        return JSON.getGson().toJson(this);
    }
}
