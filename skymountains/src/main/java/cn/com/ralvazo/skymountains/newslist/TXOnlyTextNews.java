/*
 * Text-only news item view built on OnlyTextNews. It uses its own layout and margin_2 padding on
 * every side, and changes the title so long titles can wrap over many lines at a size of 16.
 * TXNewsViewAdapter creates it for view type 4101.
 */
package cn.com.ralvazo.skymountains.newslist;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.ralvazo.jinyunechuang.widget.news.OnlyTextNews;
import cn.com.ralvazo.skymountains.R;

public class TXOnlyTextNews extends OnlyTextNews {
    public TXOnlyTextNews(Context context) {
        super(context);
    }

    public TXOnlyTextNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXOnlyTextNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TXOnlyTextNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ts_news_only_text;
    }

    @Override
    protected void setupLayout(Context context) {
        super.setupLayout(context);
        // These calls come after super.setupLayout, so the padding and the title settings replace
        // what the base setup applied.
        setPadding(getResources().getDimensionPixelSize(R.dimen.margin_2),
                getResources().getDimensionPixelSize(R.dimen.margin_2),
                getResources().getDimensionPixelSize(R.dimen.margin_2),
                getResources().getDimensionPixelSize(R.dimen.margin_2)
        );
        // A limit of 100 lines lets the title wrap rather than being cut off early.
        mTvNewsTitle.setMaxLines(100);
        // TextView.setTextSize(float) takes scaled pixels, so this is 16sp and follows the user's
        // font scale.
        mTvNewsTitle.setTextSize(16);
    }
}
