/*
 * Audio news list item that reuses the left-image layout. setupLayout hides the duration block.
 * After the base class fills the shared parts, setNews loads the media's audio picture into the
 * left image with a small default placeholder.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

public class NewsListAudio extends NewsListItem {

    @BindView(R.id.tv_news_list_duration)
    TextView mTvDuration;
    @BindView(R.id.ll_news_list_duration)
    View mDurationView;
    @BindView(R.id.iv_news_list_left_image)
    ImageView mIvLeftImage;

    @Override
    protected int layoutId() {
        return R.layout.layout_news_left_image;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // super.setupLayout runs first, so the base setup is complete before the duration block is
        // hidden.
        mDurationView.setVisibility(View.GONE);
    }

    @Override
    public void setNews(UINews news, String highlightText, int flags) {
        super.setNews(news, highlightText, flags);

        UINewsMedia media = news.getMedias();
        media.getFirstAudio();
        ImageLoadKits.loadImage(rootView.getContext(), media.getAudioPic(),
                mIvLeftImage, R.drawable.def_small, true);
    }

}
