/*
 * Answers a log request by uploading each file TripLogger lists, oldest first, under the request
 * id, sending the file name and the whole contents.
 */
package com.dalraren.tfp.common.logsender;

import com.dalraren.tfp.common.logging.TripLogger;
import com.dalraren.tfp.trip.service.sdk.TripServiceSdk;
import com.dalraren.tfp.trip.service.sdk.TripServiceSdkException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Answers a remote log request by uploading the app's log files to the trip service.
 */
public class LogRequestProcessor {
    private static final Logger log = LoggerFactory.getLogger(LogRequestProcessor.class);

    private final TripServiceSdk tripServiceSdk;

    public LogRequestProcessor(TripServiceSdk tripServiceSdk) {
        this.tripServiceSdk = tripServiceSdk;
    }

    public void process(String logRequestId) throws TripServiceSdkException {
        for (File file : TripLogger.getInstance().getLogFiles()) {
            try {
                // The whole file is read into memory. An unreadable file is logged and skipped
                // while the others are still sent, but a TripServiceSdkException stops the loop
                // and goes to the caller.
                tripServiceSdk.uploadLog(logRequestId, file.getName(), Files.readAllBytes(file.toPath()));
                log.info("Uploaded log file {} for request {}", file.getName(), logRequestId);
            } catch (IOException e) {
                log.warn("Could not read log file {}: {}", file.getName(), e.getMessage());
            }
        }
    }
}
