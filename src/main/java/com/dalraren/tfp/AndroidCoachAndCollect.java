/*
 * Builds the Android CoachAndCollect: the platform Context is wrapped in an AndroidContext, and
 * the device identity is read once, at construction, from the secure ANDROID_ID setting and the
 * build's manufacturer, model and release string.
 */
package com.dalraren.tfp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dalraren.tfp.common.CoachAndCollect;
import com.dalraren.tfp.common.device.UniqueDeviceInfo;
import com.dalraren.tfp.common.utils.RestartableService;
import com.dalraren.tfp.wrappers.context.AndroidContext;

/**
 * CoachAndCollect on an Android device, identified by its ANDROID_ID, maker, model and Android
 * version.
 */
public class AndroidCoachAndCollect extends CoachAndCollect {

    public AndroidCoachAndCollect(final Context context, final RestartableService restartableService) {
        super(new AndroidContext(context), getUniqueDeviceInfo(context), restartableService);
    }

    /**
     * HardwareIds flags reading ANDROID_ID, a hardware identifier; the suppression applies only to
     * this method.
     */
    @SuppressLint("HardwareIds")
    private static UniqueDeviceInfo getUniqueDeviceInfo(final Context context) {
        return new UniqueDeviceInfo(
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
    }
}
