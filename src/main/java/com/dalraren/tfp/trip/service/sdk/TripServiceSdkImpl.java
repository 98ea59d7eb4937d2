/*
 * Posts trips, lists pending log requests and uploads log files over HTTP; every call passes a
 * path and an optional body to one send method. Send opens a connection on the base URL plus the
 * path and adds a bearer token when a fetcher is set. It writes the body, reads the response text,
 * and throws a response exception for error statuses. IO and runtime failures become a general SDK
 * exception. Options are set by chained calls after create and are read on each request.
 */
package com.dalraren.tfp.trip.service.sdk;

import com.dalraren.tfp.TripDataProtobuf;
import com.dalraren.tfp.auth.client.utils.TokenFetcher;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The trip service over HTTP, authenticated with the hub's bearer tokens. Trips are posted as
 * protobuf bytes.
 */
public class TripServiceSdkImpl implements TripServiceSdk {
    /**
     * Marks a bad request that the service has logged for its operators: sending the same trip
     * again cannot succeed.
     */
    static final String SERVER_LOGGED_HEADER = "X-Server-Logged";

    private final String url;
    private TokenFetcher tokenFetcher;
    private boolean ignoreServerLoggedBadRequests = false;

    private TripServiceSdkImpl(String url) {
        // Removes one trailing slash, because every path begins with one: a base ending in "/api/"
        // joined with "/trips" gives "/api/trips" rather than "/api//trips".
        this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static TripServiceSdkImpl create(String url) {
        return new TripServiceSdkImpl(url);
    }

    public TripServiceSdkImpl withAuthentication(TokenFetcher tokenFetcher) {
        this.tokenFetcher = tokenFetcher;
        return this;
    }

    /**
     * When set, a bad request the service has logged counts as done instead of failing, so the
     * trip is not sent again and again.
     */
    public TripServiceSdkImpl ignoreServerLoggedBadRequests(boolean ignore) {
        this.ignoreServerLoggedBadRequests = ignore;
        return this;
    }

    @Override
    public void submit(TripDataProtobuf.TripData tripData) throws TripServiceSdkException {
        send("POST", "/trips", "application/x-protobuf", tripData.toByteArray());
    }

    @Override
    public List<String> getLogRequests(String vehicleId) throws TripServiceSdkException {
        List<String> ids = new ArrayList<>();
        // Parsing runs after send returns, so a body that is not a JSON array of strings raises
        // Gson's runtime exception directly, not an SDK exception.
        JsonArray requests = JsonParser.parseString(
                send("GET", "/vehicles/" + escape(vehicleId) + "/logRequests", null, null)).getAsJsonArray();
        for (JsonElement request : requests) {
            ids.add(request.getAsString());
        }
        return ids;
    }

    @Override
    public void uploadLog(String logRequestId, String fileName, byte[] content) throws TripServiceSdkException {
        send("PUT", "/logRequests/" + escape(logRequestId) + "/files/" + escape(fileName), "text/plain", content);
    }

    private static String escape(String segment) {
        // URLEncoder does form encoding, which turns a space into '+'. A literal '+' is encoded
        // first as %2B, so only spaces become %20: "trip log.txt" gives "trip%20log.txt". Slashes
        // are encoded too, so a name cannot add path segments.
        return URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private String send(String method, String path, String contentType, byte[] body) throws TripServiceSdkException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url + path).openConnection();
            connection.setRequestMethod(method);
            if (tokenFetcher != null) {
                // The token is fetched anew for each request. Without a fetcher, the request goes
                // out with no Authorization header.
                connection.setRequestProperty("Authorization", "Bearer " + tokenFetcher.fetchToken().getToken());
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // At status 400 and above the text comes from the error stream, which can be null.
            // read then gives an empty string, so an error always has a body.
            String text = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            // A 400 whose logged header is exactly "true" counts as success only when the option
            // is on. Otherwise it falls through and throws like any other error status.
            if (status == 400 && ignoreServerLoggedBadRequests
                    && "true".equals(connection.getHeaderField(SERVER_LOGGED_HEADER))) {
                return text;
            }
            if (status >= 400) {
                // This is a checked SDK exception, neither IOException nor RuntimeException, so
                // the catch below lets it through and the caller keeps the status code.
                throw new TripServiceSdkResponseException(status, text);
            }
            return text;
        } catch (IOException | RuntimeException e) {
            throw new TripServiceSdkException("Could not reach the trip service at " + url + ": " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            input.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
