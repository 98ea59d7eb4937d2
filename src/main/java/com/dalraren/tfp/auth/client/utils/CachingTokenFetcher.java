/*
 * Interface for a token fetcher that also offers clear; its static factory wraps a given fetcher
 * in retry first, then in the default caching implementation.
 */
package com.dalraren.tfp.auth.client.utils;

import java.time.Clock;

/**
 * Decorator over {@link TokenFetcher} that handles caching concerns.
 */
public interface CachingTokenFetcher extends TokenFetcher {

    /**
     * Retry sits inside the cache, and both use the UTC system clock.
     */
    static CachingTokenFetcher buildWithDefaults(TokenFetcher tokenFetcher) {
        Clock systemClock = Clock.systemUTC();
        RetryTokenFetcher retryTokenFetcher = RetryTokenFetcher.buildWithDefaults(tokenFetcher);
        return new DefaultCachingTokenFetcher(systemClock, retryTokenFetcher);
    }

    void clear();
}
