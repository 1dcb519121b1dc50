package net.lanlevia.beacon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;

public class SMSReceiver extends BroadcastReceiver {

	private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    public void startTest( Beacon beacon ) {
        Log.d("Beacon", "Starting test..");
        BeaconConfig config = new BeaconConfig(beacon);

        // Get camera.
        Camera camera = config.getCamera();

        // Get notification pattern and disable repeating.
        NotificationPattern pattern = config.getSMSNotificationPattern();
        // The pattern plays once per test, not in a loop.
        pattern.setRepeating(false);

        // Start alert in new thread.
        if( camera != null ) {
        	// Test mode sets these flags the opposite way to a real SMS alert. They change only
        	// when a camera exists.
        	BeaconConfig.beaconTestActive = true;
        	BeaconConfig.beaconFlashActive = false;
        	BeaconNotificationThread thread = new BeaconNotificationThread( config, camera, pattern );
        	thread.start();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Log service start.
        Log.d("Beacon", "BEACON - SMS received..");

        // Get extras.
        Bundle extras = intent.getExtras();

        // Check if there is content.
        if( extras != null ) {

            // Load configuration.
            BeaconConfig config = new BeaconConfig(context);

            // Check if sms notifications are enabled.
            if( config.isSMSNotificationsEnabled() ) {

                // Get camera.
                Camera camera = config.getCamera();

                // Start alert in new thread.
                if( camera != null ) {
                    // Get notification pattern and disable repeating.
                    NotificationPattern pattern = config.getSMSNotificationPattern();
                    // The pattern plays once per message; repeats come from the reminder service.
                    pattern.setRepeating(false);
                    // These flags change only when a camera exists; otherwise they keep their
                    // previous values.
                    BeaconConfig.beaconFlashActive = true;
                    BeaconConfig.beaconTestActive = false;

                    BeaconNotificationThread thread = new BeaconNotificationThread( config, camera, pattern );
                    thread.start();
                }

                // Start service for sms reminders.
                Intent reminderService = new Intent(context, ReminderNotificationService.class);
                // This starts whenever SMS notifications are enabled, even with no camera. Each
                // SMS queues another IntentService run after the current one ends.
                context.startService(reminderService);
            }
        }
    }
}
