/*
 * Shows post search results in a two-column grid, paged through the presenter, and opens a detail
 * screen when an item is tapped. Refresh resets pageNo to 1, load-more reuses it, and searchResult
 * replaces the list on page 1 or appends otherwise, then advances pageNo. The fragment registers
 * with the default EventBus in initData and unregisters in onDestroy. While registered it patches
 * loaded items in place when follow, like or collect state changes, matching by author or post id,
 * and redraws only the affected row.
 */
package com.drabetro.client.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.SearchEntity;
import com.drabetro.client.databinding.FragmentBlogVideoSearchBinding;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.event.CollectEvent;
import com.drabetro.client.event.LikeEvent;
import com.drabetro.client.ui.search.adapter.BlogVideoSearchAdapter;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.refresh.CustomRefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchBlogVideoFragment extends BaseMvpFragment<FragmentBlogVideoSearchBinding, SearchContract.ISearchPresenter>
        implements OnRefreshLoadMoreListener, SearchContract.ISearchView {
    /**
     * Next page to request: it starts at 1, goes back to 1 on refresh, and advances only after a
     * non-empty result.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    private String keyword;

    private MenuEntity searchCategory;
    /**
     * The category key, or an empty string when the arguments carry no category.
     */
    private String contentType;

    private BlogVideoSearchAdapter mAdapter;
    private SearchViewModel viewModel;

    @Override
    protected void initData() {
        super.initData();
        // Registered here so the event handlers below receive events; onDestroy undoes this.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {

            searchCategory = (MenuEntity) bundle.getSerializable("searchCategory");
            keyword = bundle.getString("keyword");
            contentType = searchCategory != null ? searchCategory.key : "";
        }

        viewModel = new ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(SearchViewModel.class);
    }

    @Override
    protected SearchContract.ISearchPresenter createPresenter() {
        return new SearchPresenter(activity);
    }

    private void openDetail(int position) {
        // Reads the tapped item from the adapter's backing list by position. Only audio_album
        // items have cposition changed; other types pass theirs through unchanged.
        NewsItemEntity newsItemEntity = mAdapter.getData().get(position);
        if ("audio_album".equals(newsItemEntity.contentType)) {
            //audio_album类型需要传cposition=-1进去
            newsItemEntity.cposition = -1;
        }
        ActivityUtils.startDetailActivity(activity, new Intent(), newsItemEntity);
    }


    @Override
    protected void afterInitView() {
        super.afterInitView();

        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Lets the footer stay attached below the content once no more data is flagged.
        viewBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        mAdapter = new BlogVideoSearchAdapter(R.layout.two_column_svideo_item2);
        mAdapter.setKeyword(keyword);
        mAdapter.setOnItemClickListener((@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) -> openDetail(position));

        // Two items per row.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        viewBinding.recyclerView.setAdapter(mAdapter);

        viewBinding.loadingView.setLoadingLayout();
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            // Retry goes through autoRefresh, which calls onRefresh, so the request restarts from
            // page 1 with the refresh header shown.
            viewBinding.smartRefreshLayout.autoRefresh();

        });

        // First search, with pageNo still 1.
        mPresenter.newSearch(pageNo, pageSize, contentType, keyword, viewModel.getSearchType(), viewModel.getTimeRange());

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page that searchResult last advanced pageNo to.
        mPresenter.newSearch(pageNo, pageSize, contentType, keyword, viewModel.getSearchType(), viewModel.getTimeRange());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts paging; searchResult will replace the list because pageNo is 1.
        pageNo = 1;
        mPresenter.newSearch(pageNo, pageSize, contentType, keyword, viewModel.getSearchType(), viewModel.getTimeRange());
    }

    /**
     * Sets the footer's no-more-data text for the current time range, but only when the footer is
     * the custom type.
     */
    private void updateNoMoreDataHint() {
        RefreshFooter refreshFooter = viewBinding.smartRefreshLayout.getRefreshFooter();
        if (refreshFooter instanceof CustomRefreshFooter) {
            ((CustomRefreshFooter) refreshFooter).setNoMoreDataHint(SearchViewModel.getNoMoreDataHint(activity,
                    viewModel.getTimeRange()));
        }
    }


    @Override
    public void hideLoading() {
        // Both are finished on every call, whichever one was running.
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void getHotWordsResult(List<String> hotWordsEntity) {

    }

    @Override
    public void searchResult(SearchEntity result) {
        // An empty page shows the no-content view only on page 1. A later empty page leaves the
        // list and pageNo as they were.
        if (result == null || result.result == null || result.result.size() == 0) {
            if (pageNo == 1) {
                viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT, R.string.search_no_result, 0);
            }
            return;
        }

        viewBinding.loadingView.setLoadSuccessLayout();
        if (pageNo == 1) {
            mAdapter.setList(result.result);
        } else {
            mAdapter.addData(result.result);
        }

        // Example: with count 30 and pageSize 20, page 1 loads 20 items and page 2 loads 10; 30
        // equals count, so the footer switches to no-more-data.
        if (result.count == mAdapter.getItemCount()) {
            updateNoMoreDataHint();
            viewBinding.smartRefreshLayout.setNoMoreData(true);
        }
        pageNo++;
    }

    @Override
    public void followResult(int type, boolean result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttentionEvent event) {
        // The adapter is null until afterInitView runs, so events that arrive earlier are dropped.
        if (event == null || mAdapter == null) {
            return;
        }

        List<NewsItemEntity> items = mAdapter.getData();
        if (items == null || items.size() == 0) {
            return;
        }
        // The loop does not stop at the first match, so every loaded post by the same author gets
        // the new follow flag.
        for (int i = 0; i < items.size(); i++) {
            NewsItemEntity entity = items.get(i);
            if (entity.mpUserId.equals(event.id)) {
                entity.isFollow = event.isFollow;
                mAdapter.setData(i, entity);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeEvent event) {
        if (event == null || mAdapter == null) {
            return;
        }

        List<NewsItemEntity> items = mAdapter.getData();

        if (items == null || items.size() == 0) {
            return;
        }

        // Stops at the first post with a matching id. The count moves by one toward the new state,
        // so a count of 7 becomes 8 on like or 6 on unlike.
        for (int i = 0; i < items.size(); i++) {
            NewsItemEntity entity = items.get(i);
            if (entity.postId.equals(event.id)) {
                entity.isLiked = event.isLiked;
                if (entity.isLiked) {
                    entity.likeCount++;
                } else {
                    entity.likeCount--;
                }
                mAdapter.setData(i, entity);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectEvent event) {
        if (event == null || mAdapter == null) {
            return;
        }

        List<NewsItemEntity> items = mAdapter.getData();
        if (items == null || items.size() == 0) {
            return;
        }

        // Stops at the first post with a matching id. The count moves by one toward the new state,
        // so a count of 3 becomes 4 on collect or 2 on uncollect.
        for (int i = 0; i < items.size(); i++) {
            NewsItemEntity entity = items.get(i);
            if (entity.postId.equals(event.id)) {
                entity.isCollect = event.isCollect;
                if (entity.isCollect) {
                    entity.collectCount++;
                } else {
                    entity.collectCount--;
                }
                mAdapter.setData(i, entity);
                return;
            }
        }
    }

}
