/*
 * Provides a list footer that inflates layout_load_more once and implements
 * ILoadMoreViewFactory.ILoadMoreView. Among the state callbacks, only showFail installs a click
 * listener, and its tap asks this class's LoadMoreDelegate to load again. showNormal, showLoading
 * and showNoMore remove the listener, so the footer is clickable only after a failure.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import cn.com.ralvazo.easymakeapp.R;

import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;

public class LoadMoreView extends LinearLayout implements AbsListView.OnScrollListener, ILoadMoreViewFactory.ILoadMoreView {
    LoadMoreDelegate loadMoreDelegate;

    public LoadMoreView(Context context) {
        super(context);
        init(context, null);
    }

    public LoadMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Shared by every constructor; skips inflation when the view already has children, so repeated
     * calls do not add a second copy of the layout.
     */
    void init(Context context, AttributeSet attrs) {
        if (getChildCount() > 0) {
            return;
        }
        View.inflate(context, R.layout.layout_load_more, this);
    }

    @Override
    public void init(ILoadMoreViewFactory.FootViewAdder footViewAdder, OnClickListener onClickListener) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void showNormal() {
        setOnClickListener(null);
    }

    @Override
    public void showLoading() {
        setOnClickListener(null);
    }

    @Override
    public void showFail(Exception exception) {
        // A tap retries through the delegate; with no delegate set, the tap does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreDelegate != null) {
                    loadMoreDelegate.loadMore();
                }
            }
        });
    }

    @Override
    public void showNoMore() {
        setOnClickListener(null);
    }

    @Override
    public void setFooterVisibility(boolean isVisibility) {

    }

    /**
     * This LoadMoreDelegate is separate from LoadMoreHolder's and needs only loadMore.
     */
    public void setLoadMoreDelegate(LoadMoreDelegate loadMoreDelegate) {
        this.loadMoreDelegate = loadMoreDelegate;
    }

    public interface LoadMoreDelegate {
        void loadMore();
    }
}
