package com.dalraren.tfp.hub.handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Sends hub requests over HTTP with JSON bodies (see {@link JSON}) and decodes the responses.
 */
public class ApiClient {

    private String basePath = "http://localhost";

    public String getBasePath() {
        return basePath;
    }

    public ApiClient setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    /**
     * Fills a path template: each {n} becomes the n-th segment, escaped.
     *
     * @throws ApiException when a segment is missing
     */
    public String path(String template, Object... segments) throws ApiException {
        String path = template;
        for (int i = 0; i < segments.length; i++) {
            if (segments[i] == null) {
                throw new ApiException(400, "Missing the required path parameter " + i + " of " + template, null);
            }
            path = path.replace("{" + i + "}", escape(segments[i]));
        }
        return path;
    }

    /**
     * A query string of the name/value pairs whose value is not null ("" when none is).
     */
    public String query(Object... namesAndValues) {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                query.append(query.length() == 0 ? '?' : '&')
                        .append(namesAndValues[i]).append('=').append(escape(namesAndValues[i + 1]));
            }
        }
        return query.toString();
    }

    private static String escape(Object value) {
        String text = value instanceof OffsetDateTime
                ? DateTimeFormatter.ISO_OFFSET_DATE_TIME.format((OffsetDateTime) value)
                : String.valueOf(value);
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /**
     * Adds credentials to an authenticated request; this client adds none.
     */
    protected void authenticate(HttpURLConnection connection) throws ApiException {
    }

    /**
     * Sends one request.
     *
     * @param returnType    the type of the response body, or null to ignore it
     * @param authenticated whether the request carries credentials
     * @throws ApiException for a status of 400 or more, or when the hub cannot be reached
     */
    public <T> ApiResponse<T> invokeAPI(String method, String pathAndQuery, Object body, Type returnType,
                                        boolean authenticated) throws ApiException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(basePath + pathAndQuery).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            if (authenticated) {
                authenticate(connection);
            }
            if (body != null) {
                byte[] bytes = JSON.getGson().toJson(body).getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = connection.getResponseCode();
            String text = read(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
            if (code >= 400) {
                throw new ApiException(code, method + " " + pathAndQuery + " failed with status " + code, text);
            }
            T data = returnType == null || text.isEmpty() ? null : JSON.getGson().fromJson(text, returnType);
            return new ApiResponse<>(code, data);
        } catch (IOException e) {
            throw new ApiException("Could not reach the hub at " + basePath + ": " + e.getMessage(), e);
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
