/*
 * Builds the home screen in code as a vertical stack of parts, wrapped in a scroll view. Each part
 * is made by reflection from a view class that TsouConfig names. The screen width goes into
 * StaticConstant before any part is made. After the content view is set, one channel load starts.
 * On success the same result is handed to every home part, but not to the title bar.
 */
package tsou.activity.zhihuinanchong;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.view.BaseView;

/** The home screen: the title bar above the home parts, which get the app's channels. */
public class MainActivity extends Activity {

	/**
	 * Holds only the home parts, not the title bar, so the title bar never gets the channel
	 * result.
	 */
	private final List<BaseView> parts = new ArrayList<BaseView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any part is created, so it is already in place when their constructors run
		// initView.
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		LinearLayout home = new LinearLayout(this);
		home.setOrientation(LinearLayout.VERTICAL);
		if (TsouConfig.HOME_HAS_TITLE_BAR) {
			home.addView(create(TsouConfig.VIEW_MAIN_TITLE));
		}
		for (TsouConfig.HomePart part : TsouConfig.HOME_DEFINED_TYPE) {
			// A LINE part gets VIEW_LINE; every other HomePart value gets VIEW_OTHER.
			BaseView view = create(part == TsouConfig.HomePart.LINE ? TsouConfig.VIEW_LINE
					: TsouConfig.VIEW_OTHER);
			parts.add(view);
			home.addView(view);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(home);
		setContentView(scroll);

		// The result comes back through the listener; on FAIL the parts are left as they were
		// built, with no data.
		new CommonAsyncTask(this).taskInitChannel(
				new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {

					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							for (BaseView part : parts) {
								part.attachData(result);
							}
						}
					}
				});
	}

	/**
	 * Each view class needs a public constructor that takes only a Context; any reflective
	 * failure, such as no such constructor, surfaces as IllegalStateException and ends onCreate.
	 */
	private BaseView create(Class<? extends BaseView> type) {
		try {
			return type.getConstructor(Context.class).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
