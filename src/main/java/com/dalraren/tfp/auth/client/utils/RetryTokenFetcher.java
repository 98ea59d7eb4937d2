/*
 * Wraps another token fetcher and retries its failures after growing, randomized waits. The
 * attempt counter and last-call time persist between fetchToken calls, so a call made within capMs
 * of the previous delegate call continues the backoff instead of starting fresh. Waiting polls the
 * injected clock.
 */
package com.dalraren.tfp.auth.client.utils;

import java.time.Clock;
import java.time.Instant;

/**
 * Retry decorator over {@link TokenFetcher}, using exponential backoff with jitter.
 */
public class RetryTokenFetcher implements TokenFetcher {

    private final Clock clock;
    private final long baseMs;
    private final long capMs;
    private final TokenFetcher delegate;
    private int lastAttempt;
    private Instant lastFetch;

    /**
     * Base is forced to at least 1 ms and cap to at least base; lastFetch starts at Instant.MIN,
     * so the first call always resets the counter.
     */
    public RetryTokenFetcher(Clock clock, long baseMs, long capMs, TokenFetcher delegate) {
        this.clock = clock;
        this.baseMs = Math.max(1, baseMs);
        this.capMs = Math.max(this.baseMs, capMs);
        this.delegate = delegate;
        this.lastFetch = Instant.MIN;
    }

    public static RetryTokenFetcher buildWithDefaults(TokenFetcher tokenFetcher) {
        return new RetryTokenFetcher(Clock.systemUTC(), 128, 32768, tokenFetcher);
    }

    @Override
    public BearerToken fetchToken() {
        // lastFetch is set just before every delegate call, whether that call fails or not.
        if (lastSuccessfulAttemptNotTooRecent()) {
            lastAttempt = 0;
        }

        if (shouldTerminate()) {
            throw new RuntimeException("Called to fetch tokens too many times in a tight loop");
        }

        // With the defaults 128 and 32768, counter values 0 through 9 allow up to ten delegate
        // calls; at 9 the termination check holds (128<<8 = 32768), so that failure is rethrown.
        while (true) {
            long sleepDuration = getSleepDuration();
            boolean shouldTerminate = shouldTerminate();
            // The counter is not reset on success, so after a first-try success the next call
            // within 32768 ms waits 64 to 128 ms before calling the delegate.
            lastAttempt++;
            try {
                sleepForMillis(sleepDuration);
                lastFetch = clock.instant();
                return delegate.fetchToken();
            }
            catch (RuntimeException e) {
                if (shouldTerminate) {
                    throw e;
                }
            }
            catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private boolean lastSuccessfulAttemptNotTooRecent() {
        return clock.instant()
                .minusMillis(capMs)
                .isAfter(lastFetch);
    }

    protected long getSleepDuration() {
        if (lastAttempt == 0) {
            // First attempt occurs immediately
            return 0;
        }

        // Example: a counter of 3 gives min(32768, 512) = 512, so the wait falls between 256 and
        // 512 ms.
        long cappedDelay = Math.min(capMs, baseMs << (lastAttempt - 1));
        long halfDelay = cappedDelay / 2;
        return halfDelay + (long) (Math.random() * halfDelay);
    }

    protected boolean shouldTerminate() {
        return capMs <= (baseMs << (lastAttempt - 1));
    }

    protected void sleepForMillis(long durationMs) throws InterruptedException {
        // Keep waiting until the clock has reached the computed end moment
        Instant desiredEndMoment = clock.instant().plusMillis(durationMs);
        // Each wait lasts at most durationMs and can end early, so the loop rechecks the clock
        // until the end moment has passed.
        while (desiredEndMoment.isAfter(clock.instant())) {
            if (desiredEndMoment.toEpochMilli() - clock.millis() > 0) {
                synchronized (this) {
                    this.wait(durationMs);
                }
            }
        }
    }
}
