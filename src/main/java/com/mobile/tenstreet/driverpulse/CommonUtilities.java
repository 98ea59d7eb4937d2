package com.mobile.tenstreet.driverpulse;

import android.content.Context;
import android.content.Intent;

public class CommonUtilities {

	/**
	 * These are copied from BuildConfig at class load. They are not final, so a reassignment
	 * affects every later reader, such as DenyCallAction.
	 */
	public static String PULSE_API_URL =  BuildConfig.PULSE_API_URL;

	public static String PULSE_BUILD_ENV =  BuildConfig.PULSE_BUILD_ENV;

	public static String PULSE_SERVER_URL = BuildConfig.PULSE_SERVER_URL;

    // Google project id
    static final String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    static final String TAG = "AndroidHive GCM";

    static final String DISPLAY_MESSAGE_ACTION =
            "com.androidhive.pushnotifications.DISPLAY_MESSAGE";

    static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        // Listeners must register for DISPLAY_MESSAGE_ACTION and read EXTRA_MESSAGE.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
