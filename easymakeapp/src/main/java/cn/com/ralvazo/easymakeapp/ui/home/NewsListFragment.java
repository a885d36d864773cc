/*
 * Channel news page that keeps its NewsAdapter and ChannelNewsListLoader across view rebuilds;
 * both are created on the first setupLayout and reused afterwards, while the views are nulled in
 * onDestroyView. The loader feeds the adapter through onLoadCache, onLoad and onError. Each
 * callback updates the adapter first and touches the views only when ptrFrameLayout is non-null.
 * Refreshes from loadData, the pull handler or the reload button all end in reloadList, and page
 * loads come from the load-more listener.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ChannelNewsListLoader;
import cn.com.ralvazo.easymakeapp.ui.news.NewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.news.NewsListItemDecoration;
import cn.com.ralvazo.easymakeapp.ui.news.NewsListLoader;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.JinYunOnChildAttachStateChangeListener;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

/**
 * 频道新闻列表：先显示缓存，再请求网络，支持下拉刷新和加载更多。头条频道在列表中插入服务入口。
 * Adapter 和 loader 在视图重建时保留。
 */
public class NewsListFragment extends HomePageFragment implements NewsListLoader.OnLoadErrorListener {
    static final String KEY_CHANNEL = "channel";
    static final String KEY_FUSION_MEDIA = "fusion_media";

    RecyclerView mRvList;
    PtrFrameLayout ptrFrameLayout;
    LoadingImageView mLoadingView;

    UIChannel mChannel;
    private NewsAdapter mAdapter;
    private ChannelNewsListLoader mNewsListLoader;

    static NewsListFragment create(UIChannel channel, boolean fusionMedia) {
        NewsListFragment fragment = newInstance(NewsListFragment.class, channel.getName());
        // The channel is stored in serialized form and rebuilt with toChannel in setupLayout.
        fragment.getArguments().putSerializable(KEY_CHANNEL, AppModel.getSerializer().toSerialize(channel));
        fragment.getArguments().putBoolean(KEY_FUSION_MEDIA, fusionMedia);
        return fragment;
    }

    /**
     * 单独放在 Activity 中显示的频道列表
     */
    public static NewsListFragment createFragmentWithActivity(UIChannel channel) {
        return create(channel, false);
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void loadData() {
        // An empty list shows the full-page spinner and loads directly; otherwise content stays on
        // screen and the pull-to-refresh starts, whose handler calls reloadList.
        if (mAdapter.getItemCount() == 0) {
            mLoadingView.startLoading();
            reloadList();
        } else {
            ptrFrameLayout.setVisibility(View.VISIBLE);
            ptrFrameLayout.autoRefresh();
        }
    }

    void reloadList() {
        CommonKits.checkNetWork(getContext());
        // The loader reports through the listeners set in setupLayout.
        mNewsListLoader.refreshList();
        // Only isToutiao channels fetch service entries, and only a non-empty, error-free result
        // adds the service cell.
        if (ChannelModel.get().getChannelType().isToutiao(mChannel.getStyle())) {
            NewsModel.get().loadServiceList(createCallback(new Callback<List<UINews>>() {
                @Override
                public void onComplete(List<UINews> result, IError error) {
                    if (error == null && result != null && !result.isEmpty()) {
                        mAdapter.addService(Cell.createWithNewsList(ViewTypeAdapter.VIEW_TYPE_SERVICES, result));
                    }
                }
            }));
        }
    }

    @Override
    public void onError(IError error) {
        // The loader can report after the view is destroyed; then there is nothing to update.
        if (ptrFrameLayout == null) {
            return;
        }
        // Cached or earlier items stay visible on failure; the error view appears only for an
        // empty list.
        if (mAdapter.getItemCount() == 0) {
            mLoadingView.loadError();
            ptrFrameLayout.setVisibility(View.INVISIBLE);
        }
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
        if (ptrFrameLayout.isLoadingMore()) {
            ptrFrameLayout.loadMoreComplete(mNewsListLoader.haveMore());
        }
        // Load-more is set from haveMore, undoing the disable done in onRefreshBegin.
        ptrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr);
        mLoadingView = (LoadingImageView) view.findViewById(R.id.iv_loading);
        // A null adapter means the first view of this fragment instance; later rebuilds take the
        // branches below and restore the loading view from the surviving state.
        if (mAdapter == null) {
            mChannel = AppModel.getSerializer().toChannel(getArguments().getSerializable(KEY_CHANNEL));
            mAdapter = new NewsAdapter();
            mAdapter.setChannelType(mChannel.getStyle());
            mAdapter.setNewFusionMediaTopicFlay(getArguments().getBoolean(KEY_FUSION_MEDIA));
            mNewsListLoader = new ChannelNewsListLoader(mChannel.getId(), mChannel.getStyle());
            mNewsListLoader.setErrorListener(this);
            mNewsListLoader.setLoadListener(new NewsListLoader.OnLoadListener() {
                @Override
                public void onLoad(String lastId, List<Cell> cellList) {
                    // Marks the page loaded so HomePageFragment stops calling loadData on
                    // visibility.
                    dataLoaded();
                    // The adapter is updated even with no view, so data is in place when the view
                    // is rebuilt.
                    mAdapter.onLoad(lastId, cellList);
                    if (ptrFrameLayout == null) {
                        return;
                    }
                    ptrFrameLayout.setVisibility(View.VISIBLE);
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                    }
                    if (ptrFrameLayout.isLoadingMore()) {
                        ptrFrameLayout.loadMoreComplete(true);
                    }
                    ptrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
                    if (mAdapter.getItemCount() == 0) {
                        // A successful load with no items shows the empty state rather than an
                        // error.
                        mLoadingView.loadEmpty();
                    } else {
                        mLoadingView.loadComplete();
                    }
                }

                @Override
                public void onLoadCache(List<Cell> cellList) {
                    mAdapter.onLoadCache(cellList);
                    if (ptrFrameLayout == null) {
                        return;
                    }
                    // An empty cache keeps the spinner until onLoad or onError arrives.
                    if (mAdapter.getItemCount() > 0) {
                        ptrFrameLayout.setVisibility(View.VISIBLE);
                        mLoadingView.loadComplete();
                    }
                }
            });
            // Only the cache is read at first setup; the first network request waits until
            // loadData runs for a visible page.
            mNewsListLoader.loadCache();
            mLoadingView.startLoading();
        } else if (mAdapter.getItemCount() != 0) {
            ptrFrameLayout.setVisibility(View.VISIBLE);
        } else if (mNewsListLoader.getLastError() != null) {
            mLoadingView.loadError();
        } else if (isLoadedData) {
            mLoadingView.loadEmpty();
        } else {
            mLoadingView.startLoading();
        }

        mLoadingView.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.startLoading();
                reloadList();
            }
        });
        // Re-attached on every rebuild because the adapter outlives the views.
        mAdapter.attach(getContext());
        mRvList.addItemDecoration(new NewsListItemDecoration(getContext()));
        mRvList.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mRvList.addOnChildAttachStateChangeListener(new JinYunOnChildAttachStateChangeListener());
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        MyPtrHandler ptrHandler = new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (frame.isLoadingMore()) {
                    frame.loadMoreComplete(true);
                }
                // Ends any page load and turns load-more off so paging cannot start during a
                // refresh; onLoad or onError turns it back on from haveMore.
                frame.setLoadMoreEnable(false);
                reloadList();
            }
        };
        ptrFrameLayout.setPtrHandler(ptrHandler);
        // The handler goes to the adapter as its touch-lock delegate and is cleared in
        // onDestroyView, since the adapter outlives this view.
        mAdapter.setLockTouchDelegate(ptrHandler);
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // A load already in flight makes this trigger a no-op.
                if (mNewsListLoader.isLoading()) {
                    return;
                }
                mNewsListLoader.loadNextPage();
            }
        });
        ptrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
        // Each rebuilt view starts at the top of the list.
        mRvList.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // reset runs before the views are nulled; the loader and adapter themselves are kept for
        // the next view.
        mNewsListLoader.reset();
        mAdapter.setLockTouchDelegate(null);
        mRvList = null;
        ptrFrameLayout = null;
        mLoadingView = null;
        super.onDestroyView();
    }
}
