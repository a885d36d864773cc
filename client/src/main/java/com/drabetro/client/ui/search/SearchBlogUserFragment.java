/*
 * Shows a paged list of blog users that match a search keyword and lets the user follow or
 * unfollow them. The arguments supply the keyword and a category whose key becomes the search
 * type; the activity-scoped SearchViewModel supplies search type and time range for every request.
 * Refresh resets pageNo to 1, load-more reuses the current pageNo, and searchResult replaces the
 * list on page 1 or appends otherwise before advancing pageNo. A follow tap stores the row
 * position, shows a progress dialog and calls the presenter, and followResult later updates the
 * row at that stored position.
 */
package com.drabetro.client.ui.search;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.model.BlogEntity;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.SearchEntity;
import com.drabetro.client.databinding.FragmentSearchBinding;
import com.drabetro.client.ui.search.adapter.BlogUserSearchAdapter;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.refresh.CustomRefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SearchBlogUserFragment extends BaseMvpFragment<FragmentSearchBinding, SearchContract.ISearchPresenter>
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
    private String type;

    private BlogUserSearchAdapter mAdapter;
    private SearchViewModel viewModel;
    /**
     * Row whose follow request is pending, read back in followResult; a second tap before the
     * reply overwrites it.
     */
    private int currentFollowPos;
    private Dialog loadDialog;

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {

            searchCategory = (MenuEntity) bundle.getSerializable("searchCategory");
            keyword = bundle.getString("keyword");
            type = searchCategory != null ? searchCategory.key : "";
        }
        loadDialog = DialogUtils.getInstance(activity).createProgressDialog(null);
        // Scoped to the activity, so this fragment reads the same view model instance as the
        // activity and any sibling fragment that asks for it the same way.
        viewModel = new ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(SearchViewModel.class);
    }

    @Override
    protected SearchContract.ISearchPresenter createPresenter() {
        return new SearchPresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();

        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        mAdapter = new BlogUserSearchAdapter(R.layout.attention_item_view);
        mAdapter.setKeyword(keyword);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(mAdapter);

        viewBinding.loadingView.setLoadingLayout();
        // Retry from the loading view. The lambda parameter shadows the field, so the request uses
        // this.type explicitly.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.newSearch(pageNo, pageSize, this.type, keyword, viewModel.getSearchType(), viewModel.getTimeRange());
        });
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) -> {
            int id = view.getId();
            if (id == R.id.tvAttention) {
                follow(position);
            }
        });

        mAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) ->
                ActivityUtils.startBlogHomePageActivity(activity, new Intent(), mAdapter.getItem(position).id));

        // First search, with pageNo still 1.
        mPresenter.newSearch(pageNo, pageSize, this.type, keyword, viewModel.getSearchType(), viewModel.getTimeRange());
    }

    /**
     * 关注
     * @param position
     */
    private void follow(int position) {
        // A user who is not logged in is sent to login, with no dialog shown and no position
        // stored.
        if (!AccountUtils.isLogin(activity)) {
            mPresenter.login();
            return;
        }
        loadDialog.show();
        currentFollowPos = position;
        BlogEntity entity = mAdapter.getItem(position);
        // The row's current isFollow flag decides whether this tap cancels or creates the follow.
        if (entity.isFollow) {
            //取关
            mPresenter.follow(BlogRequest.TYPE_CANCEL_FOLLOW,entity.id);
        } else {
            // 关注
            mPresenter.follow(BlogRequest.TYPE_FOLLOW,entity.id);
        }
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
        mPresenter.newSearch(pageNo, pageSize, type, keyword, viewModel.getSearchType(), viewModel.getTimeRange());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        mPresenter.newSearch(pageNo, pageSize, type, keyword, viewModel.getSearchType(), viewModel.getTimeRange());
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
        if (result == null || result.followMps == null || result.followMps.size() == 0) {
            if (pageNo == 1) {
                viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT, R.string.search_no_result, 0);
            }
            return;
        }

        viewBinding.loadingView.setLoadSuccessLayout();
        if (pageNo == 1) {
            mAdapter.setList(result.followMps);
        } else {
            mAdapter.addData(result.followMps);
        }

        // Example: with count 45 and pageSize 20, pages 1 to 3 fill the adapter with 20, 40 and
        // then 45 items; 45 equals count, so the footer switches to no-more-data.
        if (result.count == mAdapter.getItemCount()) {
            updateNoMoreDataHint();
            viewBinding.smartRefreshLayout.setNoMoreData(true);
        }
        pageNo++;
    }

    @Override
    public void followResult(int type, boolean result) {
        // The dialog is closed whether the request succeeded or not.
        loadDialog.cancel();
        if (result) {
            //关注返回
            BlogEntity entity = mAdapter.getItem(currentFollowPos);
            // The reply's type, not the old flag, sets the new state, so a follow reply marks the
            // row followed and any other type clears it.
            entity.isFollow = type == BlogRequest.TYPE_FOLLOW;
            CustomToastUtils.showCenterScreen(activity, getString(entity.isFollow ?
                    R.string.follow_success : R.string.cancel_follow_success));
            mAdapter.setData(currentFollowPos, entity);
        }
    }
}
