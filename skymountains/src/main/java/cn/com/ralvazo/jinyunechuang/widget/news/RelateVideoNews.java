/*
 * Lays out a related-news item as a video player with a title and a time line beneath it.
 * setupLayout() gives the player a fixed aspect ratio from the screen width. updateContent() feeds
 * the player the first video's URL, loads a thumbnail sized to the player, and sets the title and
 * a time line of publication date plus author.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;

import java.util.List;

/**
 * 相关新闻视频布局
 */
public class RelateVideoNews extends NewsItemView {

    private NewsVideoPlayer videoplayer;
    private TextView mTvTitle;
    private TextView mTvTime;

    public RelateVideoNews(Context context) {
        super(context);
    }

    public RelateVideoNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelateVideoNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RelateVideoNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_relate_video;
    }

    @Override
    protected void setupLayout(Context context) {
        // The same margin_3 dimension is used as padding on all four sides of the item.
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_3);
        setPadding(padding,padding,padding,padding);

        videoplayer = (NewsVideoPlayer) findViewById(R.id.videoplayer);
        // The player height follows a 750:424 width ratio; on a 1080 px screen that is 1080 × 424
        // / 750 = 610 px.
        videoplayer.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 424 / 750;
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTime = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    public void updateContent() {
        if(mNews != null){
            String imageUrl = NewsKits.getPicUrl(mNews, 1);
            List<News.Video> videos = mNews.getVideos();
            String videoUrl = null;
            // Only the first video is used. With no videos the URL stays null and is still passed
            // to setUp().
            if(videos != null && !videos.isEmpty()){
                News.Video video = videos.get(0);
                videoUrl = video.getVideooUrl();
            }
            videoplayer.setUp(videoUrl, 1, mNews.getTitle());
            // The thumbnail URL is requested at screen width × player height, so the image matches
            // the box it fills.
            ImageLoadKits.loadImage(getContext(), 
                    CommonUtils.getImageUrl(imageUrl,getResources().getDisplayMetrics().widthPixels,videoplayer.getLayoutParams().height),
                    videoplayer.thumbImageView, R.drawable.default_video_image, true);
            mTvTitle.setText(mNews.getTitle());
            // The second part of the time line is the account name for isJinyunAcount() items and
            // the news source otherwise, separated from the formatted date by two spaces.
            if (mNews.isJinyunAcount()) {
                mTvTime.setText(CommonUtils.formatTime(mNews.getPubDate())+"  "+mNews.getJcAccountName());
            } else {
                mTvTime.setText(CommonUtils.formatTime(mNews.getPubDate())+"  "+mNews.getSource());
            }
        }
    }

}
