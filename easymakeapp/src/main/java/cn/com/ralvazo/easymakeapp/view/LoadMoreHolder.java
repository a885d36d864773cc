/*
 * Watches list scrolling and asks a LoadMoreDelegate for the next page once the last item comes
 * into view; it also holds a LoadMoreView built from the same context.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.widget.AbsListView;

public class LoadMoreHolder implements AbsListView.OnScrollListener {
    public LoadMoreView loadMoreView;
    LoadMoreDelegate loadMoreDelegate;

    public LoadMoreHolder(Context context) {
        loadMoreView = new LoadMoreView(context);
    }

    public void setLoadMoreDelegate(LoadMoreDelegate loadMoreDelegate) {
        this.loadMoreDelegate = loadMoreDelegate;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The isLoading check stops repeated scroll callbacks from requesting the same page again;
        // with no delegate nothing loads.
        if (loadMoreDelegate != null && loadMoreDelegate.haveMore() && !loadMoreDelegate.isLoading()) {
            // Example: first 10, 5 visible and 15 total gives 15 >= 15, so loading starts; an
            // empty list (0 + 0 >= 0) also triggers it while haveMore is true.
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                loadMoreDelegate.loadMore();
            }
        }
    }

    public interface LoadMoreDelegate {
        boolean isLoading();

        boolean haveMore();

        void loadMore();
    }
}
