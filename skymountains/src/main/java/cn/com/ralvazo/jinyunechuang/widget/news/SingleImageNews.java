/*
 * Shows one news picture across the full screen width. setupLayout sizes the image view once from
 * the screen width, and updateContent then chooses a picture URL from mNews and passes it to
 * ImageLoadKits together with a default drawable. The picture chosen is the first one of type 1,
 * or else the first in the list.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;

import java.text.SimpleDateFormat;
import java.util.List;

public class SingleImageNews extends NewsItemView {

    protected ImageView mIvImage;
    protected TextView mTvTitle;
    protected TextView mTvTime;

    private View mBadgeView;

    public SingleImageNews(Context context) {
        super(context);
    }

    public SingleImageNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleImageNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SingleImageNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_big_image;
    }

    @Override
    protected void setupLayout(Context context) {
        // The full screen width in pixels is used, not the parent's measured width. The height
        // below multiplies before it divides, so the integer result is truncated only once.
        int width = getResources().getDisplayMetrics().widthPixels;
        mIvImage = (ImageView) findViewById(R.id.iv_news_image);
        mIvImage.getLayoutParams().width = width;
        // The image height is 330/750 of the screen width. A 1080 px wide screen gives 356400 /
        // 750 = 475 px.
        mIvImage.getLayoutParams().height = width * 330 / 750;

    }

    @Override
    public void updateContent() {
        // A null news returns without touching the image view, so it keeps whatever it showed
        // before.
        if (mNews != null) {
            List<News.Pic> pics = mNews.getPics();
            String imageUrl = null;
            if (pics != null && !pics.isEmpty()) {
                for (News.Pic p : pics) {
                    // A picture of type 1 is preferred. Without one, the first picture in the list
                    // is used.
                    if (News.PIC_TYPE_BIG == p.getPicType()) {
                        imageUrl = p.getPicUrl();
                        break;
                    }
                }
                // This is reached only when the list is non-empty and holds no type-1 picture, so
                // index 0 exists.
                if (imageUrl == null) {
                    imageUrl = pics.get(0).getPicUrl();
                }
            }
            // imageUrl is still null when pics is null or empty, and that null is passed on
            // unchanged.
            ImageLoadKits.loadImage(getContext(), imageUrl, mIvImage, R.drawable.default_big_image, true);
        }
    }

    /**
     * A new formatter on every call, using the default locale.
     */
    public SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
}
