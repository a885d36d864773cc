/*
 * Big-image news item view built on SingleImageNews. It sizes the image to the screen width less
 * the side margins at a fixed 750:348 ratio. On each update it shows and loads the picture, or
 * hides the image and cancels its load when the news has no picture URL. TXNewsViewAdapter creates
 * it for view type 4097.
 */
package cn.com.ralvazo.skymountains.newslist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.com.ralvazo.jinyunechuang.widget.news.SingleImageNews;
import cn.com.ralvazo.skymountains.R;

public class TXSingleImageNews extends SingleImageNews {

    /**
     * Card container found by id in setupLayout. updateContent adjusts its top padding, so
     * setupLayout must run first.
     */
    protected View mCardView;

    public TXSingleImageNews(Context context) {
        super(context);
    }

    public TXSingleImageNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXSingleImageNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TXSingleImageNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tx_news_big_iamge;
    }

    @Override
    protected void setupLayout(Context context) {
        super.setupLayout(context);
        mCardView = this.findViewById(R.id.lilay_card);
        // Image width is the screen width minus margin_2 on each side.
        mIvImage.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.margin_2) * 2;
        // Integer arithmetic keeps a 750:348 ratio. For example, a width of 1000 gives
        // 1000*348/750 = 464.
        mIvImage.getLayoutParams().height = mIvImage.getLayoutParams().width * 348 / 750;
    }

    @Override
    public void updateContent() {
        // With no news the view is left exactly as it was, and even the base update is skipped.
        if (null == mNews) {
            return;
        }
        super.updateContent();
        String picUrl = NewsKits.getPicUrl(mNews, 1);
        if (TextUtils.isEmpty(picUrl)) {
            // Without a picture the image is hidden and any pending load into it is cancelled, so
            // a recycled view does not show an older item's image. The card gets a 0.5dp top
            // padding.
            mCardView.setPadding(mCardView.getPaddingLeft(), UIKits.dip2Px(getContext(), 0.5f), mCardView.getPaddingRight(), mCardView.getPaddingBottom());
            mIvImage.setVisibility(GONE);
            ImageLoadKits.cancelImageView(getContext(),mIvImage);
        } else {
            // With a picture the card's top padding goes back to zero, undoing the no-picture case
            // on a recycled view.
            mCardView.setPadding(mCardView.getPaddingLeft(), 0, mCardView.getPaddingRight(), mCardView.getPaddingBottom());
            mIvImage.setVisibility(VISIBLE);
            // The image URL is built from the layout width and height set in setupLayout, and
            // default_big_image is passed as the fallback drawable.
            ImageLoadKits.loadImage(getContext(), CommonUtils.getImageUrl(picUrl, mIvImage.getLayoutParams().width, mIvImage.getLayoutParams().height), mIvImage, R.drawable.default_big_image, true);
        }
    }
}
