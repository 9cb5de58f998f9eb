package standin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the library's channel-list and content screens, which can't be had: shows the
 * title of the channel or entry it was opened for.
 */
public class LibraryScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText(getIntent().getStringExtra("title"));
		setContentView(title);
	}
}
