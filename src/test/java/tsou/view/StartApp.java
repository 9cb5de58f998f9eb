/*
 * Opens the home screen as a test on a fixed 360 by 780 dp extra-high-density screen with native
 * graphics. The data comes from the sample or from the file named by the data system property.
 * Prints the visible view tree with its texts and image addresses, then draws the window into a
 * bitmap and writes it as a PNG.
 */
package tsou.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tsou.widget.XImageView;

/**
 * The README's start: serves the sample data (or -Ddata=file) from the stand-in server, opens
 * the home screen, prints what it shows and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Falls back to the sample's path when the data property is not set.
		Activity activity = HomeScreen.open(new File(System.getProperty("data", HomeScreen.SAMPLE.getPath())));
		View screen = activity.getWindow().getDecorView();
		print(screen, "");
		// Sized from the decor view, which is already laid out by the time the screen opens.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist, since FileOutputStream does not create
		// directories.
		try (OutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/home.png");
		HomeScreen.server.stop(0);
	}

	private static void print(View view, String indent) {
		// A view that is not visible is skipped along with all its children, so the print lists
		// only what is shown.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String line = indent + view.getClass().getSimpleName();
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		if (view instanceof XImageView) {
			line += " " + ((XImageView) view).getImageURL();
		}
		System.out.println(line);
		// The ViewGroup check in the condition makes leaves stop after their own line; each level
		// is indented two more spaces.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
