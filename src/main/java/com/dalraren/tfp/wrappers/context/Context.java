package com.dalraren.tfp.wrappers.context;

import com.dalraren.tfp.wrappers.pm.PackageManager;

/**
 * The platform context as the common code sees it. getSystemService hands back wrapper types:
 * "connectivity" gives a {@link com.dalraren.tfp.wrappers.net.ConnectivityManager}, "audio" an
 * {@link com.dalraren.tfp.wrappers.audio.AudioManager}.
 */
public interface Context {
    Object getSystemService(String name);

    PackageManager getPackageManager();

    String getPackageName();
}
