/*
 * Shows paged keyword search results for channels in a ListView, fetching 15 per page through
 * SearchModel. A search starts at cursor "0" and replaces the list, and each later page passes the
 * id of the last channel received and is appended. searchRequest tracks the request in flight, and
 * a new search cancels it. A LoadMoreView footer exists only while the last page was non-empty,
 * and the footer together with no tracked request is what lets scrolling, the footer's delegate or
 * a delayed check fetch the next page. The first search waits until the fragment is visible and
 * has its view.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudUpAdapter;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * 搜索--云上
 */
public class SearchCloudUpFragment extends BaseFragment implements
        AbsListView.OnScrollListener,
        SearchBar.SearchDelegate
{
    /**
     * Stores the initial keywords under "keywords" for setupLayout to read back; putString is
     * called directly on getArguments, so the Bundle must already exist.
     */
    public static SearchCloudUpFragment createFragment(String keywords)
    {
        SearchCloudUpFragment fragment = BaseFragment.newInstance(SearchCloudUpFragment.class,
                "SearchCloudUpFragment");
        fragment.getArguments().putString("keywords", keywords);
        return fragment;
    }

    @BindView(R.id.lv_result) ListView mLvList;
    @BindView(R.id.iv_loading) LoadingImageView mLoading;
    private CloudUpAdapter mAdapter;
    /**
     * Keywords of the running search; they are passed to the adapter and read by searchCloud for
     * every page.
     */
    private String mKeywords;
    /** 当前的关键字 */
    private String mCurKeywords;
    /**
     * True until the first search is issued; setupLayout and setUserVisibleHint both clear it
     * before searching, so the initial query goes out once.
     */
    private boolean needLoad = true;
    /**
     * Paging cursor: the id of the last channel in the latest non-empty page. A new search does
     * not reset it but always requests "0" itself.
     */
    private String mLastId = "0";

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState)
    {
        mKeywords = getArguments().getString("keywords");
        // The adapter outlives view recreation, so it is built once and keeps its rows when the
        // view comes back.
        if (mAdapter == null)
        {
            mAdapter = new CloudUpAdapter(getContext());
            mAdapter.setLightColor(ContextCompat.getColor(getContext(), R.color.high_light_search));
        }
        mLvList.setAdapter(mAdapter);
        mLoading.setClickReloadListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Retry prefers the text currently in the search bar and falls back to the last
                // searched keywords when the bar is empty.
                search(TextUtils.isEmpty(mCurKeywords) ? mKeywords : mCurKeywords);
            }
        });
        // Shows the spinner for the pending first search, but only sends it now if the fragment is
        // already visible; otherwise setUserVisibleHint sends it later.
        if (needLoad)
        {
            mLoading.startLoading();
            if (getUserVisibleHint())
            {
                needLoad = false;
                search(mKeywords);
            }
        }
        mLvList.setOnScrollListener(this);
    }

    @Override
    protected int contentViewId()
    {
        return R.layout.fragment_search_cloud_up;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the deferred first search when the page becomes visible. If the view is not created
        // yet, needLoad stays true so setupLayout sends the search instead.
        if (isVisibleToUser && needLoad)
        {
            if (!viewCreated)
            {
                return;
            }
            needLoad = false;
            search(mKeywords);
        }
    }

    /**
     * Starts a fresh search: it records the keywords, drops any request in flight so its page
     * cannot be mixed into the new results, and asks for the first page with cursor "0".
     */
    @Override
    public void search(String keywords)
    {
        this.mKeywords = keywords;
        mAdapter.setKeywords(mKeywords);
        // mLoading is checked because this can be reached when no view is bound.
        if (mLoading != null)
        {
            mLoading.startLoading();
        }
        cancelSearch();
        searchCloud("0");
    }

    LoadMoreView loadMoreView;

    /**
     * Only an emptied search box acts here. It clears the keywords, removes the footer so paging
     * stops, cancels the request, hides the spinner and empties the list. Non-empty text is only
     * remembered for retry.
     */
    @Override
    public void keywordsChange(String keywords)
    {
        mCurKeywords = keywords;
        if (TextUtils.isEmpty(keywords))
        {
            mKeywords = null;
            if (loadMoreView != null)
            {
                mLvList.removeFooterView(loadMoreView);
                loadMoreView = null;
            }
            cancelSearch();
            mLoading.loadComplete();
            mAdapter.setChannels(null);
        }
    }

    @Override
    public void onDestroyView()
    {
        cancelSearch();
        super.onDestroyView();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount)
    {
        // Runs on every scroll callback. It fetches the next page whenever the footer exists, and
        // a non-null searchRequest is what keeps the same page from being requested again while
        // one is pending.
        if (loadMoreView != null && searchRequest == null)
        {
            searchCloud(mLastId);
        }
    }

    /**
     * Request in flight, or null; set by searchCloud and cleared by its callback or by
     * cancelSearch.
     */
    ENCancelable searchRequest;
    void cancelSearch()
    {
        if (searchRequest != null)
        {
            searchRequest.cancel();
            searchRequest = null;
        }
    }

    public void searchCloud(final String lastId)
    {
        // Keywords are captured now so the callback reports the query that was actually sent, even
        // if mKeywords changes meanwhile.
        final String keywords = mKeywords;
        searchRequest = SearchModel.get().searchCloudUpWithKeywords(keywords, lastId, 15, createCallback(new
                Callback<List<UIChannel>>()
        {
            @Override
            public void onComplete(List<UIChannel> result, IError error)
            {
                // Cleared before handling the page so the footer check posted from onSearchCloud
                // can start the next request.
                searchRequest = null;
                onSearchCloud(keywords, lastId, result, error);
            }
        }));
    }

    /**
     * Applies one page. On error, the footer shows its failure state, and the full error view
     * appears only while the list is still empty. On success, a non-empty page advances mLastId
     * and marks that more may follow; an empty page ends paging.
     */
    public void onSearchCloud(String keywords, String lastId, List<UIChannel> result,
                             IError error)
    {
        if (error != null)
        {
            if (loadMoreView != null)
            {
                loadMoreView.showFail(null);
            }
            if (mAdapter.getCount() == 0)
            {
                mLoading.loadError();
            }
        }
        else
        {
            boolean hasMore = false;
            if (result != null && !result.isEmpty())
            {
                mLastId = result.get(result.size() - 1).getId();
                hasMore = true;
            }
            mLvList.setVisibility(View.VISIBLE);
            // Cursor "0" or empty marks a first page, which replaces the rows. Any other cursor
            // appends, so a page requested after the 15th channel's id follows rows 1 to 15.
            if (TextUtils.isEmpty(lastId) || TextUtils.equals("0", lastId))
            {
                mAdapter.setChannels(result);
            }
            else
            {
                mAdapter.addChannels(result);
            }
            // Emptiness is judged on the whole adapter, so an empty later page leaves the earlier
            // rows and ends in loadComplete.
            if (mAdapter.getCount() == 0)
            {
                mLoading.loadEmpty();
            }
            else
            {
                mLoading.loadComplete();
            }
            // The footer is added after the first non-empty page, removed after an empty one, and
            // left as is otherwise.
            if (loadMoreView == null)
            {
                if (hasMore)
                {
                    loadMoreView = new LoadMoreView(getContext());
                    mLvList.addFooterView(loadMoreView);
                    loadMoreView.setLoadMoreDelegate(new LoadMoreView.LoadMoreDelegate()
                    {
                        @Override
                        public void loadMore()
                        {
                            searchCloud(mLastId);
                        }
                    });
                    // After 100 ms, once the footer has been laid out, this checks whether it
                    // already sits inside the list's height, as when a short page does not fill
                    // the screen, and then fetches the next page directly.
                    mLvList.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // 底部加载视图已在列表可见范围内时，自动加载下一页
                            if (loadMoreView != null && searchRequest == null && loadMoreView.getParent() != null && loadMoreView.getY() < mLvList.getHeight())
                            {
                                searchCloud(mLastId);
                            }
                        }
                    }, 100);
                }
            }
            else
            {
                if (!hasMore)
                {
                    mLvList.removeFooterView(loadMoreView);
                    loadMoreView = null;
                }
            }
        }
    }
}
