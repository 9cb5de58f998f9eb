package tsou.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.ContentServer;
import tsou.activity.zhihuinanchong.MainActivity;
import tsou.lib.util.ServersPort;

/** Opens the home screen as the app does, against the stand-in server, and waits for its loads. */
final class HomeScreen {

	static final File SAMPLE = new File("stubs/data/content.json");
	static HttpServer server;
	/** Background work waits here until settle() runs it, each task on its own thread. */
	private static final List<Runnable> queued = new ArrayList<Runnable>();

	static Activity open(File data) throws Exception {
		Activity activity = launch(data);
		settle();
		return activity;
	}

	/** Opens the home screen, its loads not yet run. */
	static Activity launch(File data) throws Exception {
		server = ContentServer.start(data, 0);
		ServersPort.SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		return Robolectric.setupActivity(MainActivity.class);
	}

	/** Runs the background work and the UI thread until nothing more is left to do. */
	static void settle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		while (!queued.isEmpty()) {
			List<Thread> threads = new ArrayList<Thread>();
			for (Runnable task : queued) {
				Thread thread = new Thread(task);
				thread.start();
				threads.add(thread);
			}
			queued.clear();
			for (Thread thread : threads) {
				thread.join();
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
