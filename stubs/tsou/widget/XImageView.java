package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import tsou.lib.util.ServersPort;

/** Library replacement: an ImageView that loads its image from an address and shows it. */
public class XImageView extends ImageView {

	private String mUrl;

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads, in the background, the image at url (relative to the content server) and shows it. */
	public void setImageURL(final String url) {
		mUrl = url;
		new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				try (InputStream in = new URL(new URL(ServersPort.SERVER), url).openStream()) {
					return BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// A later call may have asked for another image meanwhile.
				if (bitmap != null && url.equals(mUrl)) {
					setImageBitmap(bitmap);
				}
			}
		}.execute();
	}

	public String getImageURL() {
		return mUrl;
	}
}
