/*
 * Shows combined search results for one keyword and category: a single account search and a paged
 * news search run together, and both answer through searchResult. A response that carries
 * followMps becomes one component row pinned at index 0. News responses fill or extend the list
 * below that row. Refresh and load more request only news pages, driven by pageNo. The sort order
 * comes from a SearchViewModel shared at activity scope.
 */
package com.drabetro.client.ui.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.data.model.HighLightEntity;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.SearchEntity;
import com.drabetro.client.databinding.FragmentSearchBinding;
import com.drabetro.client.ui.news.NewsMultiAdapter;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.common.SharedPreferencesHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OaSearchFragment extends BaseMvpFragment<FragmentSearchBinding, SearchContract.ISearchPresenter>
        implements OnRefreshLoadMoreListener, SearchContract.ISearchView {

    private MenuEntity searchCategory;
    private String keyword;

    /**
     * pageNo is the next news page to request and only grows after a non-empty page arrives;
     * oaPageNo is used once, for the account search in afterInitView.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int oaPageNo = 1;

    private NewsMultiAdapter mAdapter;

    private String contentType;
    private SearchViewModel viewModel;


    @Override
    protected SearchContract.ISearchPresenter createPresenter() {
        return new SearchPresenter(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.searchCategory = (MenuEntity) bundle.getSerializable("searchCategory");

            keyword = bundle.getString("keyword");
            // contentType becomes "" when no category was passed, and stays null if there were no
            // arguments at all.
            contentType = searchCategory != null ? searchCategory.key : "";
        }

        // Scoped to the activity, so the sort state is the one other fragments of that activity
        // see.
        viewModel = new ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()))
                .get(SearchViewModel.class);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();

        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        viewBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        mAdapter = new NewsMultiAdapter("", -1, false, false);
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            NewsItemEntity item = mAdapter.getItem(position);
            // The read flag is stored under postId plus "isRed", the same key searchResult checks
            // to restore read marks on later pages.
            SharedPreferencesHelper.getInstance(activity)
                    .saveKey(item.postId + "isRed", true);
            item.isRed = true;
            mAdapter.notifyItemChanged(position);

            // The detail screen gets a list of only the article and audio items from the whole
            // adapter, for playing them in sequence.
            List<NewsItemEntity> tmplist = new ArrayList<>();
            List<NewsItemEntity> list = mAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if ("article".equals(list.get(i).contentType) ||
                        "audio".equals(list.get(i).contentType)) {
                    tmplist.add(list.get(i));
                }
            }
            item.voiceList = tmplist;
            if ("audio_album".equals(item.contentType)) {
                item.cposition = -1;
            }
            ActivityUtils.startDetailActivity(activity, new Intent(), item);
        });

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(mAdapter);
        viewBinding.loadingView.setLoadingLayout();

        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.newSearch(pageNo, pageSize, contentType, keyword, getState());
        });

        // Both requests start together, and their answers can come back in either order;
        // searchResult keeps the component row first in both cases.
        mPresenter.oaSearch(oaPageNo, pageSize, keyword, getState());
        mPresenter.newSearch(pageNo, pageSize, contentType, keyword, getState());
    }

    private int getState() {
        String searchState = viewModel.getMostRelevantState().getValue();
        // "Newest" maps to 1, and any other value, null included, maps to 0.
        return "Newest".equals(searchState) ? 1 : 0;
    }

    @Override
    public void searchResult(SearchEntity result) {
        // A response with followMps is treated only as the component row, and its result list is
        // not read. Its keyword list holds the current keyword.
        if (result != null && result.followMps != null && result.followMps.size() > 0) {
            viewBinding.loadingView.setLoadSuccessLayout();
            NewsItemEntity componentItem = new NewsItemEntity();
            componentItem.followMps = result.followMps;
            componentItem.highlight = new HighLightEntity();
            componentItem.highlight.contentKeywords = new ArrayList<>();
            componentItem.highlight.contentKeywords.add(keyword);
            componentItem.contentType = "oa_search_component";
            mAdapter.addData(0, componentItem);
            viewBinding.recyclerView.scrollToPosition(0);
            return;
        }
        if (result == null || result.result == null || result.result.size() == 0) {
            // An empty page after the first leaves the list, the no-more state and pageNo as they
            // were.
            if (pageNo == 1) {
                viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            }
        } else {
            viewBinding.loadingView.setLoadSuccessLayout();
            List<NewsItemEntity> newsList = result.result;
            for (int i = 0; i < newsList.size(); i++) {
                // Items opened earlier in any session are marked read from SharedPreferences
                // before they are shown.
                boolean isRead = SharedPreferencesHelper.getInstance(activity)
                        .getKeyBooleanValue(newsList.get(i).postId + "isRed", false);
                if (isRead) {
                    newsList.get(i).isRed = true;
                }
            }
            if (pageNo == 1) {
                // If the component row arrived first, it is kept ahead of the first page. Older news
                // items are replaced.
                List<NewsItemEntity> firstPage = new ArrayList<>(newsList);
                if (hasComponentRow()) {
                    firstPage.add(0, mAdapter.getItem(0));
                }
                mAdapter.setList(firstPage);
            } else {
                mAdapter.addData(newsList);
            }
            // The component row is left out so the total is compared with news items only. For
            // example, with count 45 and a page size of 20, pages of 20, 20 and 5 give 45 and end
            // loading; with the row present, 46 items minus 1 still gives 45.
            int newsCount = mAdapter.getItemCount() - (hasComponentRow() ? 1 : 0);
            if (result.count == newsCount) {
                viewBinding.smartRefreshLayout.setNoMoreData(true);
            }
            pageNo++;
        }
    }

    private boolean hasComponentRow() {
        return mAdapter.getItemCount() > 0
                && "oa_search_component".equals(mAdapter.getItem(0).contentType);
    }

    @Override
    public void getHotWordsResult(List<String> result) {

    }

    @Override
    public void hideLoading() {
        // Both spinners are stopped whichever action started the request.
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.newSearch(pageNo, pageSize, contentType, keyword, getState());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only the news search runs again; the component row survives because the first page keeps
        // it.
        pageNo = 1;
        mPresenter.newSearch(pageNo, pageSize, contentType, keyword, getState());
    }

    @Override
    public void followResult(int position, boolean isFollow) {

    }
}
