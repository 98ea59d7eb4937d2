package com.mobile.tenstreet.driverpulse;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

/**
 * Foreground service that shows the incoming-call notification. Its full-screen intent opens
 * IncomingCallScreenActivity. AnswerCallActivity stops it.
 */
public class FullScreenNotificationService extends Service {
    private String CHANNEL_NAME;

    public FullScreenNotificationService(){
        CHANNEL_NAME = "Voip Channel";
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not supported.
        return null;
    }

    /**
     * NotificationChannel and the channel-id Notification.Builder need API 26.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

            Intent fullScreenIntent = new Intent(this, IncomingCallScreenActivity.class);
            fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            String title = null;
            String resultValue = null;
            if (intent != null && intent.getExtras() != null) {
                // handle the Bundle
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // All incoming extras are forwarded unchanged to the call screen.
                    fullScreenIntent.putExtras(intent.getExtras());
                    for (String key : bundle.keySet()) {
                        // getString yields null for non-String values, so a non-text title or
                        // message leaves that field null.
                        String value = bundle.getString(key);
                        if(key.equals("message")){
                            resultValue = value;
                        }

                        if(key.equals("title")){
                            title = value;
                        }
                    }
                }
            }

            try
            {

                String channelId =  getString(R.string.default_notification_channel_id); //your app channel id
                fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From API 31 the mutability flag must be stated explicitly.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, fullScreenIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    // Once a channel exists, re-creating it does not change its sound, lights or
                    // vibration. Edits here reach only fresh installs.
                    NotificationChannel channel = new NotificationChannel("pvc_channel",
                            "VideoChat Notifications",
                            NotificationManager.IMPORTANCE_HIGH);
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build();
                    channel.setSound(Settings.System.DEFAULT_RINGTONE_URI, audioAttributes);
                    channel.setDescription(resultValue);
                    channel.enableLights(true);
                    channel.setLightColor(Color.RED);
                    // Pattern: wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
                    channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                    channel.enableVibration(true);
                    notificationManager.createNotificationChannel(channel);
                // The fixed id 777 means every start replaces the same notification.
                startForeground(777,
                        new Notification.Builder(this, channelId)
                                .setSmallIcon(R.drawable.ic_notification)
                                .setContentTitle(title)
                                .setContentText(resultValue)
                                .setCategory(Notification.CATEGORY_CALL)
                                .setFullScreenIntent(pendingIntent, true)
                                .setContentIntent(pendingIntent)
                                .setChannelId("pvc_channel")
                                .setAutoCancel(true)
                              .build());
            }
            catch (Exception e)
            {
                // A failure here is only logged. The service keeps running without the
                // notification.
                e.printStackTrace();
            }
        // A killed service is not restarted: a restart would come with a null intent and ring a
        // call with no title or text.
        return START_NOT_STICKY ;
        }
}
