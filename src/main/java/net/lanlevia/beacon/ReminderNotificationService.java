/*
 * Flashes the camera light as a reminder, in a background worker, while unattended calls or texts
 * remain. After a five-second pause it loops: it reads the reminder pattern and interval afresh,
 * sets the shared static flags on BeaconConfig, starts a BeaconNotificationThread without waiting
 * for it, and then sleeps one interval.
 */
package net.lanlevia.beacon;

import android.app.IntentService;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Log;

public class ReminderNotificationService extends IntentService {

	// Instance vars.
    BeaconConfig config;
    ReminderFetcher reminders;
    private boolean serviceInitialized = false;

    // Constructor.
	public ReminderNotificationService() {
        super("Beacon Reminder worker");
        reminders = new ReminderFetcher(this);
    }

	// Start service.
	@Override
	protected void onHandleIntent(Intent intent) {

        // Get config.
		config = new BeaconConfig(this);

        // Wait before starting
        Log.d("Beacon", "Service started..");
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			Log.e(this.getClass().getSimpleName(), "Error");
			e.printStackTrace();
		}

        // Get reminder interval; repeat while there are unattended calls or texts.
		int reminderInterval = config.getReminderIntervalMillis();
        // The loop ends once nothing is unattended or the interval is zero or less. The interval
        // is re-read on each pass, so setting it to 0 stops the loop after the current sleep.
        while( reminders.getTotalUnattendedCallsAndTexts() > 0 && reminderInterval > 0 ) {
			try {
				NotificationPattern pattern = config.getReminderPattern();
				pattern.setRepeating(false);
				// These static flags are shared and are also written by SMSReceiver. This pair
				// marks a real alert rather than a test.
				BeaconConfig.beaconFlashActive = true;
				BeaconConfig.beaconTestActive = false;
                Camera camera = config.getCamera();
                if( camera != null ) {
                    BeaconNotificationThread beacon = new BeaconNotificationThread(config, camera, pattern );
                    beacon.start();
                }
                reminderInterval = config.getReminderIntervalMillis();
                Log.d("Beacon", "Reminder thread sleeping for " + reminderInterval + " millis..");
                // Math.max keeps the sleep from going negative, which Thread.sleep rejects. For
                // example, an interval of -5 gives a sleep of 0, and the loop then exits.
                Thread.sleep(Math.max(reminderInterval, 0));
			} catch (InterruptedException e) {
				// An interruption is only logged. The loop goes on and checks its condition again.
				Log.e("Beacon", "Service interrupted");
			}
        }
    }
	
	
}
