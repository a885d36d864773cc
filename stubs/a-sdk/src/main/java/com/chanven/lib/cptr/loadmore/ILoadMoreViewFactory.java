// Stand-in for chanven CommonPullToRefresh (com.chanven.lib.cptr): makes the load-more footer of a list.
package com.chanven.lib.cptr.loadmore;

import android.view.View;

public interface ILoadMoreViewFactory {
    ILoadMoreView madeLoadMoreView();

    interface ILoadMoreView {
        /**
         * Adds the footer view through footViewAdder; onClickListener asks for the next page.
         */
        void init(FootViewAdder footViewAdder, View.OnClickListener onClickListener);

        void showNormal();

        void showLoading();

        void showFail(Exception exception);

        void showNoMore();

        void setFooterVisibility(boolean isVisibility);
    }

    interface FootViewAdder {
        /**
         * The list the footer goes under.
         */
        View getContentView();

        View addFootView(View view);
    }
}
