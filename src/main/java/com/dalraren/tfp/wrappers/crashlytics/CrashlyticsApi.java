package com.dalraren.tfp.wrappers.crashlytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Crash reporting as the common code sees it. A platform subclass installs itself when it is
 * constructed; until then reports only go to the log.
 */
public class CrashlyticsApi {
    private static final Logger log = LoggerFactory.getLogger(CrashlyticsApi.class);

    private static CrashlyticsApi instance = new CrashlyticsApi();

    protected CrashlyticsApi() {
        instance = this;
    }

    public static CrashlyticsApi getInstance() {
        return instance;
    }

    public void setContextValue(final String key, final String value) {
        log.debug("Context value {}={}", key, value);
    }

    public void recordException(final Throwable throwable) {
        log.warn("Recorded exception", throwable);
    }

    public void recordMessage(final String message) {
        log.warn("Recorded message: {}", message);
    }
}
