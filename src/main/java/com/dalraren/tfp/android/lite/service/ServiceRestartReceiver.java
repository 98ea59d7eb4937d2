/*
 * Receives the broadcast that LiteService schedules with AlarmManager when restart() is called,
 * and starts LiteService again. The intent it sends has no extras, so onStartCommand falls back to
 * the ids and app defaults in ServiceConfig. Any Throwable is printed with its stack trace and not
 * rethrown.
 */
package com.dalraren.tfp.android.lite.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalraren.tfp.common.utils.AndroidServiceUtils;

public class ServiceRestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("ServiceRestartReceiver onReceive got intent: " + intent.toString());
        try {
            AndroidServiceUtils.startService(context, new Intent(context, LiteService.class));
        } catch (Throwable th) {
            System.out.println("ServiceRestartReceiver: onReceive Caught Exception: " + th.toString());
            th.printStackTrace();
        } finally {
            System.out.println("ServiceRestartReceiver: Done trying to start service...");
        }
    }
}
