/*
 * Holds debug switches, of which reportCorruptTrips is the only known one, and converts that flag
 * to and from a one-key JSON text.
 */
package com.dalraren.tfp.common;

import java.io.Serializable;

public class DebugConfig implements Serializable {
    public static final String REPORT_CORRUPT_TRIPS_KEY = "reportCorruptTrips";
    private boolean reportCorruptTrips = false;

    /**
     * Names match the key ignoring case. Any other name reads as false and is ignored by enable
     * and disable.
     */
    public boolean isEnabled(String name) {
        if (REPORT_CORRUPT_TRIPS_KEY.equalsIgnoreCase(name)) {
            return reportCorruptTrips;
        }
        return false;
    }

    public void enable(String name) {
        if (REPORT_CORRUPT_TRIPS_KEY.equalsIgnoreCase(name)) {
            reportCorruptTrips = true;
        }
    }

    public void disable(String name) {
        if (REPORT_CORRUPT_TRIPS_KEY.equalsIgnoreCase(name)) {
            reportCorruptTrips = false;
        }
    }

    public String toJSONString() {
        return String.format("{\"%s\": %s}", REPORT_CORRUPT_TRIPS_KEY, reportCorruptTrips);
    }

    public static DebugConfig fromJSONString(String jsonStr) {
        DebugConfig result = new DebugConfig();
        String trueConfig = String.format("{\"%s\": true}", REPORT_CORRUPT_TRIPS_KEY);
        // Only an exact match of the enabled form, with its single space after the colon, turns
        // the flag on. Null, other spacing or any other text gives a disabled config.
        if(jsonStr != null && jsonStr.compareTo(trueConfig) == 0) {
            result.enable(REPORT_CORRUPT_TRIPS_KEY);
        }
        return result;
    }
}
