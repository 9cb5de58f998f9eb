package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** Library replacement: an adapter over a list of beans. */
public abstract class TsouAdapter<T extends TsouBean> extends BaseAdapter {

	private final List<T> mList;

	public TsouAdapter(Context context, List<T> list) {
		mList = list;
	}

	/** Names the type and title of what the list shows; nothing shown here varies by them. */
	public TsouAdapter<T> setType(String type, String title) {
		return this;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
