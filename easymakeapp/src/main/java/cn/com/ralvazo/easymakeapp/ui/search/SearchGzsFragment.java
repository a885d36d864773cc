/*
 * Shows paged keyword search results for channels in a RecyclerView, 10 per page from SearchModel,
 * with a follow action on each row. A search starts at cursor "0" and replaces the rows. While the
 * last page was non-empty, haveMore is set and the adapter appends one footer row; binding that
 * row requests the next page, using the last channel id as the cursor. searchRequest tracks the
 * request in flight. While its view exists, the fragment listens to JinYunModel and mirrors follow
 * changes into matching rows on the main thread.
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

/**
 * 搜索--金云
 */
public class SearchGzsFragment extends HomePageFragment implements
        JinYunModel.JinyunStateListener,
        ResultWithTypeSearcher.OnSearchNewsListener,
        JinYunAdapter.AttentionDelegate,
        SearchBar.SearchDelegate
{
    static final String KEY_TYPE = "type";

    /**
     * Variant without keywords, so setupLayout reads null keywords from the arguments.
     */
    public static SearchGzsFragment createFragment(String type)
    {
        SearchGzsFragment fragment = BaseFragment.newInstance(SearchGzsFragment.class,
                "SearchJinYunFragment");
        fragment.getArguments().putString(KEY_TYPE, type);
        return fragment;
    }

    /**
     * Stores both values in the arguments Bundle, which setupLayout reads back.
     */
    public static SearchGzsFragment createFragment(String keywords, String type)
    {
        SearchGzsFragment fragment = BaseFragment.newInstance(SearchGzsFragment.class,
                "SearchJinYunFragment");
        fragment.getArguments().putString("keywords", keywords);
        fragment.getArguments().putString(KEY_TYPE, type);
        return fragment;
    }

    @BindView(R.id.rv_result) RecyclerView mRvList;
    @BindView(R.id.loading) LoadingImageView mLoading;

    private SearchJinYunAdapter mAdapter;
    private String mKeywords;
    private String mType;
    /** 当前的关键字 */
    private String mCurKeywords;
    /**
     * True until the first search is issued from setupLayout; once cleared, later reloads go
     * through search or loadData.
     */
    private boolean needLoad = true;
    /**
     * Paging cursor: the id of the last channel in the latest non-empty page.
     */
    private String mLastId = "0";
    /**
     * True after a non-empty page. It decides whether the adapter counts a footer row, so each
     * change must be followed by a data notification before the list lays out again.
     */
    private boolean haveMore;

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState)
    {
        mKeywords = getArguments().getString("keywords");
        mType = getArguments().getString(KEY_TYPE);
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView
                    .State state)
            {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 0.5 dp gap under every row, which serves as a divider.
                outRect.bottom += ViewKits.dip2Px(getContext(), 0.5f);
            }
        });
        // The adapter outlives view recreation, so rows from an earlier view are kept.
        if (mAdapter == null)
        {
            mAdapter = new SearchJinYunAdapter();
            mLoading.startLoading();
        }
        mRvList.setAdapter(mAdapter);
        mLoading.setClickReloadListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                search(TextUtils.isEmpty(mCurKeywords) ? mKeywords : mCurKeywords);
            }
        });
        // Existing rows are shown at once; only an empty adapter shows the spinner.
        if (mAdapter.getItemCount() > 0)
        {
            mRvList.setVisibility(View.VISIBLE);
            mLoading.loadComplete();
        }
        else
        {
            mLoading.startLoading();
        }
        if (needLoad)
        {
            mLoading.startLoading();
            // If the fragment is not yet visible, the query is left for a later search or loadData
            // call.
            if (getUserVisibleHint())
            {
                needLoad = false;
                search(mKeywords);
            }
        }
    }

    @Override
    protected int contentViewId()
    {
        return R.layout.fragment_search_news;
    }

    @Override
    public void search(String keywords)
    {
        this.mKeywords = keywords;
        cancelSearch();
        // The spinner is only shown while the list is hidden, so a new search over visible rows
        // keeps them until the response replaces them.
        if (mRvList.getVisibility() != View.VISIBLE)
        {
            mLoading.startLoading();
        }
        searchNews("0");
    }

    @Override
    public void keywordsChange(String keywords)
    {
        this.mCurKeywords = keywords;
        // An empty box clears the keywords and sets haveMore false before setList notifies, so the
        // footer row vanishes along with the data.
        if (TextUtils.isEmpty(keywords))
        {
            this.mKeywords = null;
            haveMore = false;
            cancelSearch();
            mLoading.loadComplete();
            mAdapter.setList(null);
        }
    }

    @Override
    protected void loadData()
    {
        // Reloads by searching the current keywords from the first page.
        search(mKeywords);
    }

    @Override
    public void attentionJinyun(UIChannel jinyun)
    {
        // Returns without a request when there is no network. Otherwise it sends the row's current
        // followed state. The shown code changes rows only in onAttention, and a failure only
        // shows an error.
        if (!CommonKits.checkNetWork(getContext()))
        {
            return;
        }
        JinYunModel.attentionJinyun(jinyun.getId(), jinyun.getInteractive().isFollowed(),
                createCallback(new Callback<Void>()
                {
                    @Override
                    public void onComplete(Void result, final IError error)
                    {
                        if (error != null)
                        {
                            ErrorKits.showError(getContext(), error);
                        }
                    }
                }));
    }

    @Override
    public void onAttention(final String jinyunId, final boolean ignore)
    {
        // Posted to mainHandler so the adapter changes on the UI thread whichever thread reports
        // the change. The adapter is null until setupLayout has run.
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mAdapter != null)
                {
                    mAdapter.setAttention(jinyunId, ignore);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and removed in onDestroyView, so follow updates reach the adapter only
        // while the view exists.
        JinYunModel.addJinyunStateListener(this);
    }

    @Override
    public void onDestroyView()
    {
        JinYunModel.removeJinyunStateListener(this);
        cancelSearch();
        super.onDestroyView();
    }

    ENCancelable searchRequest;

    void cancelSearch()
    {
        if (searchRequest != null)
        {
            searchRequest.cancel();
            searchRequest = null;
        }
    }

    @Override
    public void onSearchNews(String keywords, String lastId, List<UINews> result, IError error)
    {
    }

    @Override
    public void onSearchJinyun(String keywords, String lastId, List<UIChannel> result,
                               IError error)
    {
        // On a failed later page, the footer row is dropped for 1000 ms. Then haveMore is
        // restored, the list is nudged by 1 px and everything is rebound. Binding the footer again
        // retries the same mLastId, because the callback has already cleared searchRequest.
        if (error != null)
        {
            if (haveMore)
            {
                haveMore = false;
                mRvList.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        haveMore = true;
                        mRvList.scrollBy(0, 1);
                        mAdapter.notifyDataSetChanged();
                    }
                }, 1000);
            }
            // The full error view appears only when there are no rows at all.
            if (mAdapter.getItemCount() == 0)
            {
                mLoading.loadError();
            }
        }
        else
        {
            // A non-empty page advances the cursor, for example to the 10th channel's id, and
            // keeps the footer. An empty page removes the footer.
            if (result != null && !result.isEmpty())
            {
                isLoadedData = true;
                mLastId = result.get(result.size() - 1).getId();
                haveMore = true;
            }
            else
            {
                haveMore = false;
            }
            mRvList.setVisibility(View.VISIBLE);
            // Cursor "0" or empty marks a first page, which replaces the rows; any other cursor
            // appends.
            if (TextUtils.isEmpty(lastId) || TextUtils.equals("0", lastId))
            {
                mAdapter.setList(result);
            }
            else
            {
                mAdapter.addList(result);
            }
            // haveMore is already false for an empty page here, so the count reflects real rows
            // only.
            if (mAdapter.getItemCount() == 0)
            {
                mLoading.loadEmpty();
            }
            else
            {
                mLoading.loadComplete();
            }
        }
    }

    public void searchNews(final String lastId)
    {
        final String keywords = mKeywords;
        // Requests 10 channels after lastId. The keywords are captured so the callback reports the
        // query that was sent.
        searchRequest =
                SearchModel.get().searchGzsWithKeywords(keywords, lastId, 10, createCallback(new
                        Callback<List<UIChannel>>()
                {
                    @Override
                    public void onComplete(List<UIChannel> result, IError error)
                    {
                        // Cleared before handling the page so a footer bound during that update
                        // can request the next page.
                        searchRequest = null;
                        onSearchJinyun(keywords, lastId, result, error);
                    }
                }));
    }

    /**
     * Holds channel rows plus one trailing footer row of view type -100 while haveMore is true.
     * For example, 10 channels with haveMore give 11 items, and position 10 is the footer.
     */
    class SearchJinYunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        List<UIChannel> data = new ArrayList<>();

        public void setList(List<UIChannel> list)
        {
            data.clear();
            addList(list);
        }

        public void addList(List<UIChannel> list)
        {
            if (list != null)
            {
                data.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount()
        {
            int i =  data == null ? 0 : data.size();

            if (haveMore)
            {
                i++;
            }
            return i;
        }

        @Override
        public int getItemViewType(int position)
        {
            if (haveMore)
            {
                // Only the last position is the footer; other rows keep the base adapter's default
                // type.
                if (position == getItemCount() - 1)
                {
                    return -100;
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // Binding the footer is what triggers paging, which happens whenever it comes into
            // view or the list is rebound.
            if (holder instanceof LoadMoreHolder)
            {
                ((LoadMoreHolder) holder).loadMore();
            }
            else if (holder instanceof JinYunAdapter.JinYunHolder)
            {
                ((JinYunAdapter.JinYunHolder) holder).setJinyunWithSearch(data.get(position),
                        mKeywords);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if (-100 == viewType)
            {
                return new LoadMoreHolder();
            }
            // Channel rows get a white background, and follow taps go to this fragment's
            // attentionJinyun.
            JinYunAdapter.JinYunHolder holder = new JinYunAdapter.JinYunHolder(getContext());
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.setAttentionDelegate(SearchGzsFragment.this);
            return holder;
        }

        /**
         * Sets followed to !ignore on the first row whose id matches, then rebinds all rows even
         * when nothing matched.
         */
        public void setAttention(String id, boolean ignore)
        {
            for (UIChannel jinyun : data)
            {
                if (TextUtils.equals(jinyun.getId(), id))
                {
                    jinyun.getInteractive().changeFollowed(!ignore);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Footer holder wrapping a new LoadMoreView. loadMore requests the next page only when more is
     * expected and no request is tracked, so repeated binds do not send duplicate requests.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder
    {
        LoadMoreView moreView;

        public LoadMoreHolder()
        {
            super(new LoadMoreView(SearchGzsFragment.this.getContext()));
            moreView = (LoadMoreView) itemView;
        }

        public void loadMore()
        {
            if (haveMore && searchRequest == null)
            {
                searchNews(mLastId);
            }
        }
    }
}
