package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ADBean;

/** Library replacement: a banner that shows one ad at a time, with a row of points marking it. */
public class ADLayout extends FrameLayout {

	private static final long SCROLL_DELAY = 4000;

	private final XImageView mImage;
	private final TextView mTitle;
	private final LinearLayout mPoints;
	private List<ADBean> mList = new ArrayList<ADBean>();
	private int mCurrent;

	private final Runnable mScroll = new Runnable() {

		@Override
		public void run() {
			show(mCurrent + 1);
			postDelayed(this, SCROLL_DELAY);
		}
	};

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mImage = new XImageView(context, null);
		mImage.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		mTitle.setBackgroundColor(0x80000000);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
		mPoints = new LinearLayout(context);
		addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
	}

	/** Shows these ads, from the first, with a point for each. */
	public void setData(List<ADBean> list) {
		mList = list;
		mPoints.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
			lp.setMargins(6, 6, 6, 6);
			mPoints.addView(new View(getContext()), lp);
		}
		show(0);
	}

	private void show(int position) {
		if (mList.isEmpty()) {
			return;
		}
		mCurrent = position % mList.size();
		mImage.setImageURL(mList.get(mCurrent).getLogo());
		mTitle.setText(mList.get(mCurrent).getTitle());
		for (int i = 0; i < mPoints.getChildCount(); i++) {
			mPoints.getChildAt(i).setBackgroundColor(i == mCurrent ? Color.WHITE : Color.GRAY);
		}
	}

	public void hideTitle() {
		mTitle.setVisibility(GONE);
	}

	public void hidePoint() {
		mPoints.setVisibility(GONE);
	}

	/** The row of points, a direct child of this layout. */
	public LinearLayout getADPointLayout() {
		return mPoints;
	}

	/** Adds controls that move to the previous and the next ad. */
	public void openNavigator() {
		addNavigator("Prev", Gravity.LEFT | Gravity.CENTER_VERTICAL, -1);
		addNavigator("Next", Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1);
	}

	private void addNavigator(String word, int gravity, final int step) {
		Button button = new Button(getContext());
		button.setText(word);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(mCurrent + step + mList.size());
			}
		});
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
	}

	/** Moves to the next ad every few seconds, from the last back to the first. */
	public void openAutoScroll() {
		removeCallbacks(mScroll);
		postDelayed(mScroll, SCROLL_DELAY);
	}
}
