/*
 * Shows one channel's news list with pull-to-refresh and load-more. The adapter and
 * ChannelNewsListLoader are created once per instance, and the cache is requested first. On every
 * view creation setupLayout rewires the recycler view, refresh handler and load-more listener to
 * that shared adapter and loader. Loader callbacks fill the adapter, close any refresh or
 * load-more in progress and switch the LoadingImageView between loading, empty, error and
 * complete. onDestroyView resets the loader and nulls the view fields, which is why each callback
 * returns early when ptrFrameLayout is null.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ChannelNewsListLoader;
import cn.com.ralvazo.easymakeapp.ui.news.NewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.news.NewsListItemDecoration;
import cn.com.ralvazo.easymakeapp.ui.news.NewsListLoader;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.JinYunOnChildAttachStateChangeListener;
import cn.com.ralvazo.easymakelibrary.IError;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

public class CloudNewsListFragment extends HomePageFragment implements NewsListLoader.OnLoadErrorListener {
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.rv_news)
    RecyclerView mRvList;

    @BindView(R.id.iv_loading)
    LoadingImageView mLoadingView;

    String mChannelId;
    String mChannelType;

    private NewsAdapter mAdapter;
    private ChannelNewsListLoader mNewsListLoader;

    /**
     * Stores the channel's id and type as arguments; setupLayout reads them back.
     */
    public static CloudNewsListFragment create(UIChannel channel) {
        CloudNewsListFragment fragment = newInstance(CloudNewsListFragment.class, "CloudNewsListFragment");
        Bundle args = fragment.getArguments();
        args.putString("channel_id", channel.getId());
        args.putString("channel_type", channel.getType());
        return fragment;
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_cloud_news_list;
    }

    /**
     * Needs setupLayout to have run, since mAdapter is only created there. An empty list shows the
     * spinner and triggers a full reload; otherwise the visible list is pulled down
     * programmatically, and onRefreshBegin does the reload.
     */
    @Override
    protected void loadData() {
        if (mAdapter.getItemCount() == 0) {
            mLoadingView.startLoading();
            reloadList();
        } else if (ptrFrameLayout != null) {
            ptrFrameLayout.setVisibility(View.VISIBLE);
            ptrFrameLayout.autoRefresh();
        }
    }

    /**
     * Runs before super so the loader and adapter, which outlive the view, drop their hold on the
     * refresh handler before the views go away.
     */
    @Override
    public void onDestroyView() {
        if (mNewsListLoader != null) {
            mNewsListLoader.reset();
        }
        mAdapter.setNoInterestListener(null);
        mAdapter.setLockTouchDelegate(null);
        // Nulled so late loader callbacks hit the null checks instead of touching detached views.
        mRvList = null;
        ptrFrameLayout = null;
        mLoadingView = null;
        super.onDestroyView();
    }

    /**
     * With no items at all, the error screen replaces the list, and tapping it retries through
     * reloadList. Whether or not items exist, any running refresh or load-more is closed, and
     * load-more stays enabled only if the loader reports more pages.
     */
    @Override
    public void onError(IError error) {
        if (ptrFrameLayout == null) {
            return;
        }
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
        ptrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
    }

    void reloadList() {
        // Runs before the request; refreshList is called whatever the network state.
        CommonKits.checkNetWork(getContext());
        mNewsListLoader.refreshList();
    }

    @Override
    protected void setupLayout(View view, Bundle arg1) {
        mChannelId = getArguments().getString("channel_id");
        mChannelType = getArguments().getString("channel_type");
        // mAdapter being non-null means the view is being recreated: the adapter and loader
        // already hold data, so only the loading view's state is restored from them.
        if (mAdapter == null) {
            //创建Adapter
            mAdapter = new NewsAdapter();
            mAdapter.setNewsFlag(4);
            //创建ChannelNewsListLoader 频道列表数据加载管理类
            mNewsListLoader = new ChannelNewsListLoader(mChannelId, null);
            mNewsListLoader.setErrorListener(this);

            mNewsListLoader.setLoadListener(new NewsListLoader.OnLoadListener() {
                @Override
                public void onLoad(String channelId, List<Cell> interviewCells) {
                    // Called before the adapter update on every network result, including an empty
                    // one.
                    dataLoaded();

                    mAdapter.onLoad(channelId, interviewCells);
                    // The adapter is updated even after the view is gone, so a recreated view
                    // shows the data at once.
                    if (ptrFrameLayout == null) {
                        return;
                    }

                    ptrFrameLayout.setVisibility(View.VISIBLE);

                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                    }
                    if (ptrFrameLayout.isLoadingMore()) {
                        // Load-more is closed as successful here; whether it stays available is
                        // decided by haveMore on the next line.
                        ptrFrameLayout.loadMoreComplete(true);
                    }
                    ptrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
                    // An empty page, for example zero cells on the first refresh, shows the empty
                    // state instead of a blank list.
                    if (mAdapter.getItemCount() == 0) {
                        mLoadingView.loadEmpty();
                    } else {
                        mLoadingView.loadComplete();
                    }
                }

                @Override
                public void onLoadCache(List<Cell> interviewCells) {
                    mAdapter.onLoadCache(interviewCells);
                    if (ptrFrameLayout == null) {
                        return;
                    }

                    // An empty cache leaves the spinner started below running until the network
                    // result arrives.
                    if (mAdapter.getItemCount() > 0) {
                        ptrFrameLayout.setVisibility(View.VISIBLE);
                        mLoadingView.loadComplete();
                    }
                }
            });

            //先加载Cache数据
            mNewsListLoader.loadCache();
            mLoadingView.startLoading();
        } else {
            if (mAdapter.getItemCount() != 0) {
                ptrFrameLayout.setVisibility(View.VISIBLE);
            } else {
                // A recorded error means a request already failed. Otherwise isLoadedData picks
                // between a finished load that came back empty and one still running.
                if (mNewsListLoader.getLastError() != null) {
                    //已经请求过网络
                    mLoadingView.loadError();
                } else if (isLoadedData) {
                    mLoadingView.loadEmpty();
                } else {
                    mLoadingView.startLoading();
                }
            }
        }

        // Set on every view creation because the LoadingImageView is a new instance each time.
        mLoadingView.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadList();
            }
        });
        mAdapter.attach(getContext());
        NewsListItemDecoration decoration = new NewsListItemDecoration(getContext());

        //设置Recyclerview的Decoration
        mRvList.addItemDecoration(decoration);
        // The recycler view gets a RecyclerAdapterWithHF wrapped around the shared NewsAdapter,
        // not the NewsAdapter itself.
        mRvList.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mRvList.addOnChildAttachStateChangeListener(new JinYunOnChildAttachStateChangeListener());
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvList.setOverScrollMode(View.OVER_SCROLL_NEVER);


        //下拉刷新设置
        MyPtrHandler ptrHandler = new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (frame.isLoadingMore()) {
                    frame.loadMoreComplete(true);
                }
                frame.setLoadMoreEnable(false);
                reloadList();
            }
        };
        ptrFrameLayout.setPtrHandler(ptrHandler);
        //设置手动触摸事件中断器
        mAdapter.setLockTouchDelegate(ptrHandler);
        // 新闻列表加载
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Ignores load-more while a request is running, so one scroll to the bottom cannot
                // request the same next page twice.
                if (mNewsListLoader.isLoading()) {
                    return;
                }
                mNewsListLoader.loadNextPage();
            }
        });
        // Initial state comes from the loader, which after a recreation may already know there are
        // no more pages.
        ptrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());

        mRvList.scrollToPosition(0);
    }
}
