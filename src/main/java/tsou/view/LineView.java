/*
 * Shows up to four channel logos from the multi_item2 layout in two rows and opens a channel's
 * list screen when its logo is clicked. initView inflates and sizes the images and routes their
 * clicks to this view. onDataAttached stores the channel list and fills the images, and onClick
 * reads that same list, so clicks rely on data having been attached first. The nested adapters
 * bind channel logos into multi_item grid cells with the same click behaviour.
 */
package tsou.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.zhihuinanchong.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class LineView extends BaseView {

	/**
	 * Set by onDataAttached and read by onClick; its size decides which image maps to which list
	 * index.
	 */
	private List<ChannelBean> channelBeans;
	private LinearLayout linear1, linear2;
	private XImageView image1, image2, image3, image4;
	private LinearLayout llItem;

	public LineView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.multi_item2, null);
		image1 = (XImageView) mContainer.findViewById(R.id.image1);
		image2 = (XImageView) mContainer.findViewById(R.id.image2);
		image3 = (XImageView) mContainer.findViewById(R.id.image3);
		image4 = (XImageView) mContainer.findViewById(R.id.image4);

		linear1 = (LinearLayout) mContainer.findViewById(R.id.linear1);
		linear2 = (LinearLayout) mContainer.findViewById(R.id.linear2);
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);

		// linear1 gets 10 pixels at the bottom and linear2 10 at the top, giving a 20-pixel gap
		// between them inside 20-pixel outer padding.
		linear1.setPadding(20, 20, 20, 10);
		linear2.setPadding(20, 10, 20, 20);

		ViewGroup.LayoutParams lp1 = image1.getLayoutParams();
		// Height is a quarter of StaticConstant.sWidth less 40, scaled by 166/140 with integer
		// division; for sWidth 720: (180 - 40) * 166 / 140 = 166. The params object is changed in
		// place.
		lp1.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
		// Right padding on one image and left padding on its neighbour add up to a 20-pixel gap
		// between them.
		image1.setPadding(0, 0, 10, 0);
		image2.setPadding(10, 0, 0, 0);

		ViewGroup.LayoutParams lp3 = image3.getLayoutParams();
		lp3.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
		image3.setPadding(0, 0, 10, 0);
		image4.setPadding(10, 0, 0, 0);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		channelBeans = (List<ChannelBean>) result.list;
		// Below 10 channels image1 is hidden and images 2-4 show channels 0-2, which needs at
		// least three entries. Otherwise images 1-4 show channels 0-3 and later channels are not
		// shown. onClick repeats this mapping, so the two must change together.
		if (channelBeans.size() < 10) {
			image1.setVisibility(GONE);
			image2.setImageURL(channelBeans.get(0).getLogo());
			image3.setImageURL(channelBeans.get(1).getLogo());
			image4.setImageURL(channelBeans.get(2).getLogo());
		} else {
			image1.setVisibility(VISIBLE);
			image1.setImageURL(channelBeans.get(0).getLogo());
			image2.setImageURL(channelBeans.get(1).getLogo());
			image3.setImageURL(channelBeans.get(2).getLogo());
			image4.setImageURL(channelBeans.get(3).getLogo());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (channelBeans.size() < 10) {

			switch (v.getId()) {
			case R.id.image2:
				new Skip(mContext).skipToListActivity(channelBeans.get(0));
				break;
			case R.id.image3:
				new Skip(mContext).skipToListActivity(channelBeans.get(1));
				break;
			case R.id.image4:
				new Skip(mContext).skipToListActivity(channelBeans.get(2));
				break;
			default:
				break;
			}

		} else {
			switch (v.getId()) {
			case R.id.image1:
				new Skip(mContext).skipToListActivity(channelBeans.get(0));
				break;
			case R.id.image2:
				new Skip(mContext).skipToListActivity(channelBeans.get(1));
				break;
			case R.id.image3:
				new Skip(mContext).skipToListActivity(channelBeans.get(2));
				break;
			case R.id.image4:
				new Skip(mContext).skipToListActivity(channelBeans.get(3));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Binds channel logos into multi_item cells sized from StaticConstant.sWidth; each cell opens
	 * its channel's list screen.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;

		public GridAdapter(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				ViewGroup.LayoutParams lr = holder.imageView.getLayoutParams();
				// A third of StaticConstant.sWidth less 20, scaled by 78/177; for sWidth 720: 220
				// * 78 / 177 = 96. Set only on first inflation, since recycled cells already carry
				// it.
				lr.height = (StaticConstant.sWidth / 3 - 20) * 78 / 177;
				holder.imageView.setLayoutParams(lr);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(getItem(position).getLogo());
			// Replaced on every bind so a recycled cell opens the channel at its current position.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}
	}

	/**
	 * Like GridAdapter, but also looks up item_des and sizes the image from the full width: for
	 * sWidth 720, (720 - 20) * 124 / 614 = 141.
	 */
	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;

		public GridAdapter3(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				holder.tvView2 = (TextView) convertView
						.findViewById(R.id.item_des);
				ViewGroup.LayoutParams lr = holder.imageView.getLayoutParams();
				lr.height = (StaticConstant.sWidth - 20) * 124 / 614;
				holder.imageView.setLayoutParams(lr);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(getItem(position).getLogo());
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}
	}

	/** 内部类（复用时可以简洁） **/
	class HolderView {
		/**
		 * Row cache kept in the cell's tag; the adapters fill imageView, and GridAdapter3 also
		 * fills tvView2.
		 */
		XImageView imageView;
		TextView tvView1, tvView2;
		LinearLayout bg_box;
	}

}
