/*
 * Shows a news row with a small left picture plus the first video's duration. It reuses
 * NewsListLeftImage for the layout and picture loading and adds the duration text. setupLayout
 * makes the duration container visible after the base class binds it, and setNews writes the
 * formatted duration, using 0 when there is no video.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.TimeKits;

public class NewsListVideoLeftImage extends NewsListLeftImage {

	@BindView(R.id.tv_news_list_duration)
	TextView mTvDuration;
	@BindView(R.id.ll_news_list_duration)
	View mDurationView;

	@Override
	public void setNews(UINews news, String keyword, int flag) {
		super.setNews(news, keyword, flag);
		UINewsMedia uiNewsMedia = news.getMedias();
		UIVideo video = uiNewsMedia.getFirstVideo();
		mTvDuration.setText(TimeKits.formatDuration(video == null ? 0L : video.getDuration(), 2));
	}

	@Override protected void setupLayout() {
		super.setupLayout();
		mDurationView.setVisibility(View.VISIBLE);
	}
}
