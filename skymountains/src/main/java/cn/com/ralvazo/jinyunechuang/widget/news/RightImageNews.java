/*
 * Shows a news item whose picture sits on the right, with an optional video duration badge.
 * setupLayout() pads the item and finds the image and duration views. updateContent() takes the
 * first picture of the small type and shows the badge only under narrow conditions.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;

import java.util.List;

public class RightImageNews extends NewsItemView {

    /**
     * Protected so subclasses using other layouts can reach the same views; mVideoTimeView may be
     * absent, which updateContent() checks for.
     */
    protected ImageView mIvIcon;
    protected View mVideoTimeView;
    protected TextView mTvVideoTime;

    public RightImageNews(Context context) {
        super(context);
    }

    public RightImageNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightImageNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RightImageNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_right_image;
    }

    @Override
    protected void setupLayout(Context context) {
        setPadding(getResources().getDimensionPixelSize(R.dimen.margin_3),
                getResources().getDimensionPixelSize(R.dimen.margin_3),
                getResources().getDimensionPixelSize(R.dimen.margin_3),
                getResources().getDimensionPixelSize(R.dimen.margin_3));
        mIvIcon = (ImageView) findViewById(R.id.iv_news_image);
        mVideoTimeView = findViewById(R.id.lilay_duration);
        mTvVideoTime = (TextView) findViewById(R.id.tv_duration);
    }

    @Override
    public void updateContent() {
        if (mNews != null) {
            List<News.Pic> pics = mNews.getPics();
            String imageUrl = null;
            // Video news is recognised only by these two newsType codes; any other type never
            // shows the duration badge.
            boolean isVideoNews = TextUtils.equals("170000", mNews.getNewsType())
                    || TextUtils.equals("190000", mNews.getNewsType());
            int picType = News.PIC_TYPE_SMALL;
            // Takes the first picture whose type equals PIC_TYPE_SMALL. If none matches, imageUrl
            // stays null and the loader is still called with the default small-image placeholder.
            if (pics != null && !pics.isEmpty()) {
                for (News.Pic p : pics) {
                    if (picType == p.getPicType()) {
                        imageUrl = p.getPicUrl();
                        break;
                    }
                }
            }
            ImageLoadKits.loadImage(getContext(), imageUrl, mIvIcon, R.drawable.default_small_image, true);
            // The badge is hidden first on every update, because a reused item view may still show
            // it from an earlier news item.
            if (mVideoTimeView != null) {
                mVideoTimeView.setVisibility(View.GONE);
                // The badge appears only when mMode is 1, the item is video news and it has at
                // least one video; the first video's duration is formatted for display.
                if (1 == mMode && isVideoNews) {
                    List<News.Video> videos = mNews.getVideos();
                    if (videos != null && !videos.isEmpty()) {
                        mVideoTimeView.setVisibility(View.VISIBLE);
                        News.Video video = videos.get(0);
                        mTvVideoTime.setText(CommonUtils.formatDuration(video.getVideooDuration()));
                    }
                }
            }
        }
    }
}
