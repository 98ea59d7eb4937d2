/*
 * Reads and writes the service settings in one private SharedPreferences file. These are the two
 * ids, the service name, the trip count and its limit, the debug config as JSON, and the app
 * defaults JSON. Each getter reads the preferences again on every call. Each save uses apply,
 * which updates the in-memory copy at once and writes to disk in the background, so a later read
 * in the same process sees the new value. The only state is the Context, so the receiver and the
 * service each create their own instance.
 */
package com.dalraren.tfp.android.lite.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalraren.tfp.common.DebugConfig;

public class ServiceConfig {
    /**
     * Name of the preferences file. Changing it would make every saved value unreachable.
     */
    private static final String TF_LITE_SHARED_PREFS_NAME =
            "com.dalraren.tfp.android.lite.service.PREFERENCE_FILE_KEY";

    private static final String SHARED_PREFS_VEHICLE_ID_KEY = "vehicleId";
    private static final String SHARED_PREFS_UNIQUE_ID_KEY = "uniqueId";
    private static final String SHARED_PREFS_SERVICE_NAME_KEY = "serviceName";
    private static final String SHARED_PREFS_TRIP_COUNT_KEY = "tripCount";
    private static final String SHARED_PREFS_TRIP_COUNT_LIMIT_KEY = "tripCountLimit";
    private static final String SHARED_PREFS_DEBUG_CONFIG_KEY = "debugConfig";
    private static final String SHARED_PREFS_APP_DEFAULTS_KEY = "appDefaults";

    /**
     * Returned by getTripCountLimit when no limit has been saved; for example, a stored count of
     * 10 then meets the default limit.
     */
    private static final int DEFAULT_TRIP_COUNT_LIMIT = 10;

    private final Context context;

    public ServiceConfig(Context context) {
        this.context = context;
    }

    /**
     * debugConfig must not be null, because toJSONString is called on it directly.
     */
    public void saveDebugConfig(DebugConfig debugConfig) {
        SharedPreferences.Editor sharedPreferencesEditor = getPrefs().edit();

        sharedPreferencesEditor.putString(SHARED_PREFS_DEBUG_CONFIG_KEY, debugConfig.toJSONString());
        sharedPreferencesEditor.apply();
    }

    /**
     * Reverses saveDebugConfig: the stored JSON is parsed again, and null is returned when the key
     * is absent.
     */
    public DebugConfig getDebugConfig() {
        String debugConfigJson =
                getPrefs().getString(SHARED_PREFS_DEBUG_CONFIG_KEY, null);

        return debugConfigJson != null
                ? DebugConfig.fromJSONString(debugConfigJson)
                : null;
    }

    public String getVehicleId() {
        return getPrefs().getString(SHARED_PREFS_VEHICLE_ID_KEY, null);
    }

    public void saveVehicleId(String vehicleId) {
        SharedPreferences.Editor sharedPreferencesEditor = getPrefs().edit();

        sharedPreferencesEditor.putString(SHARED_PREFS_VEHICLE_ID_KEY, vehicleId);
        sharedPreferencesEditor.apply();
    }

    public String getUniqueId() {
        return getPrefs().getString(SHARED_PREFS_UNIQUE_ID_KEY, null);
    }

    public void saveUniqueId(String uniqueId) {
        SharedPreferences.Editor sharedPreferencesEditor = getPrefs().edit();

        sharedPreferencesEditor.putString(SHARED_PREFS_UNIQUE_ID_KEY, uniqueId);
        sharedPreferencesEditor.apply();
    }

    public String getServiceName() {
        return getPrefs().getString(SHARED_PREFS_SERVICE_NAME_KEY, null);
    }

    public void saveServiceName(String serviceName) {
        SharedPreferences.Editor sharedPreferencesEditor = getPrefs().edit();

        sharedPreferencesEditor.putString(SHARED_PREFS_SERVICE_NAME_KEY, serviceName);
        sharedPreferencesEditor.apply();
    }

    public void saveTripCount(int tripCount) {
        SharedPreferences.Editor sharedPreferencesEditor = getPrefs().edit();

        sharedPreferencesEditor.putInt(SHARED_PREFS_TRIP_COUNT_KEY, tripCount);
        sharedPreferencesEditor.apply();
    }

    /**
     * Returns 0 when no count has been saved.
     */
    public int getTripCount() {
        return getPrefs().getInt(SHARED_PREFS_TRIP_COUNT_KEY, 0);
    }

    public void saveTripCountLimit(int tripCountLimit) {
        SharedPreferences.Editor sharedPreferencesEditor = getPrefs().edit();

        sharedPreferencesEditor.putInt(SHARED_PREFS_TRIP_COUNT_LIMIT_KEY, tripCountLimit);
        sharedPreferencesEditor.apply();
    }

    public int getTripCountLimit() {
        return getPrefs().getInt(SHARED_PREFS_TRIP_COUNT_LIMIT_KEY, DEFAULT_TRIP_COUNT_LIMIT);
    }

    public void saveAppDefaults(String appDefaults) {
        getPrefs().edit()
                  .putString(SHARED_PREFS_APP_DEFAULTS_KEY, appDefaults)
                  .apply();
    }

    /**
     * Unlike the other string getters this returns an empty string when nothing is stored, so
     * callers test isEmpty as well as null.
     */
    public String getAppDefaults() {
        return getPrefs().getString(SHARED_PREFS_APP_DEFAULTS_KEY, "");
    }

    private SharedPreferences getPrefs() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(TF_LITE_SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }
}
