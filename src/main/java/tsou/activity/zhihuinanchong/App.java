/*
 * Runs AppConfig's and then AppResource's start-up setup once, when the application is created.
 */
package tsou.activity.zhihuinanchong;

import android.app.Application;

import tsou.config.AppConfig;
import tsou.config.AppResource;

public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.initConstants();
		AppResource.initResource();
	}
}
