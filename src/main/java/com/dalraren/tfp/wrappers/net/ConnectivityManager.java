package com.dalraren.tfp.wrappers.net;

import android.net.NetworkCapabilities;

/**
 * Wraps the Android connectivity manager.
 */
public class ConnectivityManager {

    private final android.net.ConnectivityManager connectivityManager;

    public ConnectivityManager(final android.net.ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * True when the active network reaches the internet.
     */
    public boolean isConnected() {
        final NetworkCapabilities capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
