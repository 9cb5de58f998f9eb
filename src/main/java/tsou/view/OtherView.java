/*
 * Builds a screen of an ad banner, two channel-logo grids and a row of up to three company tiles.
 * onDataAttached keeps the list and type from the result, starts the ad load, and adds a
 * four-column and a two-column grid through channelGrid. It then sizes the rows and runs
 * CompanyInfo, which fetches companies on a worker thread and adds their grid to llItem2_2 on the
 * main thread. Sizes are design units, where 640 means the full StaticConstant.sWidth, converted
 * by lengthConvert. The companies list is shared: loadCompanies refills it, and onPostExecute and
 * the company adapters read it.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.activity.zhihuinanchong.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

@SuppressLint("SimpleDateFormat")
public class OtherView extends BaseView {

	private ADLayout adLayout;
	/**
	 * Assigned in onDataAttached before CompanyInfo runs; onPostExecute adds the company grid to
	 * it.
	 */
	LinearLayout llItem2_2;
	/**
	 * Holds result.msg and is passed to CompanyTitleGridAdapter.setType.
	 */
	private String type;
	private List<ChannelBean> channelBeans;
	/**
	 * Created once in initView; loadCompanies refills this same instance, and the company adapters
	 * index it directly.
	 */
	private List<ImageListBean> companies;
	/**
	 * False here, so onPostExecute builds the titled company grid; true switches to companyGrid.
	 */
	boolean easy_list = false;

	public OtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_layout, null);
		adLayout = (ADLayout) mContainer.findViewById(R.id.ad_lay);
		companies = new ArrayList<ImageListBean>();
	}

	private void initData() {
	}

	/**
	 * Starts the ad load into adLayout and returns it at once, before any result arrives. Styling
	 * is applied in the callback and only on SUCCESS, with TsouConfig flags choosing title,
	 * points, navigator, point gravity and auto-scroll.
	 */
	public View typeAD() throws Exception {

		mCommonAsyncTask.taskInitAD(adLayout, null,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {

					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							if (TsouConfig.AD_COMPATIBLE) {
								// 兼容旧项目广告栏样式
								if (!TsouConfig.AD_HAS_TITLE) {
									adLayout.hideTitle();
								}
								if (!TsouConfig.AD_HAS_POINTS) {
									adLayout.hidePoint();
								}
								if (TsouConfig.AD_NAV_ABLE) {
									adLayout.openNavigator();
								}
								// Assumes the point layout sits in a FrameLayout, since its params
								// are cast to FrameLayout.LayoutParams to set gravity.
								FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adLayout
										.getADPointLayout().getLayoutParams();
								lp.gravity = TsouConfig.AD_POINTS_POSITION;
							}

							// Auto-scroll is checked outside the AD_COMPATIBLE block, so it
							// applies either way.
							if (TsouConfig.AD_AUTO_SCROLL) {
								adLayout.openAutoScroll();
							}
						}

					}
				});
		return adLayout;
	}

	/**
	 * Builds one grid of cb from start to end in a multi_recommend_item0 view, with image0
	 * invisible but still taking space. width and height are design units, converted before
	 * reaching GridAdapter, whose constructor takes height first. For sWidth 720, width 160 and
	 * height 187 become 180 and 210 pixels.
	 */
	private View channelGrid(int numColumns, int start, int end, int width,
			int height, List<? extends TsouBean> cb) {
		View view = View.inflate(mContext, R.layout.multi_recommend_item0,
				null);
		MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_normal);
		XImageView image0 = (XImageView) view.findViewById(R.id.image0);
		// An empty BitmapDrawable as selector means pressed cells show no highlight.
		gridView.setSelector(new BitmapDrawable(mContext.getResources()));
		gridView.setNumColumns(numColumns);
		image0.setVisibility(View.INVISIBLE);
		// Both ends are clamped to the list size, so a slice past the end is empty. The adapter
		// gets a view backed by cb, not a copy.
		int i = end > cb.size() ? cb.size() : end;
		gridView.setAdapter(new GridAdapter(getContext(), cb.subList(start > i ? i : start, i),
				lengthConvert(height), lengthConvert(width)).setType(
				null, ""));
		return view;
	}

	/**
	 * Multiplies before dividing so integer division truncates once: 20 units at sWidth 1080 give
	 * 21600 / 640 = 33 pixels.
	 */
	private int lengthConvert(int length) {
		return StaticConstant.sWidth * length / 640;
	}

	/**
	 * Only positive sizes are scaled, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through
	 * unchanged.
	 */
	private void setParams(View view, int width, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width > 0 ? lengthConvert(width) : width;
		lp.height = height > 0 ? lengthConvert(height) : height;
		view.setLayoutParams(lp);
	}

	private void setLLMargins(View view, int top, int bottom, int left,
			int right) {
		((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(lengthConvert(top));
		((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(lengthConvert(bottom));
		((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(lengthConvert(left));
		((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(lengthConvert(right));
		
	}
	
	private void setRLMargins(View view, int top, int bottom, int left,
			int right) {
		((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(lengthConvert(top));
		((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(lengthConvert(bottom));
		((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(lengthConvert(left));
		((RelativeLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(lengthConvert(right));
		
	}

	/** 分类数据处理 */
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		type = result.msg;
		channelBeans = (List<ChannelBean>) result.list;
		// Called only to start the ad load; adLayout is already inside the inflated layout, so the
		// returned view is not used.
		typeAD();
		// Each call appends new grids to these rows and removes none, so a second attach adds a
		// second set.
		LinearLayout llItem1 = (LinearLayout) findViewById(R.id.llItem1);
		LinearLayout llItem2 = (LinearLayout) findViewById(R.id.llItem2);
		LinearLayout llItem_blank = (LinearLayout) findViewById(R.id.llItem_blank);
		llItem2_2 = (LinearLayout) findViewById(R.id.llItem2_2);
		int i = 0;
		// With fewer than 10 channels both slices start one earlier. With 9 channels the
		// four-column grid gets indices 0-6 and the two-column grid gets 7-8. With 10 or more they
		// get 0-7 and 8-9, and nothing past index 9 is shown. With fewer than 7 channels the
		// two-column grid is empty.
		if (channelBeans.size() < 10) {
			i = 1;
		}
		llItem1.addView(channelGrid(4, 0, 8 - i, 160, 187, channelBeans));
		llItem2.addView(channelGrid(2, 8 - i, 10 - i, 320, 220, channelBeans));
		// The padding keeps a 20-unit gap above the two-column grid.
		llItem2.setPadding(0, lengthConvert(20), 0, 0);
		// At sWidth 720 the first row becomes 720 by 426 pixels (379 * 720 / 640, truncated).
		setParams(llItem1, 640, 379);
		setParams(llItem2, 640, 259);
		setParams(llItem_blank, 640, 10);
		// A new AsyncTask is needed each time, because an AsyncTask instance can be executed only
		// once; it must follow the llItem2_2 lookup above.
		new CompanyInfo().execute();

	}

	/**
	 * Expects v's tag to be a ChannelBean; cells built by GridAdapter install their own listeners
	 * and do not come through here.
	 */
	@Override
	public void onClick(View v) {
		final ChannelBean bean = (ChannelBean) v.getTag();
		new Skip(mContext).skipToListActivity(bean);
	}
	
	/**
	 * Binds channel logos into multi_item cells with a fixed pixel size given to the constructor
	 * as height, then width.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height, width;

		public GridAdapter(Context context, List<T> list, int height, int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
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
				// Size is set only when a cell is first inflated; recycled cells keep it.
				ViewGroup.LayoutParams lr = holder.imageView.getLayoutParams();
				lr.height = height;
				lr.width = width;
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
	 * loadCompanies runs in doInBackground, off the main thread, and the views are added in
	 * onPostExecute on the main thread once loadCompanies has returned.
	 */
	public class CompanyInfo extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(
				Void... params) {
			loadCompanies();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// If companies is empty, nothing is added.
			if (companies.size() > 0) {
				if (easy_list) {
					// Three columns, items 0-2, 130 units wide and 200 high through companyGrid.
					llItem2_2.addView(companyGrid(3, 0, 3, 130, 200, companies));
				} else {
					View view = View.inflate(mContext,
							R.layout.multi_recommend_item0, null);
					MyGridView gridView = (MyGridView) view
							.findViewById(R.id.gv_normal);
					XImageView image0 = (XImageView) view
							.findViewById(R.id.image0);
					gridView.setSelector(new BitmapDrawable(mContext
							.getResources()));
					gridView.setNumColumns(3);
					image0.setVisibility(View.INVISIBLE);
					// CompanyTitleGridAdapter takes width before height, unlike the other adapters
					// here.
					// These arguments give width 130 and height 110 design units, for at most
					// three items.
					gridView.setAdapter(new CompanyTitleGridAdapter(getContext(), companies
							.subList(0, Math.min(3, companies.size())), lengthConvert(130),
							lengthConvert(110)).setType(type, ""));

					llItem2_2.addView(view);
				}
			}
		}

	}

	/**
	 * Blocking network fetch, so it belongs on a worker thread as in CompanyInfo. The reply is
	 * parsed with Gson into ImageListBean objects.
	 */
	public void loadCompanies() {
		try {
			String companyListString = Protocol.getInstance(mContext)
					.getJsonData(
							ServersPort.getInstance().Company_List(
									"99111", 3));
			// A null, empty or "[]" reply leaves companies as they were. Otherwise they are
			// replaced by the parsed list.
			if (companyListString == null || companyListString.equals("")
					|| companyListString.equals("[]")) {
			} else {
				// The anonymous TypeToken subclass keeps the element type, so Gson builds
				// ImageListBean objects rather than generic maps.
				Type type = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				// Clearing then adding keeps the same list instance that onPostExecute and the
				// adapters read.
				companies.clear();
				companies.addAll(gson.fromJson(companyListString, type));
			}

		} catch (AppException e) {
			// AppException is only logged, and companies keep their previous contents.
			e.printStackTrace();
		}
	}

	/**
	 * Like channelGrid but for companies with CompanyGridAdapter. start is not clamped, so it must
	 * not exceed the clamped end; the only call passes 0.
	 */
	private View companyGrid(int numColumns, int start, int end, int width,
			int height, List<? extends TsouBean> cb) {
		View view = View.inflate(mContext, R.layout.multi_recommend_item0,
				null);
		MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_normal);
		XImageView image0 = (XImageView) view.findViewById(R.id.image0);
		gridView.setSelector(new BitmapDrawable(mContext.getResources()));
		gridView.setNumColumns(numColumns);
		image0.setVisibility(View.INVISIBLE);
		int i = end > cb.size() ? cb.size() : end;
		gridView.setAdapter(new CompanyGridAdapter(getContext(), cb.subList(
				start, i), lengthConvert(height), lengthConvert(width)).setType(
				null, ""));
		return view;
	}

	/**
	 * Binds company logos into multi_item0 cells of fixed pixel size and, on click, opens the
	 * company content screen, passing the item as both trailing arguments.
	 */
	public class CompanyGridAdapter<T extends ImageListBean> extends
			TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height, width;

		public CompanyGridAdapter(Context context, List<T> list, int height,
				int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item0, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				ViewGroup.LayoutParams lr = holder.imageView.getLayoutParams();
				lr.height = height;
				lr.width = width;
				holder.imageView.setLayoutParams(lr);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(getItem(position).getLogo());
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Indexes companies directly. This matches getItem(position) only because the
					// sublist passed from companyGrid starts at 0.
					String iid = companies.get(position).getIid();
					new Skip(mContext).skipToCompanyContentActivity(iid,
							TypeConstant.COMPANY, "0", "", companies.get(position),
							companies.get(position));
				}
			});
			return convertView;
		}
	}

	/**
	 * Binds company tiles with logo, cover image and title into special_item cells. It reads
	 * companies by position, which matches its own list because onPostExecute passes a sublist
	 * starting at 0.
	 */
	public class CompanyTitleGridAdapter<T extends ImageListBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height, width;

		public CompanyTitleGridAdapter(Context context, List<T> list, int width, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			TitleHolderView holder;
			if (convertView == null) {
				holder = new TitleHolderView();
				convertView = View.inflate(mContext, R.layout.special_item,
						null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				holder.title = (TextView) convertView
						.findViewById(R.id.item_title);
				holder.imageViewUp = (XImageView) convertView
						.findViewById(R.id.item_image_cover);
				convertView.setTag(holder);
			} else {
				holder = (TitleHolderView) convertView.getTag();
			}
			String logo = companies.get(position).getLogo();
			// When the logo equals "0.gif", neither the image nor the sizes are set, and the
			// cell's image views are left as they are.
			if (!logo.equals("0.gif")) {
				holder.imageView.setImageURL(logo);
				ViewGroup.LayoutParams lr = holder.imageView.getLayoutParams();
				lr.height = height;
				lr.width = width;
				// The cover image and the logo get the same LayoutParams, so the cover matches the
				// logo's size.
				holder.imageViewUp.setLayoutParams(lr);
				holder.imageView.setLayoutParams(lr);
			}
			holder.title.setText(companies.get(position).getTitle());

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String iid = companies.get(position).getIid();
					new Skip(mContext).skipToCompanyContentActivity(iid,
							TypeConstant.COMPANY, "0", "", companies.get(position),
							companies.get(position));
				}
			});
			return convertView;
		}
	}

	/** 内部类（复用时可以简洁） **/
	class HolderView {
		/**
		 * The adapters here fill only imageView.
		 */
		XImageView imageView;
		TextView tvView1, tvView2;
		LinearLayout bg_box;
	}

	class TitleHolderView {
		/**
		 * Row cache for special_item cells; CompanyTitleGridAdapter fills imageView, title and
		 * imageViewUp.
		 */
		XImageView imageView;
		TextView title;
		TextView article;
		TextView time;
		XImageView imageViewUp;
	}

}
