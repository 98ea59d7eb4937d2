package com.dalraren.tfp.auth.client.utils;

import java.time.Instant;

/**
 * A bearer token and when it expires (epoch seconds, as the auth endpoint sends it).
 */
public class BearerToken {
    private final String token;
    private final long expiry;

    public BearerToken(String token, Instant expiry) {
        this.token = token;
        this.expiry = expiry.getEpochSecond();
    }

    public String getToken() {
        return token;
    }

    public Instant getExpiry() {
        return Instant.ofEpochSecond(expiry);
    }
}
