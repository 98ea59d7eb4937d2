package com.dalraren.tfp.auth.client.utils;

/**
 * Fetches a bearer token, for example from the hub's auth endpoint.
 */
public interface TokenFetcher {
    BearerToken fetchToken();
}
