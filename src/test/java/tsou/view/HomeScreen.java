package tsou.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.ContentServer;
import tsou.activity.zhihuinanchong.MainActivity;
import tsou.lib.util.ServersPort;

/** Opens the home screen as the app does, against the stand-in server, and waits for its loads. */
final class HomeScreen {

	static final File SAMPLE = new File("stubs/data/content.json");
	static HttpServer server;
	private static final AtomicInteger running = new AtomicInteger();

	static Activity open(File data) throws Exception {
		server = ContentServer.start(data, 0);
		ServersPort.SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// Background work still runs on its own threads; counting it tells when all of it is done.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			running.incrementAndGet();
			new Thread(() -> {
				try {
					task.run();
				} finally {
					running.decrementAndGet();
				}
			}).start();
		});
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		settle();
		return activity;
	}

	/** Runs the UI thread until no background work is left and nothing more is posted. */
	static void settle() throws InterruptedException {
		do {
			while (running.get() > 0) {
				Thread.sleep(5);
			}
			shadowOf(Looper.getMainLooper()).idle();
		} while (running.get() > 0);
	}
}
