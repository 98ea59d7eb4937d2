package com.mobile.tenstreet.driverpulse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The full-screen incoming call: the call's title and message from the notification's extras,
 * with answer and deny. Deny posts the denied status for the call's portal user and video log
 * ids; answer opens the app with the call's extras. Either stops the ringing service.
 */
public class IncomingCallScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        ((TextView) findViewById(R.id.call_title)).setText(extras.getString("title"));
        ((TextView) findViewById(R.id.call_message)).setText(extras.getString("message"));
        findViewById(R.id.deny_button).setOnClickListener(v -> {
            new DenyCallAction().execute(extras.getString("portalUserId"), extras.getString("videoLogId"));
            endCall();
        });
        findViewById(R.id.answer_button).setOnClickListener(v -> {
            Intent app = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (app != null) {
                app.putExtras(extras);
                app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(app);
            }
            endCall();
        });
    }

    private void endCall() {
        stopService(new Intent(this, FullScreenNotificationService.class));
        finish();
    }
}
