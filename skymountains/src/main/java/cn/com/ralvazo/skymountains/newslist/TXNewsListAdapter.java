/*
 * RecyclerView adapter that wraps each news item view in a vertical white LinearLayout and may add
 * a thin divider below it. NewsItemView.createNewsView builds the inner view for the view type.
 * MyHolder keeps that inner view so getNewsView can return it apart from the wrapper. showLine,
 * fixed at construction, decides whether dividers are drawn.
 */
package cn.com.ralvazo.skymountains.newslist;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsHolder;
import cn.com.ralvazo.jinyunechuang.ui.NewsListAdapter;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;
import cn.com.ralvazo.skymountains.R;

public class TXNewsListAdapter extends NewsListAdapter {
    /**
     * True by default; only the second constructor can turn dividers off.
     */
    boolean showLine = true;

    public TXNewsListAdapter(Activity activity, NewsItemView.NewsDelegate newsDelegate) {
        super(activity, newsDelegate);
    }

    /**
     * This constructor passes null to the base as the news delegate.
     */
    public TXNewsListAdapter(Activity activity, boolean showLine) {
        super(activity, null);
        this.showLine = showLine;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewsItemView newsView = NewsItemView.createNewsView(mActivity, viewType);
        RecyclerView.ViewHolder viewHolder = null;
        // When no view exists for the type, an empty anonymous holder is returned instead of null.
        // It is not a MyHolder, so it exposes no news view.
        if (null == newsView) {
            viewHolder = new RecyclerView.ViewHolder(new View(mActivity)) {
            };
        } else {

            LinearLayout itemView = new LinearLayout(mActivity);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setBackgroundColor(Color.WHITE);
            itemView.addView(newsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // View type 4105 never gets a divider, even when showLine is true.
            if (4105 != viewType && showLine) {
                View line = new View(mActivity);
                line.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.day_base_line));
                // The divider is 0.5dp converted to pixels and inset by margin_2 on both sides, so
                // it does not reach the item's edges.
                LinearLayout.LayoutParams newsMarginParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIKits.dip2Px(mActivity, 0.5f));
                newsMarginParam.leftMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.margin_2);
                newsMarginParam.rightMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.margin_2);
                itemView.addView(line, newsMarginParam);
            }

            // The holder's itemView is the wrapper layout, so the inner NewsItemView is passed on
            // separately for getNewsView.
            viewHolder = new MyHolder(itemView, newsView);
        }

        return viewHolder;
    }

    /**
     * Holder that pairs the wrapper row with the NewsItemView it contains.
     */
    class MyHolder extends NewsHolder {

        NewsItemView newsItemView;

        public MyHolder(View itemView, NewsItemView newsView) {
            super(itemView);
            this.newsItemView = newsView;
        }

        @Override
        public NewsItemView getNewsView() {
            return newsItemView;
        }
    }
}
