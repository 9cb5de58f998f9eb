package tsou.lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.CommonAsyncTask;

/** Library replacement: a part of a screen, built by initView and filled by attachData. */
public abstract class BaseView extends FrameLayout implements View.OnClickListener {

	protected final Context mContext;
	protected final CommonAsyncTask mCommonAsyncTask;
	/** The view that initView builds; it is shown in this one. */
	protected View mContainer;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		mCommonAsyncTask = new CommonAsyncTask(context);
		initView();
		addView(mContainer);
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	/** Hands a loaded result to this part. */
	public void attachData(AsyncResult<? extends TsouBean> result) {
		try {
			onDataAttached(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected View inflate(int id, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(id, root);
	}

	@Override
	public void onClick(View v) {
	}
}
