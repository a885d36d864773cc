// Stand-in for chanven CommonPullToRefresh (com.chanven.lib.cptr): the default footer, one line of text that is tapped to load more.
package com.chanven.lib.cptr.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DefaultLoadMoreViewFooter implements ILoadMoreViewFactory {

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new LoadMoreView();
    }

    private static class LoadMoreView implements ILoadMoreView {
        private TextView footer;
        private View.OnClickListener onClickListener;

        @Override
        public void init(FootViewAdder footViewAdder, View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            // One TextView takes the place of the library's inflated footer layout, which also
            // shows a progress spinner while loading.
            footer = new TextView(footViewAdder.getContentView().getContext());
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * footer.getResources().getDisplayMetrics().density);
            footer.setPadding(0, padding, 0, padding);
            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footViewAdder.addFootView(footer);
        }

        @Override
        public void showNormal() {
            footer.setText("点击加载更多");
            footer.setOnClickListener(onClickListener);
        }

        @Override
        public void showLoading() {
            footer.setText("正在加载中...");
            footer.setOnClickListener(null);
        }

        @Override
        public void showFail(Exception exception) {
            footer.setText("加载失败，点击重新加载");
            footer.setOnClickListener(onClickListener);
        }

        @Override
        public void showNoMore() {
            footer.setText("已经加载完毕");
            footer.setOnClickListener(null);
        }

        @Override
        public void setFooterVisibility(boolean isVisibility) {
            footer.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }
}
