/*
 * Wraps the Android package manager's package-info lookup. The platform's not-found exception is
 * rethrown as this class's own checked NameNotFoundException, so callers catch only wrapper types.
 */
package com.dalraren.tfp.wrappers.pm;

import android.content.pm.PackageInfo;

/**
 * Wraps the Android package manager.
 */
public class PackageManager {

    private final android.content.pm.PackageManager packageManager;

    public PackageManager(final android.content.pm.PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public PackageInfo getPackageInfo(final String packageName, final int flags) throws NameNotFoundException {
        try {
            return packageManager.getPackageInfo(packageName, flags);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // Only the message is carried over; the platform exception is not chained as the
            // cause.
            throw new NameNotFoundException(e.getMessage());
        }
    }

    public static class NameNotFoundException extends Exception {
        public NameNotFoundException(final String message) {
            super(message);
        }
    }
}
