/*
 * Robolectric tests of how TripCounter counts trips against a limit held in ServiceConfig, whose
 * stored values a second ServiceConfig on the same application also reads, plus the values
 * ServiceConfig returns before anything is saved.
 */
package com.dalraren.tfp.android.lite.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TripCounterTest {

    private final ServiceConfig config = new ServiceConfig(RuntimeEnvironment.getApplication());
    private final TripCounter counter = new TripCounter(config);

    @Test
    public void limitIsReachedWhenTheCountMeetsIt() {
        // With a limit of 2 the limit is reached when the count equals it: one increment (1 of 2)
        // is not enough, the second (2 of 2) is.
        counter.reset(2);
        counter.increment();
        assertFalse(counter.reachedTripCountLimit());
        counter.increment();
        assertTrue(counter.reachedTripCountLimit());
        // a fresh ServiceConfig reads the same stored values
        assertEquals(2, new ServiceConfig(RuntimeEnvironment.getApplication()).getTripCount());
    }

    @Test
    public void zeroNullOrNegativeLimitMeansNoLimit() {
        for (Integer limit : new Integer[] {0, null, -4}) {
            // Zero, null and a negative limit are all read back as 0, which means no limit, so
            // even 12 increments never reach it.
            counter.reset(limit);
            for (int i = 0; i < 12; i++) {
                counter.increment();
            }
            assertEquals(0, config.getTripCountLimit());
            assertFalse(counter.reachedTripCountLimit());
        }
    }

    @Test
    public void defaultsBeforeAnythingIsSaved() {
        // Before anything is stored the limit is 10, the count 0, the app defaults an empty string
        // and there is no debug config.
        assertEquals(10, config.getTripCountLimit());
        assertEquals(0, config.getTripCount());
        assertEquals("", config.getAppDefaults());
        assertEquals(null, config.getDebugConfig());
    }
}
