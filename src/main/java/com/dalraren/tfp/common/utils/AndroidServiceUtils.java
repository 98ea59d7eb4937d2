package com.dalraren.tfp.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Starting the library's services on Android.
 */
public final class AndroidServiceUtils {

    private AndroidServiceUtils() {
    }

    /**
     * Starts a service that goes to the foreground at once, as the system requires of services
     * started from the background.
     */
    public static void startService(final Context context, final Intent intent) {
        context.startForegroundService(intent);
    }
}
