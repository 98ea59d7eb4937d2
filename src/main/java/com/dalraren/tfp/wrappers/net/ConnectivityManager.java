package com.dalraren.tfp.wrappers.net;

import android.net.NetworkInfo;

/**
 * Wraps the Android connectivity manager.
 */
public class ConnectivityManager {

    private final android.net.ConnectivityManager connectivityManager;

    public ConnectivityManager(final android.net.ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * True when there is an active network and it is connected.
     */
    @SuppressWarnings("deprecation")
    public boolean isConnected() {
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
