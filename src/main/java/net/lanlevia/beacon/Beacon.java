package net.lanlevia.beacon;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class Beacon extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// One button that tests the SMS pattern.
		Button test = new Button(this);
		test.setText("Test");
		test.setOnClickListener(view -> new SMSReceiver().startTest(this));
		setContentView(test);
	}
}
