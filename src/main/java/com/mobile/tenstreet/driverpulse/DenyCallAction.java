package com.mobile.tenstreet.driverpulse;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Posts a denied status for a video call. strings[0] is the portal user id and strings[1] the
 * video log id. Returns "" on success and "Error :" plus the message on I/O failure.
 */
class DenyCallAction extends AsyncTask<String, Void, String> {
    /** The system calls this to perform work in a worker thread and
     * delivers it the parameters given to AsyncTask.execute() */

    @Override
    protected String doInBackground(String... strings) {
        String response;
        try {
            // Fewer than two arguments throws an uncaught ArrayIndexOutOfBoundsException. A null
            // argument becomes the text "null".
            String portalUserId = String.valueOf(strings[0]);
            String videoLogId = String.valueOf(strings[1]);

            String url = CommonUtilities.PULSE_SERVER_URL;

            String  messageContent ="<TenstreetRequest><Authentication><Service>update_video_call_status</Service><ClientId>YOUR_CLIENT_ID</ClientId><Password>YOUR_PASSWORD</Password></Authentication><Payload><PortalUserId>"+ portalUserId +"</PortalUserId><VideoLogId>"+ videoLogId +"</VideoLogId><CallStatus>denied</CallStatus></Payload></TenstreetRequest>";

            String TAG = "PulseDemo";

            URL requestUrl;
            try {
                requestUrl = new URL(url);
            } catch (MalformedURLException e) {
                // A malformed URL escapes as an unchecked exception, not as an "Error :" result.
                throw new IllegalArgumentException("invalid url: " + url);
            }
            Log.v(TAG, "Posting request to " + requestUrl);
            byte[] bytes = messageContent.getBytes();
            HttpURLConnection conn = null;
            try {
                Log.e("URL", "> " + url);

                conn = (HttpURLConnection) requestUrl.openConnection();
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                // The declared length must equal the bytes written below, so the body must not
                // change after this point.
                conn.setFixedLengthStreamingMode(bytes.length);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded;charset=UTF-8");
                // post the request
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
                // handle the response
                int status = conn.getResponseCode();
                // Any status other than 200 is treated as failure, including other 2xx codes.
                if (status != 200) {
                    throw new IOException("Post failed with error code " + status);
                }
            } finally {
                // The connection is released on both success and failure.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            response = "";
        }catch (IOException e) {
            response = "Error :"+e.getMessage();
        }

        return response;
    }
}
