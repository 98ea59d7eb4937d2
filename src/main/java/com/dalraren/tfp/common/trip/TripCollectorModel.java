package com.dalraren.tfp.common.trip;

import com.dalraren.tfp.TripDataProtobuf;
import com.dalraren.tfp.common.configuration.VehicleInfo;
import com.dalraren.tfp.common.device.UniqueDeviceInfo;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Captures and manages the collection of trip data for the current trip
 * <p>
 * It is not thread safe and is not expected to be used concurrently by multiple threads.
 * <p>
 * This class provides the following group of services
 * <p>
 * 1. Fluent API to construct and initialize the object from different data sources.
 * 2. Template rendering of trip file names.
 * 3. Management of trip start/stop times.
 * 4. Management of association between trip and its vehicle and driver.
 * 5. Management of Trip data snapshot.
 */
class TripCollectorModel {

    /**
     * %s receives the start time in seconds, e.g. a start of 1234567 ms gives "trip-1234".
     */
    private static final String TRIP_FILENAME_TEMPLATE = "trip-%s";
    private Long tripEndTime;
    private Long tripStartTime;
    private TripDataProtobuf.TripData.Builder tripDataBuilder;
    private String tripFileName;
    private TripState tripState;
    private Optional<String> partnerDeviceType = Optional.empty();
    private Optional<String> partnerAdapterVersion = Optional.empty();
    private Optional<String> partnerName = Optional.empty();
    private Optional<String> partnerVehicleId = Optional.empty();
    private Optional<String> partnerDriverId = Optional.empty();
    private Optional<String> vnomicsCustomerId = Optional.empty();
    private Optional<String> vnomicsVehicleId = Optional.empty();
    private Optional<String> vnomicsDriverId = Optional.empty();
    private Map<String, String> vnomicsVehicleParameters = null;
    private Map<String, String> vnomicsDriverParameters = null;
    private UniqueDeviceInfo uniqueDeviceInfo;
    /**
     * A random UUID plus the creation time in ms. It is fixed for the life of this object and goes
     * into the configuration JSON.
     */
    private final String uniqueInstanceId;

    public TripCollectorModel(UniqueDeviceInfo uniqueDeviceInfo) {
        this.uniqueDeviceInfo = uniqueDeviceInfo;
        uniqueInstanceId = UUID.randomUUID().toString() + "." + System.currentTimeMillis();
    }

    public TripCollectorModel withTripState(TripState tripState) {
        this.tripState = new TripState(tripState);
        return this;
    }

    public boolean isTripStateChange(TripState tripState) {
        // Calls equals on the argument, so a null argument throws NullPointerException.
        return !tripState.equals(this.tripState);
    }

    // Trip start time
    public Long getTripStartTime() {
        return tripStartTime;
    }

    // Fluent API setters

    public TripCollectorModel withTripStartTime(Long tripStartTime) {
        this.tripStartTime = tripStartTime;
        return this;
    }

    public void clearTripStartTime() {
        tripStartTime = null;
    }

    // Trip end time
    public Long getTripEndTime() {
        return tripEndTime;
    }

    /**
     * Fluent API setter
     *
     * @return the model object, for fluent API use
     */
    public TripCollectorModel withTripEndTime(Long tripEndTime) {
        this.tripEndTime = tripEndTime;
        return this;
    }

    /**
     * Keeps the latest end time. A null current value takes the new one; otherwise the larger
     * wins, e.g. 500 then 300 leaves 500. A null argument never clears an existing value.
     */
    public void updateTripEndTime(Long tripEndTime) {
        if (this.tripEndTime == null) {
            this.tripEndTime = tripEndTime;
        }
        if (tripEndTime != null) {
            this.tripEndTime = Math.max(this.tripEndTime, tripEndTime);
        }
    }

    public void clearTripEndTime() {
        tripEndTime = null;
    }

    public String getTripFileName() {
        return tripFileName;
    }

    public TripCollectorModel withTripFileName(String tripFileName) {
        this.tripFileName = tripFileName;
        return this;
    }

    /**
     * Needs a start time. A null start time throws NullPointerException when unboxed in
     * createTripFileName.
     */
    public void updateTripFileName() {
        withTripFileName(createTripFileName());
    }

    public void clearTripFileName() {
        tripFileName = null;
    }

    public TripDataProtobuf.TripData.Builder getTripDataBuilder() {
        return tripDataBuilder;
    }

    public TripCollectorModel withTripDataBuilder(TripDataProtobuf.TripData.Builder tripDataBuilder) {
        this.tripDataBuilder = tripDataBuilder;
        return this;
    }

    public void clearTripDataBuilder() {
        tripDataBuilder = null;
    }

    /**
     * Clears only per-trip data. Partner, vehicle and driver ids, parameters and tripState carry
     * over to the next trip.
     */
    public void clearTrip() {
        clearTripFileName();
        clearTripDataBuilder();
        clearTripStartTime();
        clearTripEndTime();
    }

    /**
     * Are we in the middle of recording a trip?
     *
     * @return true iff trip is being recorded at time of call
     */
    public boolean isTripInProgress() {
        // A non-null builder alone marks a trip in progress; the start time may still be null.
        return tripDataBuilder != null;
    }

    /**
     * Is this trip non-empty?
     * <p>
     * A trip is considered empty if it hasn't started or if it has received no events
     * on any data stream.
     *
     * @return true iff trip has been started and has at least one event on one data stream
     */
    public boolean isNonEmptyTrip() {
        // A trip whose streams all have zero data points is empty, e.g. three streams with counts
        // 0, 0, 0.
        return isTripInProgress()
                && tripStartTime != null
                && tripDataBuilder.getStreamsList().stream()
                .anyMatch(s -> s.getDataPointsCount() != 0);
    }

    /**
     * Update the TripBuilder's Info component with
     * fields from the model that may not have been available when the trip was a blank slate
     */
    public void updateTripBuilderInfo() {
        // Does nothing when no trip is in progress.
        if (isTripInProgress()) {
            final TripDataProtobuf.Info.Builder infoBuilder = getTripDataBuilder().getInfoBuilder();

            // Fields already set in the builder are kept; model values only fill gaps.
            updateIf(!infoBuilder.hasPartnerDeviceType(), partnerDeviceType, infoBuilder::setPartnerDeviceType);
            updateIf(!infoBuilder.hasPartnerDeviceSoftwareVersion(), partnerAdapterVersion, infoBuilder::setPartnerDeviceSoftwareVersion);
            updateIf(!infoBuilder.hasPartnerName(), partnerName, infoBuilder::setPartnerName);
            updateIf(!infoBuilder.hasPartnerDriverId(), partnerDriverId, infoBuilder::setPartnerDriverId);
            updateIf(!infoBuilder.hasVnomicsCustomerShortName(), vnomicsCustomerId, infoBuilder::setVnomicsCustomerShortName);
            updateIf(!infoBuilder.hasPartnerVehicleId(), partnerVehicleId, infoBuilder::setPartnerVehicleId);
            // The driver login id is overwritten whenever it is present, unlike the fill-only
            // fields around it.
            vnomicsDriverId.ifPresent(infoBuilder::setVnomicsDriverLoginId);
            // The JSON is built on every call but written only once. Later vehicle or driver
            // parameter changes do not replace it.
            updateIf(!infoBuilder.hasConfigurationJson(),
                    Optional.of(createConfigurationJson()),
                    infoBuilder::setConfigurationJson);
            // Update configuration JSON before Trip End and Trip Start Time
            Optional.ofNullable(getTripEndTime()).ifPresent(infoBuilder::setTripEndTimeEpochMs);
            // Start and end times overwrite the builder on every call. Null model values leave the
            // builder's existing times in place.
            Optional.ofNullable(getTripStartTime()).ifPresent(infoBuilder::setTripStartTimeEpochMs);
        }
    }

    /**
     * Update Optional value in Protobuf TripData block
     *
     * @param shouldUpdate - should we update?
     * @param source       - Optional data (may or may not be present)
     * @param setter       - how to propagate the update into the Protobuf object
     * @param <T>          - type parameter representing data type
     */
    private <T> void updateIf(boolean shouldUpdate, Optional<T> source, Consumer<? super T> setter) {
        // An empty Optional leaves the target unchanged even when shouldUpdate is true.
        if (shouldUpdate) {
            source.ifPresent(setter);
        }
    }

    // Fluent API setters

    public TripCollectorModel withVnomicsCustomerId(String vnomicsCustomerId) {
        this.vnomicsCustomerId = Optional.ofNullable(vnomicsCustomerId);
        return this;
    }

    public TripCollectorModel withPartnerName(String partnerName) {
        this.partnerName = Optional.ofNullable(partnerName);
        return this;
    }

    public TripCollectorModel withPartnerDeviceType(String partnerDeviceType) {
        this.partnerDeviceType = Optional.ofNullable(partnerDeviceType);
        return this;
    }

    public TripCollectorModel withPartnerAdapterVersion(String partnerAdapterVersion) {
        this.partnerAdapterVersion = Optional.ofNullable(partnerAdapterVersion);
        return this;
    }

    public TripCollectorModel withVnomicsVehicleId(String vehicleId) {
        vnomicsVehicleId = Optional.ofNullable(vehicleId);
        return this;
    }

    public TripCollectorModel withVnomicsVehicleParameters(Map<String, String> parameters) {
        vnomicsVehicleParameters = parameters;
        return this;
    }

    public TripCollectorModel withPartnerDriverId(String driverId) {
        partnerDriverId = Optional.ofNullable(driverId);
        return this;
    }

    public String getPartnerVehicleId() {
        return partnerVehicleId.orElse(null);
    }

    public TripCollectorModel withPartnerVehicleId(String partnerVehicleId) {
        this.partnerVehicleId = Optional.ofNullable(partnerVehicleId);
        return this;
    }

    public TripCollectorModel withVnomicsDriverId(String driverId) {
        vnomicsDriverId = Optional.ofNullable(driverId);
        return this;
    }

    public TripCollectorModel withVnomicsDriverParameters(Map<String, String> parameters) {
        vnomicsDriverParameters = parameters;
        return this;
    }

    public void withUniqueDeviceInfo(UniqueDeviceInfo uniqueDeviceInfo) {
        this.uniqueDeviceInfo = uniqueDeviceInfo;
    }

    /**
     * Case-insensitive. Absent and null count as equal, and a value on only one side counts as a
     * change.
     */
    public boolean isDriverChange(String driverId) {
        if(!vnomicsDriverId.isPresent() && driverId == null)
            return false;
        else if(vnomicsDriverId.isPresent() && driverId != null)
            return !vnomicsDriverId.get().equalsIgnoreCase(driverId);
        else
            return true;
    }

    /**
     * Same rules as isDriverChange, but the comparison is case-sensitive.
     */
    public boolean isVehicleChange(String vehicleId) {
        if(!vnomicsVehicleId.isPresent() && vehicleId == null)
            return false;
        else if(vnomicsVehicleId.isPresent() && vehicleId != null)
            return !vnomicsVehicleId.get().equals(vehicleId);
        else
            return true;
    }

    /**
     * A null vehicle clears both the id and the parameters. The change is then pushed into the
     * builder, subject to the fill-only rules there.
     */
    public void update(VehicleInfo vehicle) {
        if (vehicle != null) {
            vnomicsVehicleId = Optional.ofNullable(vehicle.getVehicleId());
            vnomicsVehicleParameters = vehicle.getVehicleParameters();
        } else {
            vnomicsVehicleId = Optional.empty();
            vnomicsVehicleParameters = null;
        }
        updateTripBuilderInfo();
    }

    /**
     * Render JSON describing trip configuration
     *
     * @return JSON string describing trip configuration
     */
    private String createConfigurationJson() {
        return new TripParameters(
                vnomicsVehicleParameters,
                vnomicsDriverParameters,
                uniqueDeviceInfo,
                uniqueInstanceId).toJsonString();
    }


    /**
     * Create trip file name from template + start time
     *
     * @return trip file name based on the start time in seconds
     */
    private String createTripFileName() {
        // Integer division drops the milliseconds, so two trips started in the same second get the
        // same name.
        return String.format(TRIP_FILENAME_TEMPLATE, getTripStartTime() / 1000);
    }

    @Override
    public String toString() {
        // Includes isNonEmptyTrip, which walks every stream of the builder.
        StringBuilder sb = new StringBuilder("TripCollectorModel{")
                .append("tripFileName='").append(tripFileName).append('\'')
                .append(", tripStartTime=").append(tripStartTime)
                .append(", tripEndTime=").append(tripEndTime)
                .append(", tripState=").append(tripState)
                .append(", partnerDeviceType=").append(partnerDeviceType)
                .append(", partnerAdapterVersion=").append(partnerAdapterVersion)
                .append(", partnerName=").append(partnerName)
                .append(", partnerVehicleId=").append(partnerVehicleId)
                .append(", partnerDriverId=").append(partnerDriverId)
                .append(", vnomicsCustomerId=").append(vnomicsCustomerId)
                .append(", vnomicsVehicleId=").append(vnomicsVehicleId)
                .append(", vnomicsDriverId=").append(vnomicsDriverId)
                .append(", tripInProgress=").append(isTripInProgress())
                .append(", nonEmptyTrip=").append(isNonEmptyTrip())
                .append(", uniqueDeviceInfo=").append(uniqueDeviceInfo);
        if (tripDataBuilder != null) {
            for (TripDataProtobuf.Stream stream : tripDataBuilder.getStreamsList()) {
                if (stream.getDataPointsCount() != 0) {
                    sb.append(", stream[").append(stream.getPort())
                            .append("].count=").append(stream.getDataPointsCount());
                }
            }
            sb.append(", tripDataBuilder.info=").append(tripDataBuilder.getInfo());
        } else
            sb.append(" no trip data found.");
        sb.append('}');
        return sb.toString();
    }
}
