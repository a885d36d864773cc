/*
 * Shows a news row as one screen-wide picture with an optional live-status label, the same way as
 * NewsListBigImage, and also adjusts the bottom bar in setupLayout. createNewsView builds this
 * class for uiType 8, the same value setNews tests before it reads the live status.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UILive;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

public class NewsListBigImageTS extends NewsListItem {

	@BindView(R.id.iv_image)
	ImageView mIvImage;
	@BindView(R.id.tv_live_status)
	TextView mTvStatus;

	@Override protected int layoutId() {
		return R.layout.layout_news_big_image;
	}

	@Override
	public void setNews(UINews news, String keyword, int flag) {
		super.setNews(news, keyword, flag);
		if (news == null) {
			return ;
		}
		UINewsMedia mediaInfo = news.getMedias();
		ImageLoadKits.loadImage(mIvImage.getContext(), mediaInfo.getBigPic(), mIvImage, R.drawable.def_big, true);

		// Hiding first resets a reused row; only status 1 or 2 makes the label visible again.
		mTvStatus.setVisibility(View.GONE);
		if (8 == news.getUIType()) {
			UILive live = news.getLive();
			boolean living = live.getLiveStatus() == 1;
			if (living) {
				mTvStatus.setVisibility(View.VISIBLE);
				mTvStatus.setText("直播进行中");
			} else if (live.getLiveStatus() == 2) {
				mTvStatus.setVisibility(View.VISIBLE);
				mTvStatus.setText("直播回顾");
			} else {
				mTvStatus.setVisibility(View.GONE);
			}
		}

	}

	@Override protected void setupLayout() {
		super.setupLayout();
		//设置宽高
		ViewGroup.LayoutParams layoutParams = mIvImage.getLayoutParams();
		int width = mIvImage.getResources().getDisplayMetrics().widthPixels;
		layoutParams.width = width;
		// Same 368:720 ratio as the plain big-image row, so a 720-pixel screen gives exactly 368.
		layoutParams.height = width * 368 / 720;
		// These calls rely on the base setupLayout having already looked up newsBottomBar in the
		// inflated layout.
		newsBottomBar.setSourceMaxWidth(200);
		newsBottomBar.setNewBottomBarChannnelType(true);
	}
}
