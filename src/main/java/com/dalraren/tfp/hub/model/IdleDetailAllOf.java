/*
 * Models one idle record as a Gson-mapped Java object, with JSON keys fixed by the SERIALIZED_NAME
 * constants and two nested enums whose adapters turn wire strings into constants and back. Callers
 * fill an instance through the chained setters or the plain setters, and Gson fills it from JSON.
 * On reads, CustomTypeAdapterFactory first parses the input into a tree and checks it with
 * validateJsonObject against the static openapiFields and openapiRequiredFields sets. Only then
 * does it let Gson's reflective delegate bind the tree to fields. fromJson and toJson pass the
 * work to the Gson instance returned by JSON.getGson().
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
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Sixteen nullable fields and no invariants between them are enforced by the class itself;
 * required-ness is checked only on the JSON read path through validateJsonObject.
 */
public class IdleDetailAllOf {
    /**
     * Each SERIALIZED_NAME constant is the JSON key for the field below it, and the same string is
     * also added to openapiFields; renaming one without the other makes reads reject the key as
     * undefined.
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
         * Wire string for the constant, set once by the constructor; for every constant listed
         * here it equals the constant's name.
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
            // Returns the wire string, so toString and toIndentedString print the same text that
            // goes into JSON.
            return String.valueOf(value);
        }

        /**
         * Linear scan with case-sensitive equals: "PTO" returns PTO, while "pto" or a null
         * argument matches no constant and throws, because b.value.equals(null) is false for every
         * entry.
         */
        public static IdleDetailTypeEnum fromValue(String value) {
            for (IdleDetailTypeEnum b : IdleDetailTypeEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            // An unrecognised value does not fall back to UNKNOWN; it throws, and because
            // Adapter.read calls this method, one unexpected type string fails the whole read.
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }

        public static class Adapter extends TypeAdapter<IdleDetailTypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final IdleDetailTypeEnum enumeration) throws IOException {
                // Writes the wire string as a JSON string value, for example PTO becomes "PTO".
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public IdleDetailTypeEnum read(final JsonReader jsonReader) throws IOException {
                // JsonReader.nextString also accepts a number token and returns its text, so a
                // numeric value reaches fromValue and is rejected there instead of by the reader.
                String value = jsonReader.nextString();
                return IdleDetailTypeEnum.fromValue(value);
            }
        }
    }

    public static final String SERIALIZED_NAME_IDLE_DETAIL_TYPE = "idleDetailType";
    @SerializedName(SERIALIZED_NAME_IDLE_DETAIL_TYPE)
    private IdleDetailTypeEnum idleDetailType;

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
         * Exact, case-sensitive lookup; for example "GOVERNOR" maps to GOVERNOR, while "governor"
         * throws IllegalArgumentException.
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
                // Reads the token as text and delegates to fromValue, so unknown source strings
                // surface as IllegalArgumentException during deserialization.
                String value = jsonReader.nextString();
                return IdleSourceEnum.fromValue(value);
            }
        }
    }

    public static final String SERIALIZED_NAME_IDLE_SOURCE = "idleSource";
    @SerializedName(SERIALIZED_NAME_IDLE_SOURCE)
    private IdleSourceEnum idleSource;

    public static final String SERIALIZED_NAME_APPROVED_FUEL_USED_GALLONS = "approvedFuelUsedGallons";
    /**
     * Numeric fields are boxed, so a key missing from the JSON leaves null rather than 0.0, and
     * callers can tell absent from zero.
     */
    @SerializedName(SERIALIZED_NAME_APPROVED_FUEL_USED_GALLONS)
    private Double approvedFuelUsedGallons;

    public static final String SERIALIZED_NAME_UNAPPROVED_FUEL_USED_GALLONS = "unapprovedFuelUsedGallons";
    @SerializedName(SERIALIZED_NAME_UNAPPROVED_FUEL_USED_GALLONS)
    private Double unapprovedFuelUsedGallons;

    public static final String SERIALIZED_NAME_HIGH_RPM_LIMIT = "highRpmLimit";
    /**
     * Boxed Integer, unlike the Double fields, so Gson's integer adapter is used here and the
     * value must be a whole number.
     */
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

    public static final String SERIALIZED_NAME_OUTSIDE_TEMPERATURE_MIN_F = "outsideTemperatureMinF";
    @SerializedName(SERIALIZED_NAME_OUTSIDE_TEMPERATURE_MIN_F)
    private Double outsideTemperatureMinF;

    public static final String SERIALIZED_NAME_OUTSIDE_TEMPERATURE_MAX_F = "outsideTemperatureMaxF";
    @SerializedName(SERIALIZED_NAME_OUTSIDE_TEMPERATURE_MAX_F)
    private Double outsideTemperatureMaxF;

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
     * Leaves every field null; Gson's reflective adapter can create instances through this
     * no-argument constructor before it assigns fields from JSON.
     */
    public IdleDetailAllOf() {
    }

    /**
     * Fluent setters store the argument and return this, allowing chains such as new
     * IdleDetailAllOf().employeeId(key).location("yard"); the plain set methods do the same
     * without returning anything.
     */
    public IdleDetailAllOf employeeId(EmployeeKey employeeId) {
        this.employeeId = employeeId;
        return this;
    }

    @jakarta.annotation.Nonnull
    public EmployeeKey getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(EmployeeKey employeeId) {
        this.employeeId = employeeId;
    }

    public IdleDetailAllOf endDate(OffsetDateTime endDate) {
        this.endDate = endDate;
        return this;
    }

    @jakarta.annotation.Nonnull
    public OffsetDateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(OffsetDateTime endDate) {
        this.endDate = endDate;
    }

    public IdleDetailAllOf idleStartDate(OffsetDateTime idleStartDate) {
        this.idleStartDate = idleStartDate;
        return this;
    }

    @jakarta.annotation.Nonnull
    public OffsetDateTime getIdleStartDate() {
        return idleStartDate;
    }

    public void setIdleStartDate(OffsetDateTime idleStartDate) {
        this.idleStartDate = idleStartDate;
    }

    public IdleDetailAllOf idleDetailType(IdleDetailTypeEnum idleDetailType) {
        this.idleDetailType = idleDetailType;
        return this;
    }

    @jakarta.annotation.Nonnull
    public IdleDetailTypeEnum getIdleDetailType() {
        return idleDetailType;
    }

    public void setIdleDetailType(IdleDetailTypeEnum idleDetailType) {
        this.idleDetailType = idleDetailType;
    }

    public IdleDetailAllOf idleSource(IdleSourceEnum idleSource) {
        this.idleSource = idleSource;
        return this;
    }

    @jakarta.annotation.Nonnull
    public IdleSourceEnum getIdleSource() {
        return idleSource;
    }

    public void setIdleSource(IdleSourceEnum idleSource) {
        this.idleSource = idleSource;
    }

    public IdleDetailAllOf approvedFuelUsedGallons(Double approvedFuelUsedGallons) {
        this.approvedFuelUsedGallons = approvedFuelUsedGallons;
        return this;
    }

    @jakarta.annotation.Nullable
    public Double getApprovedFuelUsedGallons() {
        return approvedFuelUsedGallons;
    }

    public void setApprovedFuelUsedGallons(Double approvedFuelUsedGallons) {
        this.approvedFuelUsedGallons = approvedFuelUsedGallons;
    }

    public IdleDetailAllOf unapprovedFuelUsedGallons(Double unapprovedFuelUsedGallons) {
        this.unapprovedFuelUsedGallons = unapprovedFuelUsedGallons;
        return this;
    }

    @jakarta.annotation.Nullable
    public Double getUnapprovedFuelUsedGallons() {
        return unapprovedFuelUsedGallons;
    }

    public void setUnapprovedFuelUsedGallons(Double unapprovedFuelUsedGallons) {
        this.unapprovedFuelUsedGallons = unapprovedFuelUsedGallons;
    }

    public IdleDetailAllOf highRpmLimit(Integer highRpmLimit) {
        this.highRpmLimit = highRpmLimit;
        return this;
    }

    @jakarta.annotation.Nullable
    public Integer getHighRpmLimit() {
        return highRpmLimit;
    }

    public void setHighRpmLimit(Integer highRpmLimit) {
        this.highRpmLimit = highRpmLimit;
    }

    public IdleDetailAllOf longIdleDurationThresholdMinutes(Double longIdleDurationThresholdMinutes) {
        this.longIdleDurationThresholdMinutes = longIdleDurationThresholdMinutes;
        return this;
    }

    @jakarta.annotation.Nullable
    public Double getLongIdleDurationThresholdMinutes() {
        return longIdleDurationThresholdMinutes;
    }

    public void setLongIdleDurationThresholdMinutes(Double longIdleDurationThresholdMinutes) {
        this.longIdleDurationThresholdMinutes = longIdleDurationThresholdMinutes;
    }

    public IdleDetailAllOf durationApprovedMinutes(Double durationApprovedMinutes) {
        this.durationApprovedMinutes = durationApprovedMinutes;
        return this;
    }

    @jakarta.annotation.Nullable
    public Double getDurationApprovedMinutes() {
        return durationApprovedMinutes;
    }

    public void setDurationApprovedMinutes(Double durationApprovedMinutes) {
        this.durationApprovedMinutes = durationApprovedMinutes;
    }

    public IdleDetailAllOf durationUnapprovedMinutes(Double durationUnapprovedMinutes) {
        this.durationUnapprovedMinutes = durationUnapprovedMinutes;
        return this;
    }

    @jakarta.annotation.Nullable
    public Double getDurationUnapprovedMinutes() {
        return durationUnapprovedMinutes;
    }

    public void setDurationUnapprovedMinutes(Double durationUnapprovedMinutes) {
        this.durationUnapprovedMinutes = durationUnapprovedMinutes;
    }

    public IdleDetailAllOf outsideTemperatureMinF(Double outsideTemperatureMinF) {
        this.outsideTemperatureMinF = outsideTemperatureMinF;
        return this;
    }

    @jakarta.annotation.Nullable
    public Double getOutsideTemperatureMinF() {
        return outsideTemperatureMinF;
    }

    public void setOutsideTemperatureMinF(Double outsideTemperatureMinF) {
        this.outsideTemperatureMinF = outsideTemperatureMinF;
    }

    public IdleDetailAllOf outsideTemperatureMaxF(Double outsideTemperatureMaxF) {
        this.outsideTemperatureMaxF = outsideTemperatureMaxF;
        return this;
    }

    @jakarta.annotation.Nullable
    public Double getOutsideTemperatureMaxF() {
        return outsideTemperatureMaxF;
    }

    public void setOutsideTemperatureMaxF(Double outsideTemperatureMaxF) {
        this.outsideTemperatureMaxF = outsideTemperatureMaxF;
    }

    public IdleDetailAllOf location(String location) {
        this.location = location;
        return this;
    }

    /**
     * location is required on read, but validateJsonObject only checks that it is a JSON
     * primitive; a number such as 42 passes that check and Gson's String adapter then stores it as
     * the text "42".
     */
    @jakarta.annotation.Nonnull
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public IdleDetailAllOf approvedBelowTemperatureF(Double approvedBelowTemperatureF) {
        this.approvedBelowTemperatureF = approvedBelowTemperatureF;
        return this;
    }

    @jakarta.annotation.Nullable
    public Double getApprovedBelowTemperatureF() {
        return approvedBelowTemperatureF;
    }

    public void setApprovedBelowTemperatureF(Double approvedBelowTemperatureF) {
        this.approvedBelowTemperatureF = approvedBelowTemperatureF;
    }

    public IdleDetailAllOf approvedAboveTemperatureF(Double approvedAboveTemperatureF) {
        this.approvedAboveTemperatureF = approvedAboveTemperatureF;
        return this;
    }

    @jakarta.annotation.Nullable
    public Double getApprovedAboveTemperatureF() {
        return approvedAboveTemperatureF;
    }

    public void setApprovedAboveTemperatureF(Double approvedAboveTemperatureF) {
        this.approvedAboveTemperatureF = approvedAboveTemperatureF;
    }

    /**
     * Identity shortcut first, then a getClass comparison, so an instance of a subclass is never
     * equal to a plain IdleDetailAllOf even when every field matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IdleDetailAllOf idleDetailAllOf = (IdleDetailAllOf) o;
        // Compares all sixteen fields through Objects.equals, so two null fields count as equal.
        // Double.equals treats NaN as equal to NaN but 0.0 as unequal to -0.0.
        // OffsetDateTime.equals also compares offsets, so the same instant written with different
        // offsets is unequal.
        return Objects.equals(this.employeeId, idleDetailAllOf.employeeId) &&
                Objects.equals(this.endDate, idleDetailAllOf.endDate) &&
                Objects.equals(this.idleStartDate, idleDetailAllOf.idleStartDate) &&
                Objects.equals(this.idleDetailType, idleDetailAllOf.idleDetailType) &&
                Objects.equals(this.idleSource, idleDetailAllOf.idleSource) &&
                Objects.equals(this.approvedFuelUsedGallons, idleDetailAllOf.approvedFuelUsedGallons) &&
                Objects.equals(this.unapprovedFuelUsedGallons, idleDetailAllOf.unapprovedFuelUsedGallons) &&
                Objects.equals(this.highRpmLimit, idleDetailAllOf.highRpmLimit) &&
                Objects.equals(this.longIdleDurationThresholdMinutes,
                        idleDetailAllOf.longIdleDurationThresholdMinutes)
                &&
                Objects.equals(this.durationApprovedMinutes, idleDetailAllOf.durationApprovedMinutes) &&
                Objects.equals(this.durationUnapprovedMinutes, idleDetailAllOf.durationUnapprovedMinutes) &&
                Objects.equals(this.outsideTemperatureMinF, idleDetailAllOf.outsideTemperatureMinF) &&
                Objects.equals(this.outsideTemperatureMaxF, idleDetailAllOf.outsideTemperatureMaxF) &&
                Objects.equals(this.location, idleDetailAllOf.location) &&
                Objects.equals(this.approvedBelowTemperatureF, idleDetailAllOf.approvedBelowTemperatureF) &&
                Objects.equals(this.approvedAboveTemperatureF, idleDetailAllOf.approvedAboveTemperatureF);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, which keeps equal objects on equal
        // hash codes; any field added to equals must be added here too.
        return Objects.hash(employeeId, endDate, idleStartDate, idleDetailType, idleSource, approvedFuelUsedGallons,
                unapprovedFuelUsedGallons, highRpmLimit, longIdleDurationThresholdMinutes, durationApprovedMinutes,
                durationUnapprovedMinutes, outsideTemperatureMinF, outsideTemperatureMaxF, location,
                approvedBelowTemperatureF, approvedAboveTemperatureF);
    }

    @Override
    public String toString() {
        // Builds one line per field inside a "class IdleDetailAllOf {" block; the output is for
        // display and is not meant to be parsed back.
        StringBuilder sb = new StringBuilder();
        sb.append("class IdleDetailAllOf {\n");
        sb.append("    employeeId: ").append(toIndentedString(employeeId)).append("\n");
        sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
        sb.append("    idleStartDate: ").append(toIndentedString(idleStartDate)).append("\n");
        sb.append("    idleDetailType: ").append(toIndentedString(idleDetailType)).append("\n");
        sb.append("    idleSource: ").append(toIndentedString(idleSource)).append("\n");
        sb.append("    approvedFuelUsedGallons: ").append(toIndentedString(approvedFuelUsedGallons)).append("\n");
        sb.append("    unapprovedFuelUsedGallons: ").append(toIndentedString(unapprovedFuelUsedGallons)).append("\n");
        sb.append("    highRpmLimit: ").append(toIndentedString(highRpmLimit)).append("\n");
        sb.append("    longIdleDurationThresholdMinutes: ").append(toIndentedString(longIdleDurationThresholdMinutes))
                .append("\n");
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
        // Null fields print as the word "null" rather than throwing.
        if (o == null) {
            return "null";
        }
        // Indents continuation lines so a nested multi-line toString, such as EmployeeKey's, stays
        // inside this block; for example "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Shared by every instance and read by validateJsonObject; the set holds every JSON key this
     * model accepts.
     */
    public static HashSet<String> openapiFields;
    /**
     * Subset of openapiFields whose keys must be present for a read to succeed.
     */
    public static HashSet<String> openapiRequiredFields;

    static {
        // a set of all properties/fields (JSON key names)
        openapiFields = new HashSet<String>();
        // These strings must match the SERIALIZED_NAME constants one for one, because the
        // validator checks incoming keys against this set and not against the annotations.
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
        // Six keys are required; the other ten may be left out of the JSON and then stay null.
        openapiRequiredFields.add("employeeId");
        openapiRequiredFields.add("endDate");
        openapiRequiredFields.add("idleStartDate");
        openapiRequiredFields.add("idleDetailType");
        openapiRequiredFields.add("idleSource");
        openapiRequiredFields.add("location");
    }

    /**
     * Validates the JSON Object and throws an IllegalArgumentException if issues found
     *
     * @param jsonObj JSON Object
     */
    public static void validateJsonObject(JsonObject jsonObj) throws IOException {
        // Order of checks: unknown keys are checked first, then missing required keys, then the
        // shape of employeeId and of the three primitive fields; the first failure throws
        // IllegalArgumentException with the offending JSON in the message.
        if (jsonObj == null) {
            // With six required keys this set is never empty, so a null object always leads to
            // this exception.
            if (!IdleDetailAllOf.openapiRequiredFields.isEmpty()) { // has required fields but JSON object is null
                throw new IllegalArgumentException(
                        String.format("The required field(s) %s in IdleDetailAllOf is not found in the empty JSON string",
                                IdleDetailAllOf.openapiRequiredFields.toString()));
            }
        }

        // Any key outside openapiFields rejects the whole object; for example
        // {"employeeId":{...},"foo":1} fails on foo even when every required key is present.
        Set<Map.Entry<String, JsonElement>> entries = jsonObj.entrySet();
        // check to see if the JSON string contains additional fields
        for (Map.Entry<String, JsonElement> entry : entries) {
            if (!IdleDetailAllOf.openapiFields.contains(entry.getKey())) {
                throw new IllegalArgumentException(String.format(
                        "The field `%s` in the JSON string is not defined in the `IdleDetailAllOf` properties. JSON: %s",
                        entry.getKey(), jsonObj.toString()));
            }
        }

        // check to make sure all required properties/fields are present in the JSON
        // string
        for (String requiredField : IdleDetailAllOf.openapiRequiredFields) {
            // JsonObject.get returns null only for an absent key. A key present with a JSON null
            // value yields JsonNull and passes this loop; for idleDetailType, idleSource and
            // location, the primitive checks below then reject it.
            if (jsonObj.get(requiredField) == null) {
                throw new IllegalArgumentException(String.format(
                        "The required field `%s` is not found in the JSON string: %s", requiredField, jsonObj.toString()));
            }
        }
        // validate the required field `employeeId`
        EmployeeKey.validateJsonObject(jsonObj.getAsJsonObject("employeeId"));
        // ensure the json data is a primitive
        if (!jsonObj.get("idleDetailType").isJsonPrimitive()) {
            // Only the JSON shape is checked here, not the enum value: "FOO" passes as a primitive
            // and fails later in IdleDetailTypeEnum.fromValue when the delegate adapter binds it.
            throw new IllegalArgumentException(String.format(
                    "Expected the field `idleDetailType` to be a primitive type in the JSON string but got `%s`",
                    jsonObj.get("idleDetailType").toString()));
        }

        // ensure the json data is a primitive
        if (!jsonObj.get("idleSource").isJsonPrimitive()) {
            // Same shape-only check for idleSource; an object or array is rejected here, while an
            // unknown string is rejected by IdleSourceEnum.fromValue.
            throw new IllegalArgumentException(String.format(
                    "Expected the field `idleSource` to be a primitive type in the JSON string but got `%s`",
                    jsonObj.get("idleSource").toString()));
        }

        // ensure the json data is a primitive
        if (!jsonObj.get("location").isJsonPrimitive()) {
            // Strings, numbers and booleans all count as primitives, so this rejects only objects,
            // arrays and JSON null for location.
            throw new IllegalArgumentException(String.format(
                    "Expected the field `location` to be a primitive type in the JSON string but got `%s`",
                    jsonObj.get("location").toString()));
        }
    }

    /**
     * Gson calls create for every type it needs an adapter for. Returning null for types other
     * than IdleDetailAllOf lets Gson move on to other factories.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!IdleDetailAllOf.class.isAssignableFrom(type.getRawType())) {
                return null; // this class only serializes 'IdleDetailAllOf' and its subtypes
            }
            // elementAdapter reads and writes raw JsonElement trees, which lets the whole object
            // be inspected before any field is bound.
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            // getDelegateAdapter skips this factory and returns the next matching adapter,
            // normally Gson's reflective one; getAdapter here would hand back this same factory's
            // adapter and recurse.
            final TypeAdapter<IdleDetailAllOf> thisAdapter = gson
                    .getDelegateAdapter(this, TypeToken.get(IdleDetailAllOf.class));

            // nullSafe wraps the adapter so a JSON null reads as a null object and a null object
            // writes as JSON null without calling write or read below.
            return (TypeAdapter<T>) new TypeAdapter<IdleDetailAllOf>() {
                @Override
                public void write(JsonWriter out, IdleDetailAllOf value) throws IOException {
                    // Writing goes through the reflective delegate into a tree and then out as is;
                    // no validation runs on output, so an object with null required fields
                    // serializes without error.
                    JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
                    elementAdapter.write(out, obj);
                }

                @Override
                public IdleDetailAllOf read(JsonReader in) throws IOException {
                    // Reading parses the whole input into a tree first, so validation sees every
                    // key before any object exists. getAsJsonObject throws IllegalStateException
                    // when the top-level value is not a JSON object, for example an array.
                    JsonElement jsonElement = elementAdapter.read(in);
                    validateJsonObject(jsonElement.getAsJsonObject());
                    // Binding happens only after validation passes; enum values are converted at
                    // this point, so an unknown enum string still throws here.
                    return thisAdapter.fromJsonTree(jsonElement);
                }

            }.nullSafe();
        }
    }

    /**
     * Create an instance of IdleDetailAllOf given an JSON string
     *
     * @param jsonString JSON string
     * @return An instance of IdleDetailAllOf
     */
    public static IdleDetailAllOf fromJson(String jsonString) throws IOException {
        // Parses with the Gson instance from JSON.getGson(); Gson returns null rather than an
        // instance when jsonString is null.
        return JSON.getGson().fromJson(jsonString, IdleDetailAllOf.class);
    }

    /**
     * Convert an instance of IdleDetailAllOf to a JSON string
     *
     * @return JSON string
     */
    public String toJson() {
        // Serializes this instance with the same shared Gson instance that fromJson uses, so
        // output and input use the same configuration.
        return JSON.getGson().toJson(this);
    }

}
