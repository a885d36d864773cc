/*
 * Left-image news item view that reuses LeftImageNews behaviour but supplies its own layout
 * resource and adds margin_2 padding on all four sides of the item. TXNewsViewAdapter creates it
 * for view types 4099 and 4100.
 */
package cn.com.ralvazo.skymountains.newslist;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.ralvazo.jinyunechuang.widget.news.LeftImageNews;
import cn.com.ralvazo.skymountains.R;

public class TXLeftImageNews extends LeftImageNews {
    public TXLeftImageNews(Context context) {
        super(context);
    }

    public TXLeftImageNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXLeftImageNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TXLeftImageNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The LeftImageNews base asks for this id, so changing it changes which layout this item uses.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_tx_news_left_image;
    }

    @Override
    protected void setupLayout(Context context) {
        // Padding is set only after super.setupLayout returns, so any padding the base sets during
        // setup is replaced by the uniform margin_2 value.
        super.setupLayout(context);
        setPadding(getResources().getDimensionPixelSize(R.dimen.margin_2),
                getResources().getDimensionPixelSize(R.dimen.margin_2),
                getResources().getDimensionPixelSize(R.dimen.margin_2),
                getResources().getDimensionPixelSize(R.dimen.margin_2)
        );
    }
}
