/*
 * Lays out a news item as one full-width picture with a count of its images. setupLayout() fixes
 * the picture size from the screen width. updateContent() either loads the picture or collapses it
 * when there is no URL, then shows the size of the news item's image list.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;

/**
 * 单图多图播放布局
 */
public class SingleMoreImagesNews extends NewsItemView {
    protected ImageView mIvNews;
    protected TextView mTvCount;
    protected View mCardView;

    public SingleMoreImagesNews(Context context) {
        super(context);
    }

    public SingleMoreImagesNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleMoreImagesNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SingleMoreImagesNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_big_more_images;
    }

    @Override
    protected void setupLayout(Context context) {
        int width = getResources().getDisplayMetrics().widthPixels;
        mIvNews = (ImageView) findViewById(R.id.iv_news_image);
        mTvCount = (TextView) findViewById(R.id.tv_news_images_count);
        mCardView = findViewById(R.id.lilay_card);
        // The picture spans the screen at a 750:330 ratio; on a 1080 px screen it is 1080 × 1080 ×
        // 330 / 750 = 1080 × 475 px.
        mIvNews.getLayoutParams().width = width;
        mIvNews.getLayoutParams().height = width * 330 / 750;
    }

    @Override
    public void updateContent() {
        if(mNews != null){
            String imageUrl = NewsKits.getPicUrl(mNews, 1);
            // With no picture URL, the image view is hidden and any pending load on it is
            // cancelled, so a reused view cannot later receive an old picture. The card then gets
            // a 0.5 dp top padding in place of the image.
            if(TextUtils.isEmpty(imageUrl)){
                mCardView.setPadding(mCardView.getPaddingLeft(),UIKits.dip2Px(getContext(),0.5f),
                        mCardView.getPaddingRight(),mCardView.getPaddingBottom());
                mIvNews.setVisibility(View.GONE);
                ImageLoadKits.cancelImageView(getContext(),mIvNews);
            } else {
                // With a URL, the card's top padding is reset to 0 and the image is loaded at
                // exactly the view's fixed size.
                mCardView.setPadding(mCardView.getPaddingLeft(),0,
                        mCardView.getPaddingRight(),mCardView.getPaddingBottom());
                mIvNews.setVisibility(View.VISIBLE);
                ImageLoadKits.loadImage(getContext(),CommonUtils.getImageUrl(imageUrl,mIvNews.getLayoutParams().width,mIvNews.getLayoutParams().height)
                        ,mIvNews,R.drawable.default_big_image,true);
            }
            // A null image list is shown as a count of 0.
            mTvCount.setText(String.valueOf(mNews.getImages() != null ? mNews.getImages().size() : 0));
        }
    }
}
