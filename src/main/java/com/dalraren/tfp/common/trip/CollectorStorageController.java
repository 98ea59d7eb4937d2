package com.dalraren.tfp.common.trip;

import com.dalraren.tfp.TripDataProtobuf;
import com.dalraren.tfp.common.DebugConfig;
import com.dalraren.tfp.common.utils.AndroidTripDataProtobufStorageSystem;
import com.dalraren.tfp.wrappers.crashlytics.CrashlyticsApi;

import java.io.File;
import java.io.IOException;
import java.util.SortedSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CollectorStorageController handles TripData persistence:
 * 1. Initialization: Load trip files from local storage
 * 2. Storing Trip files to local storage
 * 3. Handle moving Trip files between 'incomplete' and 'complete' folders
 */
public class CollectorStorageController {

    private static final Logger log = LoggerFactory.getLogger(CollectorStorageController.class);

    private final AndroidTripDataProtobufStorageSystem storageSystem;
    private final DebugConfig debugConfig;
    TripCollectorModel tripCollectorModel;

    CollectorStorageController(TripCollectorModel model,
                               AndroidTripDataProtobufStorageSystem storageSystem,
                               DebugConfig debugConfig) {
        this.storageSystem = storageSystem;
        this.tripCollectorModel = model;
        // A null config falls back to a default DebugConfig, so later isEnabled calls need no null
        // check.
        this.debugConfig = debugConfig != null ? debugConfig : new DebugConfig();
    }

    /**
     * Path where completed trips are stored
     *
     * @return path
     */
    public static final String getCompletedTripsFolderName() {
        return "trips" + File.separator + "completed";
    }

    /**
     * Path where trips are 'in progress'
     *
     * @return path
     */
    static final String getIncompleteTripsFolderName() {
        return "trips" + File.separator + "incomplete";
    }

    /**
     * Initialize - load all trip files from local storage
     */
    public void initialize() {
        initializeFromStorage();
    }

    /**
     * Load all stored trip files into trip model
     */
    private void initializeFromStorage() {
        // At startup, each file left in the incomplete folder is checked and moved to completed.
        // Files that fail the check are deleted.
        SortedSet<String> tripFileNames = storageSystem.getNamesInFolder(getIncompleteTripsFolderName());

        try {
            for (String tripFileName : tripFileNames) {
                try {
                    // The file name must be set first, because both the incomplete and the
                    // completed paths are built from it.
                    tripCollectorModel.withTripFileName(tripFileName);
                    TripDataProtobuf.TripData tripData = storageSystem.read(getIncompleteTripFileName());
                    // A file with no info block or no start time counts as corrupt and is handled
                    // by the delete path below.
                    if (tripData == null || !(tripData.hasInfo() && tripData.getInfo().hasTripStartTimeEpochMs())) {
                        throw new IOException("Corrupt (unparsable) trip file '" + getIncompleteTripFileName() + "'");
                    }

                    // The end time is copied only when the file has one.
                    if (tripData.getInfo().hasTripEndTimeEpochMs()) {
                        tripCollectorModel.withTripEndTime(tripData.getInfo().getTripEndTimeEpochMs());
                    }
                    tripCollectorModel.withTripStartTime(tripData.getInfo().getTripStartTimeEpochMs())
                            .withTripDataBuilder(tripData.toBuilder());

                    moveTripToCompleted();
                } catch (Exception e) {
                    String errorMessage = "Discarding corrupt trip file: '" + getIncompleteTripFileName()
                            + "' due to " + e.getMessage();
                    log.error(errorMessage);

                    if (debugConfig.isEnabled(DebugConfig.REPORT_CORRUPT_TRIPS_KEY)) {
                        log.info("Recording crashlytics exception for corrupt file: {}",
                                getIncompleteTripFileName());
                        CrashlyticsApi.getInstance().recordException(new Exception(errorMessage));
                    }

                    if (!storageSystem.delete(getIncompleteTripFileName())) {
                        log.error("Could not remove corrupt file '" + getIncompleteTripFileName() + "'");
                    }
                    tripCollectorModel.clearTripFileName();
                }
            }
            // Leaves the model empty after loading, so the next trip starts from a blank state.
            // This is skipped if the outer catch fires.
            tripCollectorModel.clearTrip();
        } catch (Throwable e) {
            log.error("Unexpected exception: " + e.getMessage());
        }
    }

    /**
     * Move trip file from _incomplete_ to _completed_ folder
     */
    public void moveTripToCompleted() {
        // If the rename fails, the incomplete file is deleted. The trip is dropped rather than
        // reloaded on the next start.
        if (!storageSystem.rename(getIncompleteTripFileName(), getCompletedTripFileName())) {
            log.error("Could not move trip to complete folder: '" +
                    getIncompleteTripFileName() + "' --> '" + getCompletedTripFileName() + "'");
            if (!storageSystem.delete(getIncompleteTripFileName())) {
                log.error("Could not remove trip file: '" +
                        getIncompleteTripFileName() + "'");
            }
        }
    }

    /**
     * Write TripData to local storage
     *
     * @throws IOException if the trip could not be written
     */
    public void flushTripToStorage() throws IOException {
        // Trips with no start time or no data points are never written.
        if (tripCollectorModel.isNonEmptyTrip()) {
            log.info("flushTripToStorage: '" + tripCollectorModel.getTripFileName() + "'");
            // Builds from a clone, so the live builder is left untouched and keeps collecting.
            storageSystem.write(tripCollectorModel.getTripDataBuilder().clone().build(), getIncompleteTripFileName());
        }
    }

    /**
     * Relative path and file name for _incomplete_ trip file
     *
     * @return relative path of the incomplete trip file
     */
    private String getIncompleteTripFileName() {
        // Both paths depend on the current trip file name. If that name is null, the path ends in
        // "null".
        return getIncompleteTripsFolderName() + File.separator + tripCollectorModel.getTripFileName();
    }

    /**
     * Relative path and file name for _completed_ trip file
     *
     * @return relative path of the completed trip file
     */
    private String getCompletedTripFileName() {
        return getCompletedTripsFolderName() + File.separator + tripCollectorModel.getTripFileName();
    }
}
