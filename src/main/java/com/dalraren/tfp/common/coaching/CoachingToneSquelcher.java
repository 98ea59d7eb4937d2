/*
 * Counts coaching tones in a sliding one-minute window. Callers ask shouldSquelch before playing a
 * tone and report each play with tonePlayed. When the count in the window reaches the maximum, a
 * squelch deadline is set and the window is emptied, so counting starts fresh. Every method that
 * touches state is synchronized on the instance.
 */
package com.dalraren.tfp.common.coaching;

import com.dalraren.tfp.common.time.DefaultTimeServer;
import com.dalraren.tfp.common.time.TimeServer;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Limits how often a coaching tone plays: once the maximum number of tones has played within a
 * minute, further tones are squelched for the squelch duration.
 */
public class CoachingToneSquelcher {
    private static final long PERIOD_MS = Duration.ofMinutes(1).toMillis();

    private final int maxTonePlaysInPeriod;
    private final long durationToSquelchMs;
    private final TimeServer timeServer;
    private final Deque<Long> tonePlayTimes = new ArrayDeque<>();
    /**
     * Long.MIN_VALUE means no squelch, because any current time compares as later.
     */
    private long squelchedUntilMs = Long.MIN_VALUE;

    public CoachingToneSquelcher(int maxTonePlaysInPeriod, int squelchDurationMinutes) {
        this(maxTonePlaysInPeriod, Duration.ofMinutes(squelchDurationMinutes).toMillis(), DefaultTimeServer.getInstance());
    }

    public CoachingToneSquelcher(int maxTonePlaysInPeriod, long durationToSquelchMs, TimeServer timeServer) {
        this.maxTonePlaysInPeriod = maxTonePlaysInPeriod;
        this.durationToSquelchMs = durationToSquelchMs;
        this.timeServer = timeServer;
    }

    public synchronized boolean shouldSquelch() {
        return timeServer.getCurrentTimeMillis() < squelchedUntilMs;
    }

    public synchronized void tonePlayed() {
        long now = timeServer.getCurrentTimeMillis();
        tonePlayTimes.addLast(now);
        // Drops plays that are a full minute old or older. For example, with now at 70000, a play
        // at 10000 is removed and one at 10001 stays.
        while (!tonePlayTimes.isEmpty() && tonePlayTimes.peekFirst() <= now - PERIOD_MS) {
            tonePlayTimes.removeFirst();
        }
        // With a maximum of 3, the third play inside one minute sets the deadline. A maximum of 1
        // or less squelches after every play, because the window holds at least the play just
        // added.
        if (tonePlayTimes.size() >= maxTonePlaysInPeriod) {
            squelchedUntilMs = now + durationToSquelchMs;
            // Clearing means plays from before the squelch do not count toward the next one.
            tonePlayTimes.clear();
        }
    }

    public synchronized void reset() {
        tonePlayTimes.clear();
        squelchedUntilMs = Long.MIN_VALUE;
    }

    public int getMaxTonePlaysInPeriod() {
        return maxTonePlaysInPeriod;
    }

    public long getDurationToSquelchMs() {
        return durationToSquelchMs;
    }

    public TimeServer getTimeServer() {
        return timeServer;
    }
}
