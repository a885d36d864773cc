/*
 * News row with an auto-rolling image pager over the base view's newsList, a dot indicator, and a
 * title that follows the selected page. Each updateContent builds a fresh NewsAdapter, attaches it
 * to the pager, rebuilds the indicator from it and shows the title for pager position 1. The
 * adapter maps pager positions to list entries shifted by one, and both a page tap and a single
 * touch on the pager open the news detail.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.com.ralvazo.jinyunechuang.widget.viewpager.CustomChildViewPager;
import cn.com.ralvazo.jinyunechuang.widget.viewpager.LunBoAdapter;

public class BannerNews extends NewsItemView implements ViewPager.OnPageChangeListener{
	private CustomChildViewPager mVpBanner;
	private CrileIndicator mIndicator;
	private NewsAdapter mAdapter;
	
	public BannerNews(Context context) {
		super(context);
	}

	public BannerNews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BannerNews(Context context, AttributeSet attrs,
                      int defStyle) {
		super(context, attrs, defStyle);
	}

	public BannerNews(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.layout_news_banner;
	}
	
	@Override
	protected void setupLayout(Context context) {
		mVpBanner = (CustomChildViewPager) findViewById(R.id.vp_news_banner);
		mIndicator = (CrileIndicator) findViewById(R.id.view_banner_indicator);
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mVpBanner.getLayoutParams();
		int bannerWidth = lp.width;
		int bannerHieght = lp.height;
		// The pager is scaled to the screen width minus its margins while keeping the layout's
		// declared aspect ratio, so the declared width and height must be fixed positive sizes.
		// For example, a declared 360x180 on a 1080 px screen with 30 px margins gives 1020x510.
		lp.width = getResources().getDisplayMetrics().widthPixels - lp.leftMargin - lp.rightMargin;
		lp.height = lp.width * bannerHieght/bannerWidth;
		mVpBanner.addOnPageChangeListener(this);
		mVpBanner.setOnSingleTouchListener(new CustomChildViewPager.OnSingleTouchListener() {
			@Override
			public void onSingleTouch() {
				int position = mVpBanner.getCurrentItem();
				// Pager positions map to news through getRealItem, which needs a non-empty list.
				if (newsList != null && !newsList.isEmpty() && mAdapter != null) {
					NewsKits.showNewsDetail(getContext(), null, mAdapter.getRealItem(position));
				}
			}
		});
	}
	
	@Override
	public void updateContent() {
		if (mAdapter != null) {
			// The old adapter is detached from the pager with null before its replacement is
			// attached.
			mAdapter.attachPagerView(null);
		}
		mAdapter = new NewsAdapter(getContext());
		mAdapter.attachPagerView(mVpBanner);
		// This runs after attaching because the indicator counts its dots from the pager's adapter
		// and skips a pager that has none.
		mIndicator.setupWidthViewPager(mVpBanner);
		// Position 1 maps to the first news entry through getRealItem, so the title starts on that
		// entry.
		onPageSelected(1);
		mVpBanner.setAutoRolling(true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (newsList != null && !newsList.isEmpty() && mAdapter != null) {
			mTvNewsTitle.setText(mAdapter.getRealItem(position).getTitle());	
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	class NewsAdapter extends LunBoAdapter {

		public NewsAdapter(Context context) {
			super(context);
		}

		@Override
		public int getRealCount() {
			return newsList == null ? 0 : newsList.size();
		}

		@Override
		protected News getRealItem(int postion) {
			// The position is shifted by one and wrapped: with 3 items, positions 0, 1, 3 and 4
			// give indexes 2, 0, 2 and 0. The list must be non-empty, since the modulo divides by
			// its size.
			return newsList.get((newsList.size() + postion - 1) % newsList.size());
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			final News news = getRealItem(position);
			// Each page gets a new ImageView, and its image is requested at the pager's scaled
			// size.
			ImageLoadKits.loadImage(getContext(), CommonUtils.getImageUrl(NewsKits.getPicUrl(news, 3), mVpBanner.getLayoutParams().width, mVpBanner.getLayoutParams().height), imageView, R.drawable.default_big_image, true);

			container.addView(imageView);

			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsKits.showNewsDetail(getContext(), null, news);
				}
			});
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
