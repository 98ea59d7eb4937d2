/*
 * register POSTs the secret and fleet id as JSON to hubUrl plus "/devices/register" and sorts the
 * answer by status. A 401 or 403 becomes IllegalStateException, any other status except 200
 * becomes IOException, and a 200 reply is parsed into RegistrationData. The fleet id in the result
 * is the requested one, not read from the reply. The connection is disconnected on every outcome.
 */
package com.dalraren.tfp.common.registration;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Registers this device with the TFP hub, proving it belongs to the app with the registration
 * secret.
 */
public class RegistrationClient {

    private final String hubUrl;
    private final String registrationSecret;

    public RegistrationClient(String hubUrl, String registrationSecret) {
        this.hubUrl = hubUrl;
        this.registrationSecret = registrationSecret;
    }

    /**
     * @throws IOException           when the hub cannot be reached or fails (worth trying again)
     * @throws IllegalStateException when the hub refuses the registration
     */
    public RegistrationData register(String fleetId) throws IOException {
        JsonObject request = new JsonObject();
        request.addProperty("secret", registrationSecret);
        request.addProperty("fleetId", fleetId);
        // The body is encoded as UTF-8 up front, matching the JSON content type; e.g. the object
        // serialises as {"secret":…,"fleetId":…}.
        byte[] bytes = request.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(hubUrl + "/devices/register").openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            // getResponseCode sends the request and waits for the status. A hub that cannot be
            // reached makes this call or getOutputStream throw IOException, which the caller may
            // retry.
            int status = connection.getResponseCode();
            if (status == 401 || status == 403) {
                throw new IllegalStateException("The hub refused the registration (status " + status + ")");
            }
            if (status != 200) {
                throw new IOException("Registration failed with status " + status);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                // The reply is read fully into memory before parsing.
                in.transferTo(body);
            }
            // Only uniqueDeviceId and password are taken from the reply; other fields are ignored.
            JsonObject reply = JsonParser.parseString(body.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            return new RegistrationData(fleetId, reply.get("uniqueDeviceId").getAsString(),
                    reply.get("password").getAsString());
        } finally {
            // In finally so that the connection is released after success, after either thrown
            // status exception and after I/O failures.
            connection.disconnect();
        }
    }
}
