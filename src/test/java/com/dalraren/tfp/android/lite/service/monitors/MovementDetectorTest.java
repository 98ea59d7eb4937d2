package com.dalraren.tfp.android.lite.service.monitors;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MovementDetectorTest {

    @Test
    public void movingOnlyWhenTheWindowMedianExceedsFiveMph() {
        MovementDetector detector = new MovementDetector();
        for (double speed : new double[] {0, 0, 0, 0}) {
            assertFalse(detector.isMoving(speed));
        }
        // a single spike does not move the median
        assertFalse(detector.isMoving(60));
        assertFalse(detector.isMoving(30));
        assertTrue(detector.isMoving(40));
        // after a reset the window must fill again before anything counts as moving
        detector.reset();
        for (int i = 0; i < 4; i++) {
            assertFalse(detector.isMoving(50));
        }
        assertTrue(detector.isMoving(50));
        // a median of exactly 5 mph is not moving
        MovementDetector single = new MovementDetector(1);
        assertFalse(single.isMoving(5));
        assertTrue(single.isMoving(5.1));
    }
}
