/*
 * Caches one bearer token from the delegate and reuses it until the clock reaches its expiry. Both
 * methods synchronize on the instance, so concurrent callers run at most one fetch at a time.
 */
package com.dalraren.tfp.auth.client.utils;

import java.time.Clock;

/**
 * Hands out the last fetched token until it expires, then fetches a new one.
 */
public class DefaultCachingTokenFetcher implements CachingTokenFetcher {

    private final Clock clock;
    private final TokenFetcher delegate;
    private BearerToken cached;

    public DefaultCachingTokenFetcher(Clock clock, TokenFetcher delegate) {
        this.clock = clock;
        this.delegate = delegate;
    }

    @Override
    public synchronized BearerToken fetchToken() {
        // A token whose expiry equals now counts as expired, because only isBefore keeps it.
        if (cached == null || !clock.instant().isBefore(cached.getExpiry())) {
            cached = delegate.fetchToken();
        }
        return cached;
    }

    @Override
    public synchronized void clear() {
        cached = null;
    }
}
