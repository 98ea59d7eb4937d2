package com.dalraren.tfp.android.lite.service.monitors;

/**
 * A window-based movement detector; for reducing GPS noise.
 */
public class MovementDetector {
  private static final int DEFAULT_WINDOW_SIZE = 5;
  /**
   * Must be strictly exceeded. A median of exactly 5 mph is not moving.
   */
  private static final double MIN_SPEED_FOR_MOVING_MPH = 5;

  private final SpeedDataEvictingQueue speedSamples;

  /**
   * Generates a default movement detector with a fixed window size.
   */
  public MovementDetector() {
    speedSamples = new SpeedDataEvictingQueue(DEFAULT_WINDOW_SIZE);
  }

  /**
   * Generates a movement detector with a user specified window size.
   *
   * @param windowSize a {@code int} denoting the movement detection
   *                   window size.
   */
  public MovementDetector(final int windowSize) {
    if (windowSize < 1) {
      throw new IllegalArgumentException("Window size must be at least 1");
    }
    speedSamples = new SpeedDataEvictingQueue(windowSize);
  }

  /**
   * A simple method to pass received speed from external services into
   * the detector via an evicting queue.
   *
   * @param speedValue a {@code double} indicating how fast something is moving.
   * @return {@code boolean} whether the median speed of the window exceeds the moving threshold
   */
  public boolean isMoving(final double speedValue) {
    speedSamples.addSpeedValue(speedValue);
    // The median filters out single spikes. For example, a window of [0,0,0,0,60] has median 0 and
    // is not moving, while [0,0,30,40,50] has median 30 and is moving.
    return speedSamples.getMedianSpeedValue() > MIN_SPEED_FOR_MOVING_MPH;
  }

  public void reset() {
    speedSamples.reset();
  }
}
