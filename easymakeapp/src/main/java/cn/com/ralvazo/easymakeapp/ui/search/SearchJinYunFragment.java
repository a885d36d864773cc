/*
 * Shows keyword search results for channels in a RecyclerView, with a LoadingImageView covering
 * the loading, empty and error states. search resets to the first page and calls searchNews, which
 * sends one SearchModel request for 10 items and passes the callback result to onSearchJinyun.
 * That handler replaces the list when the request's lastId is empty or "0" and appends otherwise.
 * Paging is driven from the adapter: while haveMore is true it adds a trailing row whose binding
 * asks for the next page from mLastId, but only when no request is pending in searchRequest.
 * Follow-state changes arrive through the JinYunModel listener, registered in onViewCreated and
 * removed in onDestroyView.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.search.ResultWithTypeSearcher;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunAdapter;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;

public class SearchJinYunFragment extends HomePageFragment implements JinYunModel.JinyunStateListener, ResultWithTypeSearcher.OnSearchNewsListener, JinYunAdapter.AttentionDelegate, SearchBar.SearchDelegate {
    /**
     * Argument key written by both factories and read back in setupLayout.
     */
    static final String KEY_TYPE = "type";
    @BindView(R.id.rv_result) RecyclerView mRvList;
    @BindView(R.id.loading) LoadingImageView mLoading;

    /**
     * The query last searched; it is sent with each page request and passed to every bound row.
     */
    private String mKeywords;
    /**
     * Text currently typed, set by keywordsChange; the reload button prefers it over mKeywords
     * when it is non-empty.
     */
    private String mCurKeywords;
    private String mType;
    /**
     * Id of the last channel received, used as the cursor for the next page; "0" asks for the
     * first page.
     */
    private String mLastId = "0";
    /**
     * Set true after any non-empty page, which adds the load-more row. Only an empty page clears
     * it, so the last real page is always followed by one more request that comes back empty.
     */
    private boolean haveMore;
    private SearchJinYunAdapter mAdapter;
    /**
     * Lets setupLayout start the first search once, and only while the fragment is visible to the
     * user.
     */
    private boolean needLoad = true;



    /**
     * getArguments() is used without a null check, so BaseFragment.newInstance must supply the
     * bundle that setupLayout reads.
     */
    public static SearchJinYunFragment createFragment(String keywords, String type) {
        SearchJinYunFragment fragment = BaseFragment.newInstance(SearchJinYunFragment.class, SearchJinYunFragment.class.getSimpleName());
        fragment.getArguments().putString("keywords", keywords);
        fragment.getArguments().putString(KEY_TYPE, type);
        return fragment;
    }

    /**
     * Without keywords, mKeywords stays null until search is called.
     */
    public static SearchJinYunFragment createFragment(String type) {
        SearchJinYunFragment fragment = BaseFragment.newInstance(SearchJinYunFragment.class, SearchJinYunFragment.class.getSimpleName());
        fragment.getArguments().putString(KEY_TYPE, type);
        return fragment;
    }

    @Override protected int contentViewId() {
        return R.layout.fragment_search_news;
    }

    @Override protected void setupLayout(View contentView, Bundle savedInstanceState) {
        mKeywords = getArguments().getString("keywords");
        mType = getArguments().getString(KEY_TYPE);
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        // Adds half a dip of space below every row, which leaves a thin gap between items.
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom += ViewKits.dip2Px(getContext(), 0.5f);
            }
        });

        // The adapter is created only once, so after the view is recreated the earlier results are
        // shown again instead of starting empty.
        if (mAdapter == null) {
            mAdapter = new SearchJinYunAdapter();
            mLoading.startLoading();
        }
        mRvList.setAdapter(mAdapter);

        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Retries the typed text if there is any, otherwise the last searched keywords.
                search(TextUtils.isEmpty(mCurKeywords) ? mKeywords : mCurKeywords);
            }
        });

        if (mAdapter.getItemCount() > 0) {
            mRvList.setVisibility(View.VISIBLE);
            mLoading.loadComplete();
        } else {
            mLoading.startLoading();
        }
        if (needLoad) {
            mLoading.startLoading();
            if (getUserVisibleHint()) {
                needLoad = false;
                search(mKeywords);
            }
        }


    }

    @Override protected void loadData() {
        search(mKeywords);
    }

    /**
     * Cancelling first means that a pending page for the old query can no longer complete and be
     * appended. The spinner is shown only while the list is hidden, so later searches keep the old
     * rows on screen until the new first page replaces them.
     */
    @Override public void search(String keywords) {
        mKeywords = keywords;
        cancelSearch();
        if (mRvList.getVisibility() != View.VISIBLE) {
            mLoading.startLoading();
        }
        searchNews("0");
    }

    @Override public void onSearchNews(String keywords, String lastId, List<UINews> newsList, IError error) {
        //不处理
    }

    /**
     * Example: the first page returns 10 channels, so setList runs, mLastId becomes the 10th id,
     * haveMore turns true and the adapter reports 11 rows. The next page, sent with that id,
     * returns none, so haveMore turns false, addList adds nothing and the count drops back to 10.
     */
    @Override public void onSearchJinyun(String keywords, String lastId, List<UIChannel> channelList, IError error) {
        if (error == null) {
            //正常获取 处理成功
            if (channelList == null || channelList.isEmpty()) {
                haveMore = false;
            } else {
                isLoadedData = true;
                mLastId = channelList.get(channelList.size() - 1).getId();
                haveMore = true;
            }
            mRvList.setVisibility(View.VISIBLE);

            // The request's own lastId decides between replacing and appending, so a first-page
            // answer always replaces the list.
            if (TextUtils.isEmpty(lastId)||TextUtils.equals("0",lastId)){
                mAdapter.setList(channelList);
            }else {
                mAdapter.addList(channelList);
            }

            if(mAdapter.getItemCount()==0){
                mLoading.loadEmpty();
            }else{
                mLoading.loadComplete();
            }
        } else {
            //断网
            if (haveMore) {
                haveMore = false;
                //隐藏加载更多按钮，同时重新展现。
                mRvList.postDelayed(new Runnable() {
                    @Override public void run() {
                        haveMore = true;
                        mRvList.scrollBy(0, 1);
                        mAdapter.notifyDataSetChanged();
                    }
                }, 1000);
            }
            // The error view appears only when there is nothing to show; otherwise the existing
            // rows stay visible.
            if (mAdapter.getItemCount() == 0) {
                mLoading.loadError();
            }
        }
    }

    /**
     * Handle of the pending page request. It is non-null only while a request is in flight, and it
     * is cleared on completion or cancel, which stops loadMore from sending duplicates.
     */
    ENCancelable searchRequest;

   public void searchNews(final String lastId) {
       // The keywords are captured at call time, so the callback reports the query the request
       // actually ran for.
       final  String keywords = mKeywords;
       searchRequest = SearchModel.get().searchJinYunWithKeywords(keywords, lastId, 10, createCallback(new Callback<List<UIChannel>>() {
           @Override public void onComplete(List<UIChannel> result, IError e) {
               searchRequest = null;
               onSearchJinyun(keywords, lastId, result, e);
           }
       }));
    }


    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        JinYunModel.addJinyunStateListener(this);
    }

    @Override
    public void onDestroyView() {
        JinYunModel.removeJinyunStateListener(this);
        cancelSearch();
        super.onDestroyView();
    }



    /**
     * The extra last row; binding it is what triggers loading the next page.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {
        LoadMoreView moreView;

        public LoadMoreHolder() {
            super(new LoadMoreView(getContext()));
            moreView = (LoadMoreView) itemView;
        }

        public void loadMore() {
            if (haveMore&& searchRequest == null) {
                   searchNews(mLastId);
            }
        }
    }


    /**
     * Sends the channel's current followed state and changes no rows itself; rows update only when
     * onAttention is called. When checkNetWork fails, no request is sent.
     */
    @Override
    public void attentionJinyun(final UIChannel channel) {
        if (!CommonKits.checkNetWork(getContext())) {
            return;
        }
        JinYunModel.attentionJinyun(channel.getId(),
                channel.getInteractive().isFollowed(),
                createCallback(new Callback<Void>() {
                    @Override
                    public void onComplete(Void result, IError error) {
                        if (error != null){
                            ErrorKits.showError(getContext(), error);
                        }
                    }
                }));
    }

    @Override public void onAttention(final String id,final boolean isCancel) {
            // The adapter update is posted to mainHandler; the null check covers a call that
            // arrives before the adapter exists.
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    if (mAdapter != null) {
                        mAdapter.setAttention(id, isCancel);
                    }
                }
            });
    }

    /**
     * Only empty input acts here: it drops the query, stops paging, cancels any pending request
     * and empties the list. Non-empty text is only kept for reload.
     */
    @Override public void keywordsChange(String keywords) {
        mCurKeywords = keywords;
        if (TextUtils.isEmpty(keywords)) {
            mKeywords = null;
            haveMore = false;
            cancelSearch();
            mLoading.loadComplete();
            mAdapter.setList(null);
        }
    }

    void cancelSearch() {
        if (searchRequest != null) {
            searchRequest.cancel();
            searchRequest = null;
        }
    }


    /**
     * Holds channel rows plus an optional trailing load-more row of view type -100.
     */
    class SearchJinYunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        List<UIChannel> data = new ArrayList<>();
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (-100 == viewType) {
                return new LoadMoreHolder();
            } else {
                JinYunAdapter.JinYunHolder viewHolder = new JinYunAdapter.JinYunHolder(getContext());
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
                viewHolder.setAttentionDelegate(SearchJinYunFragment.this);
                return viewHolder;

            }
        }


        @Override
        public int getItemViewType(int position) {
            // With 10 channels and haveMore true, the count is 11: positions 0-9 are channels and
            // position 10 is the load-more row.
            if (haveMore && position == getItemCount() -1 ) {
                return -100;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LoadMoreHolder) {
                ((LoadMoreHolder) holder).loadMore();
            } else if(holder instanceof JinYunAdapter.JinYunHolder){
                JinYunAdapter.JinYunHolder holder2 = (JinYunAdapter.JinYunHolder) holder;
                holder2.setJinyunWithSearch(data.get(position),mKeywords);
            }
        }

        @Override public int getItemCount() {
            int count = data == null ? 0:data.size();
            return haveMore ? count + 1 : count;
        }

        /**
         * setList(null) empties the list, because addList ignores null.
         */
        public void setList(List<UIChannel> list) {
            data.clear();
            addList(list);
        }

        public void addList(List<UIChannel> list) {
            if (list != null)data.addAll(list);
            notifyDataSetChanged();
        }

        public void setAttention(String id,boolean isCancel) {
            for (UIChannel uiChannel : data) {
               if (TextUtils.equals(uiChannel.getId(),id)){
                   // isCancel true marks the channel as not followed; only the first channel with
                   // a matching id changes.
                   uiChannel.getInteractive().changeFollowed(!isCancel);
                   break;
               }
            }
            notifyDataSetChanged();
        }
    }
}
