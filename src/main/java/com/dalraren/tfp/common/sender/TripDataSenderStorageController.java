/*
 * Stores completed trips as files ending in ".pb" in one directory through the storage system. It
 * lists the trip names in sorted order, reads one trip into a CompletedTripInfo whose start time
 * comes from the file name, deletes sent trips, and prunes the directory to a byte limit. A file
 * that cannot be read is deleted as soon as a read fails.
 */
package com.dalraren.tfp.common.sender;

import com.dalraren.tfp.common.utils.AndroidTripDataProtobufStorageSystem;

import java.io.File;
import java.io.IOException;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TripDataSenderStorageController implements CompletedTripManager {

    /**
     * 200 × 1024 × 1024 bytes, used whenever pruneTrips is given null.
     */
    private static final long DEFAULT_MAX_COMPLETED_DIRECTORY_SIZE_BYTES = 209_715_200L;  // 200 MB

    private static final Logger log = LoggerFactory.getLogger(TripDataSenderStorageController.class);
    /**
     * Used with matches(), so the whole name must fit: "trip-12345.pb" gives 12345, while
     * "old-trip-5.pb" fails and gives a start time of 0.
     */
    private static final Pattern timestampPattern = Pattern.compile("trip-([0-9]+).pb$");

    private final String completedDirectory;
    private final AndroidTripDataProtobufStorageSystem storage;

    public TripDataSenderStorageController(String completedDirectory,
                                           AndroidTripDataProtobufStorageSystem storageSystem) {

        if (completedDirectory == null || completedDirectory.isEmpty()) {
            throw new IllegalArgumentException("completed files directory cannot be null");
        }
        if (storageSystem == null) {
            throw new IllegalArgumentException("storage system cannot be null");
        }
        this.completedDirectory = completedDirectory;
        this.storage = storageSystem;
    }

    @Override
    public SortedSet<String> getTrips() {
        log.trace("Get trips from: {}", completedDirectory);
        // TreeSet sorts the names as strings, so "trip-10.pb" comes before "trip-9.pb".
        SortedSet<String> completeTripFileNames = storage.getNamesInFolder(completedDirectory)
                .stream()
                .filter(name -> name.endsWith(".pb"))
                .collect(Collectors.toCollection(TreeSet::new));
        log.trace("Found the following trips: {}", completeTripFileNames.toString());
        return completeTripFileNames;
    }

    /**
     * Sets only the name and start time; the trip data is read separately by getTrip.
     */
    private CompletedTripInfo getTripInfo(String tripFileName) {
        CompletedTripInfo completedTripInfo = new CompletedTripInfo();
        completedTripInfo.setTripStartTimeMs(parseTripStartTime(tripFileName));
        completedTripInfo.setFilename(tripFileName);
        return completedTripInfo;
    }

    private long parseTripStartTime(String tripFileName) {
        Matcher matcher = timestampPattern.matcher(tripFileName);
        if (matcher.matches()) {
            return Long.parseLong(matcher.group(1));
        } else {
            return 0L;
        }
    }

    @Override
    public CompletedTripInfo getTrip(String tripFileName) {
        // The full path is built before the suffix check so that the skip message can show it.
        String fullyQualifiedFilePath = completedDirectory + File.separator + tripFileName;
        if (!tripFileName.endsWith(".pb")) {
            // If it's not a .pb file, it's not a trip
            log.debug("Skipping {} because it is not a trip", fullyQualifiedFilePath);
            return null;
        } else {
            CompletedTripInfo completedTripInfo = getTripInfo(tripFileName);
            try {
                completedTripInfo.setTripData(storage.read(fullyQualifiedFilePath));
                return completedTripInfo;
            } catch (IOException e) {
                log.warn("Deleting trip {} because it is missing, unreadable or corrupt.", tripFileName);

                // Delete the unreadable trip; if that fails, return it without trip data
                if (!storage.delete(fullyQualifiedFilePath)) {
                    log.warn("Could not delete {} because {}", tripFileName, e.getMessage());
                    // Returned without trip data, so TripDataSender treats it as empty and tries
                    // removeTrip again.
                    return completedTripInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void removeTrip(CompletedTripInfo completedTripInfo) {
        log.debug("remove trip: {}", completedTripInfo);
        String fullyQualifiedFilePath = completedDirectory + File.separator + completedTripInfo.getFilename();
        // A failed delete is only logged; the file stays and is listed again on the next run.
        if (!storage.delete(fullyQualifiedFilePath)) {
            log.error("Could not delete {}", completedTripInfo);
        }
    }

    @Override
    public void pruneTrips(Long maxSizeBytes) {
        long maxSize = maxSizeBytes != null ? maxSizeBytes : DEFAULT_MAX_COMPLETED_DIRECTORY_SIZE_BYTES;
        log.trace("Using {} bytes as max size for completed storage area", maxSize);
        storage.pruneDirectory(completedDirectory, maxSize);
    }

}
