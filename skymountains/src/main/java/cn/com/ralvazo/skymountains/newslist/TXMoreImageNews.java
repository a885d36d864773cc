/*
 * Multi-image news item view built on MoreImageNews with its own layout and margin_2 padding on
 * all four sides. TXNewsViewAdapter creates it for view type 4098, which covers news of type
 * "60000" under the LIMAGE guide style.
 */
package cn.com.ralvazo.skymountains.newslist;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.ralvazo.jinyunechuang.widget.news.MoreImageNews;
import cn.com.ralvazo.skymountains.R;

public class TXMoreImageNews extends MoreImageNews {
    public TXMoreImageNews(Context context) {
        super(context);
    }

    public TXMoreImageNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXMoreImageNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TXMoreImageNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The padding is set here, whenever the base asks for the layout id, not in setupLayout.
     * Moving it must keep it on this view with the same margin_2 value on every side.
     */
    @Override
    protected int getLayoutId() {
        setPadding(getResources().getDimensionPixelSize(R.dimen.margin_2),
                getResources().getDimensionPixelSize(R.dimen.margin_2),
                getResources().getDimensionPixelSize(R.dimen.margin_2),
                getResources().getDimensionPixelSize(R.dimen.margin_2));
        return R.layout.layout_tx_news_more_image;
    }

    /**
     * The padding for this view is applied in getLayoutId, so this override only calls the base
     * setup.
     */
    @Override
    protected void setupLayout(Context context) {
        super.setupLayout(context);
    }
}
