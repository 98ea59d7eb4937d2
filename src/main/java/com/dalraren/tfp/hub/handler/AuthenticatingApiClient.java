package com.dalraren.tfp.hub.handler;

import com.dalraren.tfp.auth.client.utils.TokenFetcher;

import java.net.HttpURLConnection;

/**
 * An ApiClient that sends a bearer token from its token fetcher with every authenticated request.
 */
public class AuthenticatingApiClient extends ApiClient {

    private TokenFetcher tokenFetcher;

    public TokenFetcher getTokenFetcher() {
        return tokenFetcher;
    }

    public void setTokenFetcher(TokenFetcher tokenFetcher) {
        this.tokenFetcher = tokenFetcher;
    }

    @Override
    protected void authenticate(HttpURLConnection connection) throws ApiException {
        if (tokenFetcher != null) {
            connection.setRequestProperty("Authorization", "Bearer " + tokenFetcher.fetchToken().getToken());
        }
    }
}
