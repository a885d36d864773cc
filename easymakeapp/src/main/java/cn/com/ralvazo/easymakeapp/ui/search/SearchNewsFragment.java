/*
 * Shows paged keyword search results for news of one type. Requests go through
 * ResultWithTypeSearcher, which reports back to this fragment through onSearchNews, and rows come
 * from a BaseNewsAdapter subclass. search starts from page "0", and each answer is handed to the
 * adapter's onLoad with a null cursor for the first page. While haveMore is true, a trailing
 * load-more row asks for the next page when bound, unless the searcher is already loading.
 * onDestroyView nulls the view fields, which is why the state helpers and the delayed retry check
 * them for null.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.search.ResultWithTypeSearcher;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.news.BaseNewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.news.NewsListItem;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.IError;

import java.util.List;

public class SearchNewsFragment extends HomePageFragment implements ResultWithTypeSearcher.OnSearchNewsListener {
    static final String KEY_TYPE = "type";
    static final int PAGE_SIZE = 10;
    @BindView(R.id.rv_result) RecyclerView mRvList;
    @BindView(R.id.loading) LoadingImageView mLoading;

    private String mKeywords;
    private String mType;
    /**
     * Id of the last news item received, used as the cursor for the next page.
     */
    private String mLastId = "0";
    private boolean haveMore;
    private SearchNewsAdapter mAdapter;

    public static SearchNewsFragment createFragment(String keywords, String type) {
        SearchNewsFragment fragment = BaseFragment.newInstance(SearchNewsFragment.class, "SearchWithKeywordsTypeFragment");
        fragment.getArguments().putString("keywords", keywords);
        fragment.getArguments().putString(KEY_TYPE, type);
        return fragment;
    }

    public static SearchNewsFragment createFragment(String type) {
        SearchNewsFragment fragment = BaseFragment.newInstance(SearchNewsFragment.class, "SearchWithKeywordsTypeFragment");
        fragment.getArguments().putString(KEY_TYPE, type);
        return fragment;
    }

    @Override protected int contentViewId() {
        return R.layout.fragment_search_news;
    }

    /**
     * Rebuilt in every setupLayout with the type from the arguments, and destroyed in
     * onDestroyView.
     */
    private ResultWithTypeSearcher mSearcher;

    @Override protected void setupLayout(View contentView, Bundle savedInstanceState) {
        mKeywords = getArguments().getString("keywords");
        mType = getArguments().getString(KEY_TYPE);
        mSearcher = new ResultWithTypeSearcher(mType, this);
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));

        // The adapter is kept across view recreation, so it is only attached again to the current
        // context.
        if (mAdapter == null) {
            mAdapter = new SearchNewsAdapter();
            mLoading.startLoading();
        }
        mAdapter.attach(getContext());
        mRvList.setAdapter(mAdapter);

        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                search(mKeywords);
            }
        });

        if (mAdapter.getItemCount() > 0) {
            mLoading.loadComplete();
            mRvList.setVisibility(View.VISIBLE);
        } else {
            mLoading.startLoading();
        }
    }

    @Override protected void loadData() {
        search(mKeywords);
    }

    /**
     * The adapter gets the keywords before the request starts, and the spinner shows only while
     * the list is hidden.
     */
    public void search(String keywords) {
        mKeywords = keywords;
        mAdapter.setKeywords(keywords);
        startLoading();
        searchNews("0");
    }

    @Override public void onSearchJinyun(String keywords, String lastId, List<UIChannel> channelList, IError error) {
    }

    /**
     * Example: a first page of 10 items sets haveMore and mLastId, and lastId "0" becomes null
     * before onLoad, so the adapter treats it as the first page. An empty later page clears
     * haveMore and removes the load-more row.
     */
    @Override public void onSearchNews(String keywords, String lastId, List<UINews> newsList, IError error) {
        if (error == null) {
            //正常获取 处理成功
            if (newsList == null || newsList.isEmpty()) {
                haveMore = false;
            } else {
                isLoadedData = true;
                haveMore = true;
                mLastId = newsList.get(newsList.size() - 1).getId();
            }
            lastId = TextUtils.equals("0", lastId) ? null : lastId;
            mAdapter.onLoad(lastId, Cell.newsList2Cells(newsList, ViewTypeAdapter.SEARCH));
            if (mAdapter.getItemCount() == 0) {
                loadEmpty();
            } else {
                loadComplete();
            }
        } else {
            //断网
            if (haveMore) {
                haveMore = false;
                //隐藏加载更多按钮，同时重新展现。
                if (mRvList != null)
                    mRvList.postDelayed(new Runnable() {
                        @Override public void run() {
                            haveMore = true;
                            if (mRvList != null)
                                mRvList.scrollBy(0, 1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }, 1000);
            }
            if (mAdapter.getItemCount() == 0) {
                loadError();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {
        LoadMoreView moreView;

        public LoadMoreHolder() {
            super(new LoadMoreView(getContext()));
            moreView = (LoadMoreView) itemView;
        }

        public void loadMore() {
            // isLoading on the searcher keeps repeated binds from sending the same page twice.
            if (haveMore && !mSearcher.isLoading()) {
                searchNews(mLastId);
            }
        }
    }

    public void searchNews(final String lastId) {
        mSearcher.search(mKeywords, lastId, PAGE_SIZE);
    }

    /**
     * The helpers return early once onDestroyView has nulled the views, so callbacks that arrive
     * late have no effect.
     */
    void loadComplete() {
        if (mRvList == null) return;
        if (mLoading == null) return;
        mRvList.setVisibility(View.VISIBLE);
        mLoading.loadComplete();
    }

    void startLoading() {
        if (mRvList == null) return;
        if (mLoading == null) return;
        if (mRvList.getVisibility() != View.VISIBLE) {
            mLoading.startLoading();
        }
    }

    void loadEmpty() {
        if (mLoading == null) return;
        mLoading.loadEmpty();
    }

    void loadError() {
        if (mLoading == null) return;
        // The error overlay appears only while the list is hidden, so results that are already
        // shown stay visible.
        if (mRvList.getVisibility() != View.VISIBLE) {
            mLoading.loadError();
        }
    }

    @Override public void onDestroyView() {
        // The searcher is destroyed first, and then the views are nulled.
        mSearcher.destroy();
        mLoading = null;
        mRvList = null;
        super.onDestroyView();
    }

    /**
     * Adds a trailing load-more row of view type -100 after the base adapter's rows whenever
     * haveMore is true.
     */
    class SearchNewsAdapter extends BaseNewsAdapter {

        public SearchNewsAdapter() {
            setChannelType("app_local_search_page");
            newsFlag = NewsListItem.SEARCH_FLAG;
        }

        @Override
        protected int newsLayoutId() {
            return R.layout.list_item_search_news;
        }

        @Override public int getItemCount() {
            if (haveMore) {
                return super.getItemCount() + 1;
            } else {
                return super.getItemCount();
            }
        }

        @Override public int getItemViewType(int position) {
            // The row sits just past the base rows: with 10 news cells it is at position 10.
            if (haveMore && (position == super.getItemCount())) {
                return -100;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LoadMoreHolder) {
                ((LoadMoreHolder) holder).loadMore();
            } else {
                super.onBindViewHolder(holder, position);
            }
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (-100 == viewType) {
                return new LoadMoreHolder();
            } else {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
    }
}
