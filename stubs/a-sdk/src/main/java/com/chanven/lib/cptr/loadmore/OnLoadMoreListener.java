// Stand-in for chanven CommonPullToRefresh (com.chanven.lib.cptr): asked for the next page when the list's end is reached.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
