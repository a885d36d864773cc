/*
 * List item for activity-type news that uses the activity layout. After the base class fills the
 * shared parts, it loads the news's small picture into the activity image with a default
 * placeholder.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.widget.ImageView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

/**
 * 活动类型资讯列表项视图。
 */
public class NewsListActivity extends NewsListItem {

    @BindView(R.id.iv_news_activity_image)
    ImageView mIvActivityImage;

    @Override
    protected int layoutId() {
        return R.layout.layout_news_activity;
    }

    @Override
    public void setNews(UINews news, String highLightText, int flags) {
        super.setNews(news, highLightText, flags);
        // Assumes getMedias returns a non-null media for these items.
        UINewsMedia media = news.getMedias();
        ImageLoadKits.loadImage(rootView.getContext(), media.getSmallPic(),
                mIvActivityImage, R.drawable.def_small, true);
    }
}
