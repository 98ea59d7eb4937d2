package com.mobile.tenstreet.driverpulse;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Posts a geofence report to the Pulse server and returns the server's reply body, or "Error :"
 * plus the message on failure. The arguments are the android id, latitude, longitude, geofence
 * id, transition code and action ("process"); the reply to a report without a geofence id is the
 * JSON array of fences near the position.
 */
class SendGeofenceInfo extends AsyncTask<String, Void, String> {
    private static final String[] FIELDS = {"androidId", "latitude", "longitude", "geofenceId", "transition", "action"};

    @Override
    protected String doInBackground(String... strings) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < FIELDS.length; i++) {
                form.append(i == 0 ? "" : "&").append(FIELDS[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(strings[i]), "UTF-8"));
            }
            byte[] bytes = form.toString().getBytes(StandardCharsets.UTF_8);
            Log.v("PulseDemo", "Posting geofence info to " + CommonUtilities.PULSE_SERVER_URL);
            conn = (HttpURLConnection) new URL(CommonUtilities.PULSE_SERVER_URL).openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            int status = conn.getResponseCode();
            if (status != 200) {
                throw new IOException("Post failed with error code " + status);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                in.transferTo(reply);
            }
            return reply.toString("UTF-8");
        } catch (IOException e) {
            return "Error :" + e.getMessage();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
