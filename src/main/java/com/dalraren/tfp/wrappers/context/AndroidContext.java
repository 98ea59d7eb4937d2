/*
 * Adapts an Android context to the common Context interface. System services come back wrapped
 * when they are connectivity or audio managers. The package manager is wrapped anew on every call,
 * and the package name passes straight through.
 */
package com.dalraren.tfp.wrappers.context;

import com.dalraren.tfp.wrappers.audio.AudioManager;
import com.dalraren.tfp.wrappers.net.ConnectivityManager;
import com.dalraren.tfp.wrappers.pm.PackageManager;

/**
 * Wraps an Android context.
 */
public class AndroidContext implements Context {

    private final android.content.Context context;

    public AndroidContext(final android.content.Context context) {
        this.context = context;
    }

    public android.content.Context getWrapped() {
        return context;
    }

    @Override
    public Object getSystemService(final String name) {
        // Wrapping is chosen by the runtime type of what the platform returns, not by the name
        // asked for.
        final Object service = context.getSystemService(name);
        if (service instanceof android.net.ConnectivityManager) {
            return new ConnectivityManager((android.net.ConnectivityManager) service);
        }
        if (service instanceof android.media.AudioManager) {
            return new AudioManager((android.media.AudioManager) service);
        }
        // Any other service, and a null result, is returned as it came, unwrapped.
        return service;
    }

    @Override
    public PackageManager getPackageManager() {
        return new PackageManager(context.getPackageManager());
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }
}
