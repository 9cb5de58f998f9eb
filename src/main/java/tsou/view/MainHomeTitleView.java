/*
 * Inflates main_home_title as its container and does nothing with attached data.
 */
package tsou.view;

import android.content.Context;

import tsou.activity.zhihuinanchong.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView {

	public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
	}

	/**
	 * True when AppShareData.userId is not equal to the empty string; userId must be non-null.
	 */
	public boolean isLoggedIn() {
		return !AppShareData.userId.equals("");
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
	}
}
