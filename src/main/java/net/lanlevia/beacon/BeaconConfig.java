package net.lanlevia.beacon;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.PreferenceManager;

public class BeaconConfig {

	// Whether an alert or a test may flash.
	public static volatile boolean beaconFlashActive;
	public static volatile boolean beaconTestActive;

	private final Context context;

	public BeaconConfig(Context context) {
		this.context = context;
	}

	// Settings are read anew on every call.
	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean isSMSNotificationsEnabled() {
		return prefs().getBoolean("sms_notifications", true);
	}

	// The interval is set in seconds.
	public int getReminderIntervalMillis() {
		return prefs().getInt("reminder_interval", 60) * 1000;
	}

	public NotificationPattern getSMSNotificationPattern() {
		return new NotificationPattern(prefs().getString("sms_pattern", "250,250,250,250,250"));
	}

	public NotificationPattern getReminderPattern() {
		return new NotificationPattern(prefs().getString("reminder_pattern", "1000"));
	}

	// Open the camera; null while another holds it.
	public Camera getCamera() {
		try {
			return Camera.open();
		} catch( RuntimeException e ) {
			return null;
		}
	}
}
