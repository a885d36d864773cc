/*
 * News row that shows a single advertising image sized to the screen width; tapping it hands the
 * item's URL to whatever app handles ACTION_VIEW. setupLayout fixes the image size once, and
 * updateContent reuses that size to request a matching image.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;

public class AdvertisingNews extends NewsItemView {
	ImageView mIvAd;
	public AdvertisingNews(Context context) {
		super(context);
	}

	public AdvertisingNews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdvertisingNews(Context context, AttributeSet attrs,
                           int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdvertisingNews(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.layout_news_advertising;
	}
	
	@Override
	protected void setupLayout(Context context) {
		setPadding(getResources().getDimensionPixelSize(R.dimen.margin_1), getResources().getDimensionPixelSize(R.dimen.margin_1), getResources().getDimensionPixelSize(R.dimen.margin_1), getResources().getDimensionPixelSize(R.dimen.margin_1));
		mIvAd = (ImageView) findViewById(R.id.iv_ad);
		// The width is the screen width minus the two margin_1 paddings set above, so the image
		// fills the padded row.
		mIvAd.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.margin_1) - getResources().getDimensionPixelSize(R.dimen.margin_1);
		// The height keeps a 376:100 ratio, and multiplying before dividing keeps integer
		// precision: a width of 752 gives 200, and a width of 1000 gives 265.
		mIvAd.getLayoutParams().height = (mIvAd.getLayoutParams().width * 100)/376;
	}


	@Override
	public void updateContent() {
		if (mNews == null) {
			return;
		}
		// The picture is requested at the exact pixel size computed in setupLayout.
		ImageLoadKits.loadImage(getContext(), CommonUtils.getImageUrl(NewsKits.getPicUrl(mNews, 1), mIvAd.getLayoutParams().width, mIvAd.getLayoutParams().height), mIvAd, R.drawable.default_big_image, true);
	}

	@Override
	protected void clickThis() {
		if (mNews == null) {
			return;
		}
		// The URL is opened outside this view through an implicit ACTION_VIEW intent, so the
		// system picks the app that handles it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(mNews.getUrl()));
		getContext().startActivity(intent);
	}
	
}
