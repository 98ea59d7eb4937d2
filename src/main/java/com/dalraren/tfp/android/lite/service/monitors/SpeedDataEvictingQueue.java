package com.dalraren.tfp.android.lite.service.monitors;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * A speed monitor that will allow collection of speed values into a median value.
 * Useful for speed values where some are dangerously high, and we don't want
 * to count outliers.
 */
public class SpeedDataEvictingQueue {
    /**
     * Window capacity; always at least 1, so the median needs at least one value.
     */
    private final int windowSize;
    private final ArrayDeque<Double> speedWindow;
    /**
     * Scratch buffer reused by every median call. It is only filled when the deque holds exactly
     * windowSize values, so toArray fits it exactly and fills it in place.
     */
    private final Double[] tempSpeedArray;

    public SpeedDataEvictingQueue(final int windowSize) {
        if (windowSize < 1) {
            throw new IllegalArgumentException("windowSize must be greater than zero");
        }
        this.windowSize = windowSize;
        speedWindow = new ArrayDeque<>();
        tempSpeedArray = new Double[windowSize];
    }

    /**
     * Adds a speed value to the queue
     * @param speedValue the speed value to add
     */
    public void addSpeedValue(final double speedValue) {
        synchronized (speedWindow) {
            // Drop the oldest value once full, so the window holds only the most recent windowSize
            // speeds.
            if (speedWindow.size() >= windowSize) {
                speedWindow.removeFirst();
            }
            speedWindow.addLast(speedValue);
        }
    }

    /**
     * Calculates the median speed value from the dequeue. If the window is not full yet,
     * then return zero.
     * @return The median (or close to median) speed value
     */
    public double getMedianSpeedValue() {
        synchronized (speedWindow) {
            if (speedWindow.size() < windowSize) {
                return 0d;
            }
            // Copied and sorted under the lock: the sort reorders the copy, not the deque, and no
            // other caller refills the shared buffer meanwhile.
            speedWindow.toArray(tempSpeedArray);

            double medianValue = 0d;
            int middleIndex = tempSpeedArray.length / 2;
            Arrays.sort(tempSpeedArray);
            if (tempSpeedArray.length % 2 == 0) {
                // Even window: the mean of the two middle values. For example, sorted [1, 2, 3, 10]
                // gives (3 + 2) / 2 = 2.5.
                medianValue = (tempSpeedArray[middleIndex] + tempSpeedArray[middleIndex - 1]) / 2;
            }
            else {
                medianValue = tempSpeedArray[middleIndex];
            }

            return medianValue;
        }
    }

    /**
     * Resets the speed window to empty.
     */
    public void reset() {
        synchronized (speedWindow) {
            speedWindow.clear();
        }
    }
}
