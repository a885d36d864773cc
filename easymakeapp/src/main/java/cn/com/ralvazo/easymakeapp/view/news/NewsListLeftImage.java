/*
 * Shows a news row with a small picture beside the title. setNews loads the news item's small
 * picture after the base class fills the shared parts, and NewsListVideoLeftImage builds on this
 * class.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.widget.ImageView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

public class NewsListLeftImage extends NewsListItem {
	@BindView(R.id.iv_news_list_left_image)
	ImageView mIvLeftImage;

	@Override protected int layoutId() {
		return R.layout.layout_news_left_image;
	}

	@Override
	public void setNews(UINews news, String keyword, int flag) {
		super.setNews(news, keyword, flag);

		UINewsMedia uiNewsMedia = news.getMedias();
		ImageLoadKits.loadImage(rootView.getContext(), uiNewsMedia.getSmallPic(), mIvLeftImage, R.drawable.def_small, true);
	}

	/**
	 * This override adds nothing, because the base class already binds mIvLeftImage.
	 */
	@Override protected void setupLayout() {
		super.setupLayout();
	}
}
