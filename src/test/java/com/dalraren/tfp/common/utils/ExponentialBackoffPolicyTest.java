/*
 * Checks the backoff sequence: the listed delays come first, then the last delay doubles until it
 * reaches the cap, and reset starts again from the first delay.
 */
package com.dalraren.tfp.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExponentialBackoffPolicyTest {

    @Test
    public void firstDelaysThenDoublingUpToTheCapAndResetStartsOver() {
        BackoffPolicy policy = new ExponentialBackoffPolicy(new long[] {100, 300}, 1000);
        assertEquals(100, policy.next());
        assertEquals(300, policy.next());
        assertEquals(600, policy.next());
        // Doubling 600 would give 1200, which is over the 1000 cap, so from here on every delay is
        // the cap.
        assertEquals(1000, policy.next());
        assertEquals(1000, policy.next());
        policy.reset();
        assertEquals(100, policy.next());
    }
}
