package net.lanlevia.beacon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.BaseCursor;

@RunWith(RobolectricTestRunner.class)
public class BeaconTest {

	Application app = RuntimeEnvironment.getApplication();

	SharedPreferences.Editor settings() {
		return PreferenceManager.getDefaultSharedPreferences(app).edit();
	}

	String torch() {
		return Camera.open().getParameters().getFlashMode();
	}

	void waitForTorch() throws Exception {
		for( int i = 0; !"torch".equals(torch()); Thread.sleep(5) ) assertTrue(i++ < 1600);
	}

	void assertTorchEndsOff() throws Exception {
		for( Thread thread : Thread.getAllStackTraces().keySet() ) {
			if( thread instanceof BeaconNotificationThread ) thread.join();
		}
		assertEquals("off", torch());
	}

	void receive(Intent sms, boolean enabled) {
		settings().putBoolean("sms_notifications", enabled).commit();
		app.sendBroadcast(sms);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void smsFlashesTorchAndStartsReminders() throws Exception {
		BeaconConfig.beaconFlashActive = false;
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		receive(sms, true);
		receive(sms.putExtra("pdus", new Object[0]), false);
		assertFalse(BeaconConfig.beaconFlashActive);
		assertNull(shadowOf(app).getNextStartedService());
		receive(sms, true);
		waitForTorch();
		assertTorchEndsOff();
		assertTrue(new Intent(app, ReminderNotificationService.class).filterEquals(shadowOf(app).getNextStartedService()));
	}

	@Test
	public void remindersFlashWhileTextsAndCallsStayUnattended() throws Exception {
		ReminderNotificationService service = Robolectric.setupService(ReminderNotificationService.class);
		// One unread text and one missed call; each count sets a negative interval, as a user may while reminders run.
		shadowOf(service.getContentResolver()).setCursor(new BaseCursor() {
			public int getCount() { settings().putInt("reminder_interval", -1).commit(); return 1; }
			public void close() {}
		});
		assertEquals(2, service.reminders.getTotalUnattendedCallsAndTexts());
		settings().putInt("reminder_interval", 1).commit();
		service.onHandleIntent(null);
		waitForTorch();
		assertTorchEndsOff();
	}

	@Test
	public void testButtonFlashesSmsPattern() throws Exception {
		Button test = (Button) shadowOf(Robolectric.buildActivity(Beacon.class).setup().get()).getContentView();
		assertEquals("Test", test.getText());
		test.performClick();
		assertTrue(BeaconConfig.beaconTestActive && !BeaconConfig.beaconFlashActive);
		waitForTorch();
		assertTorchEndsOff();
	}
}
