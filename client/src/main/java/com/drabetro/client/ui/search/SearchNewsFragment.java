/*
 * Shows one category's search results as a paged list with pull-to-refresh and load-more. The
 * category key and keyword come from the fragment arguments. The sort order is read from the
 * SearchViewModel owned by the host activity, so it follows the sort chosen there. Each request
 * uses pageNo, which searchResult advances after every non-empty page and onRefresh resets to 1;
 * page 1 replaces the list and later pages are appended. Read items are remembered in
 * SharedPreferences under the post id plus isRed and are restored when results arrive.
 */
package com.drabetro.client.ui.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabetro.client.base.BaseMvpFragment;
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

public class SearchNewsFragment extends BaseMvpFragment<FragmentSearchBinding, SearchContract.ISearchPresenter> implements OnRefreshLoadMoreListener, SearchContract.ISearchView {
    /**
     * Next page to request; it starts at 1 and is advanced only by a non-empty result.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private NewsMultiAdapter mAdapter;
    private String contentType;
    private String keyword;
    private MenuEntity searchCategory;
    private SearchViewModel viewModel;

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchCategory = (MenuEntity) bundle.getSerializable("searchCategory");
            keyword = bundle.getString("keyword");
            // A missing category gives an empty content type.
            contentType = searchCategory != null ? searchCategory.key : "";
        }
        // Uses the activity as owner, so this is the activity's view model instance rather than
        // one local to the fragment.
        viewModel =new ViewModelProvider(
                activity,
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                        activity.getApplication()
                )
        ).get(SearchViewModel.class);
    }

    /**
     * 初始化Presenter
     *
     * @return
     */
    @Override
    protected SearchContract.ISearchPresenter createPresenter() {
        return new SearchPresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Lets the footer stay with the content once no more data has been set.
        viewBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        mAdapter = new NewsMultiAdapter("", -1, false, false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsItemEntity newsItemEntity = mAdapter.getItem(position);
            // Marks the item read both in preferences, so later result lists restore the flag, and
            // on the object, so the row redraws now.
            SharedPreferencesHelper.getInstance(activity).saveKey(newsItemEntity.postId + "isRed", true);
            newsItemEntity.isRed = true;
            mAdapter.notifyItemChanged(position);
            // Collects every article and audio item in the current list, including the clicked one
            // if it matches, and attaches them to the clicked item for the detail screen.
            List<NewsItemEntity> voiceList = new ArrayList<>();
            List<NewsItemEntity> list = mAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if ("article".equals(list.get(i).contentType) || "audio".equals(list.get(i).contentType)) {
                    voiceList.add(list.get(i));
                }
            }
            newsItemEntity.voiceList = voiceList;
            // Album entries get cposition -1 before the detail screen opens.
            if ("audio_album".equals(newsItemEntity.contentType))
                newsItemEntity.cposition = -1;
            Intent intent = new Intent();
            ActivityUtils.startDetailActivity(activity, intent, newsItemEntity);
        });
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(mAdapter);
        viewBinding.loadingView.setLoadingLayout();
        // Retry sends the request again for the current page.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            mPresenter.newSearch(pageNo, pageSize, contentType, keyword, getState());
        });
        // First request once the view is ready.
        mPresenter.newSearch(pageNo, pageSize, contentType, keyword, getState());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo already points past the last loaded page, so this fetches the next one.
        mPresenter.newSearch(pageNo, pageSize, contentType, keyword, getState());
    }

    private int getState() {
        return SearchActivity.Newest.equals(viewModel.getMostRelevantState().getValue())
                ? 1
                : 0;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list instead of being appended.
        pageNo = 1;
        mPresenter.newSearch(pageNo, pageSize, contentType, keyword, getState());
    }

    @Override
    public void getHotWordsResult(List<String> hotWords) {

    }

    @Override
    public void searchResult(SearchEntity searchEntity) {
        // An empty page shows the no-content view only when it is the first page. A later empty
        // page leaves the loaded list as it is and pageNo unchanged.
        if (searchEntity == null || searchEntity.result == null || searchEntity.result.size() == 0) {
            //show nodata
            if (pageNo == 1)
                viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
            return;
        }
        viewBinding.loadingView.setLoadSuccessLayout();
        List<NewsItemEntity> list = searchEntity.result;
        for (int i = 0; i < list.size(); i++) {
            // Restores the read flag saved by the click handler.
            if (SharedPreferencesHelper.getInstance(activity).getKeyBooleanValue(list.get(i).postId + "isRed", false))
                list.get(i).isRed = true;
        }
        if (pageNo == 1) {
            mAdapter.setList(list);
        } else {
            mAdapter.addData(list);
        }
        // Stops load-more once the list holds exactly the total count. Example: count 45 with
        // pages of 20 gives 20, then 40, then 45 items, and the third page sets no more data.
        if (searchEntity.count == mAdapter.getItemCount()) {
            viewBinding.smartRefreshLayout.setNoMoreData(true);
        }
        pageNo++;
    }

    @Override
    public void followResult(int position, boolean followState) {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the load-more and the refresh animation, so whichever one started the request
        // is closed.
        viewBinding.smartRefreshLayout.finishLoadMore();
        viewBinding.smartRefreshLayout.finishRefresh();
    }
}
