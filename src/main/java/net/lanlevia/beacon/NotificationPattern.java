package net.lanlevia.beacon;

public class NotificationPattern {

	// Durations in milliseconds, torch on and off by turns, starting with on.
	final long[] durations;
	boolean repeating = true;

	public NotificationPattern(String pattern) {
		String[] parts = pattern.split(",");
		durations = new long[parts.length];
		for( int i = 0; i < parts.length; i++ ) {
			durations[i] = Long.parseLong(parts[i]);
		}
	}

	public void setRepeating(boolean repeating) {
		this.repeating = repeating;
	}
}
