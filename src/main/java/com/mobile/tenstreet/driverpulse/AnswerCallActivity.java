package com.mobile.tenstreet.driverpulse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Despite the name, this is a broadcast receiver. It routes a call-notification tap and then
 * always dismisses the full-screen call notification.
 */
public class AnswerCallActivity extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String tenstreetdata=null;
        Bundle b=null;

        if (intent!= null && intent.getExtras() != null) {
            tenstreetdata = intent.getStringExtra("tenstreetdata");
            // The call's data ("type" among it) comes in the tap's extras beside the marker.
            b = intent.getExtras();
            if(tenstreetdata !=null){
                performClickAction(context, tenstreetdata, b);
            }
            // This runs whether or not an action matched. It collapses system dialogs and stops
            // the ringing foreground service.
            Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.sendBroadcast(it);
            context.stopService(new Intent(context, FullScreenNotificationService.class));
        }

    }

    /**
     * Only the exact value "tenstreetdata" acts. "voip" and "video" both open the call screen. Any
     * other type just dismisses.
     */
    private void performClickAction(Context context, String tenstreetdata,Bundle b) {
            if (tenstreetdata.equals("tenstreetdata")&&(b!=null)&&"voip".equals(b.get("type"))) {
                Intent callScreenIntent = new Intent(context, IncomingCallScreenActivity.class);
                // NEW_TASK is required to start an activity from a receiver context.
                callScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callScreenIntent.putExtras(b);
                context.startActivity(callScreenIntent);
            }else if(tenstreetdata.equals("tenstreetdata")&&(b!=null)&&"video".equals(b.get("type"))){
                Intent callScreenIntent = new Intent(context, IncomingCallScreenActivity.class);
                callScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callScreenIntent.putExtras(b);
                context.startActivity(callScreenIntent);
            }else if(tenstreetdata.equals("tenstreetdata")){
                context.stopService(new Intent(context, FullScreenNotificationService.class));
                Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.sendBroadcast(it);
            }
    }
}
