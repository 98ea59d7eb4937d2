/*
 * Tests two TokenFetcher wrappers. RetryTokenFetcher calls a wrapped fetcher again after each
 * failure and, once it has given up, fails the next call without calling through.
 * DefaultCachingTokenFetcher hands back the same token until the clock reaches the token's expiry,
 * then fetches a new one, and clear forces a fetch. A MutableClock lets the caching test move time
 * by assigning a field.
 */
package com.dalraren.tfp.auth.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TokenFetchersTest {

    @Test
    public void retryFetcherRetriesWithBackoffAndGivesUpPastItsCap() {
        AtomicInteger calls = new AtomicInteger();
        TokenFetcher failingTwice = () -> {
            if (calls.incrementAndGet() <= 2) {
                throw new RuntimeException("hub down");
            }
            return new BearerToken("t", Instant.now().plusSeconds(60));
        };
        // The wrapped fetcher throws on calls 1 and 2 and succeeds on call 3, so the retry wrapper
        // returns the third result.
        assertEquals("t", new RetryTokenFetcher(Clock.systemUTC(), 1, 4, failingTwice).fetchToken().getToken());
        assertEquals(3, calls.get());

        AtomicInteger failures = new AtomicInteger();
        TokenFetcher alwaysFailing = () -> {
            failures.incrementAndGet();
            throw new RuntimeException("hub down");
        };
        RetryTokenFetcher retry = new RetryTokenFetcher(Clock.systemUTC(), 1, 4, alwaysFailing);
        assertThrows(RuntimeException.class, retry::fetchToken);
        // With these constructor arguments a fetcher that always fails is tried four times before
        // the exception reaches the caller.
        assertEquals(4, failures.get());
        // straight after giving up, a further call fails without trying again
        assertThrows(RuntimeException.class, retry::fetchToken);
        // The count is still 4, so the second call failed without reaching the wrapped fetcher.
        assertEquals(4, failures.get());
    }

    @Test
    public void cachingFetcherReusesATokenUntilItExpires() {
        Instant start = Instant.parse("2026-01-01T00:00:00Z");
        MutableClock clock = new MutableClock(start);
        AtomicInteger fetched = new AtomicInteger();
        TokenFetcher hub = () -> new BearerToken("t" + fetched.incrementAndGet(), clock.instant().plusSeconds(300));
        DefaultCachingTokenFetcher caching = new DefaultCachingTokenFetcher(clock, hub);

        BearerToken first = caching.fetchToken();
        clock.now = start.plusSeconds(299);
        // At 299 s the token that expires at 300 s is still valid, so the cached instance itself
        // is returned.
        assertSame(first, caching.fetchToken());
        clock.now = start.plusSeconds(300);
        // At exactly the expiry instant the token counts as expired and a second fetch yields t2.
        assertEquals("t2", caching.fetchToken().getToken());
        caching.clear();
        // After clear the cached t2 is dropped even though it has not expired, so a third fetch
        // gives t3.
        assertEquals("t3", caching.fetchToken().getToken());
    }

    /**
     * instant returns whatever the test last assigned to now, and withZone returns this, so every
     * caller shares the same movable time.
     */
    private static final class MutableClock extends Clock {
        Instant now;

        MutableClock(Instant now) {
            this.now = now;
        }

        @Override
        public ZoneOffset getZone() {
            return ZoneOffset.UTC;
        }

        @Override
        public Clock withZone(java.time.ZoneId zone) {
            return this;
        }

        @Override
        public Instant instant() {
            return now;
        }
    }
}
