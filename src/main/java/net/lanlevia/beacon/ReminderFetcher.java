package net.lanlevia.beacon;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

public class ReminderFetcher {

	// Kept from before the service has a base context; used only when asked.
	private final Context context;

	public ReminderFetcher(Context context) {
		this.context = context;
	}

	// Unread texts in the inbox plus missed calls not yet seen.
	public int getTotalUnattendedCallsAndTexts() {
		Cursor texts = context.getContentResolver().query(Uri.parse("content://sms/inbox"), null, "read = ?", new String[] { "0" }, null);
		Cursor calls = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, "type = ? AND new = ?", new String[] { String.valueOf(CallLog.Calls.MISSED_TYPE), "1" }, null);
		int total = 0;
		for( Cursor cursor : new Cursor[] { texts, calls } ) {
			// A provider that answers null counts 0.
			if( cursor != null ) {
				total += cursor.getCount();
				cursor.close();
			}
		}
		return total;
	}
}
