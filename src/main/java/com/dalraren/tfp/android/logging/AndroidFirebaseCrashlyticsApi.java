/*
 * Sends crash context, exceptions and log messages to Firebase Crashlytics after first passing
 * each one to the CrashlyticsApi base, so the base handling still runs. Each call looks up the
 * shared FirebaseCrashlytics instance.
 */
package com.dalraren.tfp.android.logging;

import com.dalraren.tfp.wrappers.crashlytics.CrashlyticsApi;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Crash reporting through Firebase Crashlytics; constructing it makes it the CrashlyticsApi in use.
 */
public class AndroidFirebaseCrashlyticsApi extends CrashlyticsApi {

    @Override
    public void setContextValue(final String key, final String value) {
        super.setContextValue(key, value);
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    @Override
    public void recordException(final Throwable throwable) {
        super.recordException(throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    @Override
    public void recordMessage(final String message) {
        super.recordMessage(message);
        // Crashlytics keeps logged messages with the next crash or non-fatal report rather than
        // sending them on their own.
        FirebaseCrashlytics.getInstance().log(message);
    }
}
