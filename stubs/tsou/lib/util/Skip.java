package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import standin.LibraryScreen;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;

/** Library replacement: opens the library's screens, which LibraryScreen stands for here. */
public class Skip {

	private final Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/** Opens the list screen of a channel. */
	public void skipToListActivity(ChannelBean bean) {
		mContext.startActivity(new Intent(mContext, LibraryScreen.class)
				.putExtra("title", bean.getTitle()).putExtra("bean", bean));
	}

	/** Opens the content screen of entry id, of the given type. */
	public void skipToCompanyContentActivity(String id, String type, String flag, String url,
			ImageListBean bean, ImageListBean parent) {
		mContext.startActivity(new Intent(mContext, LibraryScreen.class)
				.putExtra("title", bean.getTitle()).putExtra("id", id).putExtra("type", type)
				.putExtra("flag", flag).putExtra("url", url).putExtra("bean", bean)
				.putExtra("parent", parent));
	}
}
