package tsou.lib.protocol;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import luki.base.AppException;

/** Library replacement: requests to the content server. */
public class Protocol {

	private static final Protocol INSTANCE = new Protocol();

	public static Protocol getInstance(Context context) {
		return INSTANCE;
	}

	/** Returns the body of the reply at url; throws AppException when the request fails. */
	public String getJsonData(String url) throws AppException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			}
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new AppException(e);
		}
	}
}
