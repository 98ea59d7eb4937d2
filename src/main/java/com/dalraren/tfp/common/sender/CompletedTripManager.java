package com.dalraren.tfp.common.sender;

import java.util.SortedSet;

/**
 * The completed trips waiting for upload.
 */
public interface CompletedTripManager {
    SortedSet<String> getTrips();

    /**
     * @return the trip with its data, or null when it is not a trip or could not be read
     */
    CompletedTripInfo getTrip(String tripFileName);

    void removeTrip(CompletedTripInfo completedTripInfo);

    /**
     * Deletes the oldest trips until the rest take at most maxSizeBytes (a default when null).
     */
    void pruneTrips(Long maxSizeBytes);
}
