package net.lanlevia.beacon;

import android.hardware.Camera;
import android.util.Log;

public class BeaconNotificationThread extends Thread {

	private final Camera camera;
	private final NotificationPattern pattern;
	private final boolean test;

	public BeaconNotificationThread(BeaconConfig config, Camera camera, NotificationPattern pattern) {
		this.camera = camera;
		this.pattern = pattern;
		// A thread made in test mode is a test.
		this.test = BeaconConfig.beaconTestActive;
	}

	// Whether this thread may go on.
	private boolean active() {
		return test ? BeaconConfig.beaconTestActive : BeaconConfig.beaconFlashActive;
	}

	@Override
	public void run() {
		try {
			// Torch on and off by turns, from the start again while the pattern repeats.
			do {
				for( int i = 0; i < pattern.durations.length && active(); i++ ) {
					setTorch(i % 2 == 0);
					Thread.sleep(pattern.durations[i]);
				}
			} while( pattern.repeating && active() );
		} catch (InterruptedException e) {
			Log.e("Beacon", "Pattern interrupted");
		} finally {
			// Torch off, and the camera free for the next alert.
			setTorch(false);
			camera.release();
		}
	}

	private void setTorch(boolean on) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(on ? "torch" : "off");
		camera.setParameters(parameters);
	}
}
