package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import luki.base.AppException;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

/** Library replacement: loads the home screen's lists from the content server in the background. */
public class CommonAsyncTask {

	private final Context mContext;

	public CommonAsyncTask(Context context) {
		mContext = context;
	}

	/** Loads the app's channels (APP_CID). */
	public void taskInitChannel(Async.TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		new ListTask<ChannelBean>(ChannelBean.class, listener)
				.execute(ServersPort.getInstance().Channel_List(TsouConfig.APP_CID));
	}

	/** Loads the ads of channel cid (the app's when null), at most AD_SIZE, into the banner. */
	public void taskInitAD(final ADLayout adLayout, String cid,
			final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
		new ListTask<ADBean>(ADBean.class, new Async.TaskStatusListener<AsyncResult<ADBean>>() {

			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result,
					Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					adLayout.setData(result.list);
				}
				listener.onResult(status, result, loadedFrom);
			}
		}).execute(ServersPort.getInstance().AD_List(cid == null ? TsouConfig.APP_CID : cid,
				TsouConfig.AD_SIZE));
	}

	/** Fetches a JSON list of beans from an address and reports it on the UI thread. */
	private class ListTask<T> extends AsyncTask<String, Void, AsyncResult<T>> {

		private final Class<T> mType;
		private final Async.TaskStatusListener<AsyncResult<T>> mListener;

		ListTask(Class<T> type, Async.TaskStatusListener<AsyncResult<T>> listener) {
			mType = type;
			mListener = listener;
		}

		@Override
		protected AsyncResult<T> doInBackground(String... urls) {
			AsyncResult<T> result = new AsyncResult<T>();
			try {
				String json = Protocol.getInstance(mContext).getJsonData(urls[0]);
				result.list = new Gson().fromJson(json,
						TypeToken.getParameterized(List.class, mType).getType());
			} catch (AppException e) {
				result.msg = e.getMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(AsyncResult<T> result) {
			mListener.onResult(result.list != null ? AsyncResult.ResultType.SUCCESS
					: AsyncResult.ResultType.FAIL, result, Async.LoadedFrom.NETWORK);
		}
	}
}
