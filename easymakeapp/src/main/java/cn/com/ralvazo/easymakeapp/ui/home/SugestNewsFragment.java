/*
 * Shows a pull-to-refresh list of recommended news that loads older pages by cursor. setupLayout
 * connects the RecyclerView, the refresh handler and the load-more listener to one retained
 * SugestAdapter. loadData or a tap on reload calls firstLoad, a pull calls firstLoad or loadNew,
 * and scrolling to the end calls loadOld. The request field holds the load in flight: each
 * callback clears it, a refresh cancels it, and load-more is skipped while it is set. Refreshed
 * items go on top of the adapter and older pages go at the bottom, while lastId tracks the bottom
 * item.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.news.BaseNewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.NewsListItemDecoration;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.news.NewsListItem;
import cn.com.ralvazo.easymakeapp.view.news.NoInterestDialog;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.JinYunOnChildAttachStateChangeListener;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

/**
 * 为你推荐新闻列表
 */
public class SugestNewsFragment extends HomePageFragment
        implements NoInterestDialog.OnClickNoInterestListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoadingView;

    /**
     * Created on the first setup and kept across view rebuilds, so loaded items survive when the
     * layout is set up again.
     */
    SugestAdapter mAdapter;

    /**
     * Set by each load method and cleared in its callback; a refresh cancels it and load-more
     * waits while it is set.
     */
    ENCancelable request;
    boolean haveMore; // 是否有更多
    /**
     * Cursor passed to loadOld: the id of the bottom item, taken from the first page and each
     * older page but never from a refresh, since refreshed items go on top.
     */
    String lastId;  // 最后一条新闻ID

    @Override
    protected int contentViewId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        // The adapter outlives the view, so it is only built once and is re-attached to each new
        // RecyclerView.
        if (mAdapter == null) {
            mAdapter = new SugestAdapter();
            mAdapter.attach(getContext());
        }
        mRvList.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mRvList.addOnChildAttachStateChangeListener(new JinYunOnChildAttachStateChangeListener());
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // This listener and the touch delegate are cleared in onDestroyView because the adapter
        // holds them past the view's life.
        mAdapter.setNoInterestListener(this);

        NewsListItemDecoration mDecor = new NewsListItemDecoration(getContext());
        mRvList.addItemDecoration(mDecor);

        MyPtrHandler ptrHandler = new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull closes any pending load-more and turns load-more off, so a page of old
                // items cannot land during the refresh; onLoadFirst turns it back on.
                if (frame.isLoadingMore()) {
                    frame.loadMoreComplete(false);
                }
                frame.setLoadMoreEnable(false);
                // Cancelling drops the older load's callback, so its result cannot overwrite the
                // refresh.
                if (request != null) {
                    request.cancel();
                    request = null;
                }
                // An empty list has no top item to refresh against, so the first load is repeated
                // instead.
                if (mAdapter.getItemCount() == 0) {
                    firstLoad();
                } else {
                    loadNew();
                }
            }
        };
        ptrFrameLayout.setPtrHandler(ptrHandler);
        mAdapter.setLockTouchDelegate(ptrHandler);
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // A load is already running, so this reach-the-end event is ignored rather than
                // starting a second request.
                if (request != null) {
                    return;
                }
                loadOld();
            }
        });
        // Restores the load-more state kept from the previous view after a rebuild.
        ptrFrameLayout.setLoadMoreEnable(haveMore);
        mRvList.scrollToPosition(0);
        mLoadingView.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLoad();
            }
        });

        // isLoadedData is set in onLoadFirst; if data was already loaded the list is shown at once
        // with the empty state for no items, otherwise the spinner runs until a load finishes.
        if (isLoadedData) {
            ptrFrameLayout.setVisibility(View.VISIBLE);
            if (mAdapter.getItemCount() == 0) {
                mLoadingView.loadEmpty();
            }
        } else {
            mLoadingView.startLoading();
        }
    }

    @Override
    protected void loadData() {
        firstLoad();
    }

    void firstLoad() {
        // Once the list is visible, a reload keeps it on screen and skips the full-screen spinner.
        if (ptrFrameLayout.getVisibility() != View.VISIBLE) {
            mLoadingView.startLoading();
        }
        request = NewsModel.get().loadSugestNewsFirst(createCallback(new Callback<List<UINews>>() {
            @Override
            public void onComplete(List<UINews> uiNewses, IError error) {
                request = null;
                if (error == null) {
                    onLoadFirst(uiNewses);
                } else {
                    // The error state's reload tap calls firstLoad again.
                    mLoadingView.loadError();
                }
            }
        }));
    }

    void loadOld() {
        request = NewsModel.get().loadSugestNewsOld(lastId, createCallback(new Callback<List<UINews>>() {
            @Override
            public void onComplete(List<UINews> uiNewses, IError error) {
                request = null;
                onLoadOld(uiNewses, error);
            }
        }));
    }

    void loadNew() {
        request = NewsModel.get().loadSugestNewsNew(createCallback(new Callback<List<UINews>>() {
            @Override
            public void onComplete(List<UINews> uiNewses, IError error) {
                request = null;
                onLoadNew(uiNewses, error);
            }
        }));

    }

    void onLoadFirst(List<UINews> newsLis) {
        ptrFrameLayout.setVisibility(View.VISIBLE);
        mLoadingView.loadComplete();
        ptrFrameLayout.refreshComplete();
        isLoadedData = true;
        // Prepends the page; lastId then comes from its last item, e.g. a page of 20 gives the id
        // at index 19.
        mAdapter.onLoadNew(Cell.newsList2Cells(newsLis, ViewTypeAdapter.NORMAL));
        if (newsLis != null && !newsLis.isEmpty()) {
            lastId = newsLis.get(newsLis.size() - 1).getId();
        }
        if (mAdapter.getItemCount() == 0) {
            mLoadingView.loadEmpty();
        }
        // Load-more is switched on after every first load, even an empty one; onLoadOld switches
        // it off when an older page comes back empty.
        ptrFrameLayout.setLoadMoreEnable(haveMore = true);
    }

    void onLoadOld(List<UINews> newsLis, IError error) {

        // Only a successful response changes haveMore: an empty page ends paging, while an error
        // keeps the previous value.
        if (error == null) {
            if (newsLis != null && !newsLis.isEmpty()) {
                mAdapter.onLoadOld(Cell.newsList2Cells(newsLis, ViewTypeAdapter.NORMAL));
                lastId = newsLis.get(newsLis.size() - 1).getId();
                haveMore = true;
            } else {
                haveMore = false;
            }
        }

        // The callback can arrive after onDestroyView nulled the views; the adapter and cursor are
        // updated first so the data is kept for the next view.
        if (ptrFrameLayout == null) {
            // assert view has destroyed
            return ;
        }

        // The footer is closed only if a load-more is showing, marked complete on success and
        // failed on error.
        if (ptrFrameLayout.isLoadingMore()) {
            if (error == null) {
                ptrFrameLayout.loadMoreComplete(true);
            } else {
                ptrFrameLayout.loadMoreError(null);
            }
        }
        ptrFrameLayout.setLoadMoreEnable(haveMore);
    }

    void onLoadNew(List<UINews> newsLis, IError error) {
        // lastId is left alone here because a refresh only adds items above the current ones.
        if (error == null && newsLis != null) {
            mAdapter.onLoadNew(Cell.newsList2Cells(newsLis, ViewTypeAdapter.NORMAL));
        }
        if (ptrFrameLayout == null) {
            // assert view has destroyed
            return ;
        }
        ptrFrameLayout.refreshComplete();
        // After the refresh, the empty state or the list is shown depending on whether any item is
        // left.
        if (mAdapter.getItemCount() == 0) {
            mLoadingView.loadEmpty();
        } else {
            mLoadingView.loadComplete();
        }
    }

    @Override
    public boolean onClickNoInterest(UINews news, List<UITag> uiTags) {

        // Without a network nothing is removed and false is returned; otherwise the item is
        // dropped locally first and the report is sent with no callback, so its outcome does not
        // change the list.
        if (!CommonKits.checkNetWork(getContext()))  return false;

        mAdapter.removeNews(news);

        NewsModel.get().notInterestNews(news.getId(), uiTags, null);

        return true;
    }

    @Override
    public void onDestroyView() {

        // Cancelling here keeps a late callback from reaching views that are about to be nulled.
        if (request != null) {
            request.cancel();
            request = null;
        }

        // The adapter is kept for the next view, so its references back to this fragment are
        // removed.
        mAdapter.setNoInterestListener(null);
        mAdapter.setLockTouchDelegate(null);

        // The ptrFrameLayout null checks in the load callbacks depend on these fields being
        // cleared.
        mRvList = null;
        ptrFrameLayout = null;
        mLoadingView = null;
        super.onDestroyView();
    }

    /**
     * Adds whole pages to cellList and redraws every row with notifyDataSetChanged.
     */
    class SugestAdapter extends BaseNewsAdapter {

        public SugestAdapter() {
            setNewsFlag(NewsListItem.NORMAL_FLAG);
        }

        @Override
        protected int newsLayoutId() {
            return R.layout.list_item_news_normal;
        }

        /**
         * Inserts the page before the current items in its own order, e.g. items [C, D] plus page
         * [A, B] gives [A, B, C, D].
         */
        public void onLoadNew(List<Cell> newsLis) {
            cellList.addAll(0, newsLis);
            notifyDataSetChanged();
        }

        /**
         * Appends an older page after the current items.
         */
        public void onLoadOld(List<Cell> newsLis) {
            cellList.addAll(newsLis);
            notifyDataSetChanged();
        }
    }
}
