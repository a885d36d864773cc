/*
 * Shows one category of collected news as a pull-to-refresh, paged list whose rows can be
 * uncollected while edit mode is on. loadData starts the first page through reloadList, either by
 * auto-refreshing the pull layout once it is visible or behind the loading view. Later pages come
 * from loadNext, keyed by the id of the last item received. Both paths end in onLoad, which
 * updates haveMore and mLastId, settles the refresh and load-more states and hands cells to the
 * inner adapter. The host activity, reached through CollectDelegate when it implements it, learns
 * which fragment is visible and when the category has become empty.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.collect;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.news.NewsListItem;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.JinYunOnChildAttachStateChangeListener;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class CollectNewsFragment extends HomePageFragment {

    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoadingView;

    /**
     * Created only when null in setupLayout, so the loaded cells outlive a rebuilt view.
     */
    private CollectNewsAdapter mAdapter;
    /**
     * Category key read back from the "type" argument in setupLayout and sent with every page
     * request.
     */
    String mType;
    /**
     * Read by each NewsHolder.update to show or hide the delete icon; setEditState rebinds all
     * rows so a change takes effect at once.
     */
    private boolean editing;
    /**
     * True after any non-empty page and false after an empty one, so paging stops only when a page
     * comes back empty, not when it holds fewer than 10 items.
     */
    boolean haveMore;
    /**
     * Id of the last item of the most recent non-empty page, used by loadNext as the cursor for
     * the next page.
     */
    String mLastId;
    /**
     * Holds the latest pending call; the callbacks clear it, reloadList cancels it, and the
     * load-more listener does nothing while it is set.
     */
    ENCancelable request;

    /**
     * Set in onAttach only when the host implements CollectDelegate and cleared in onDetach, so
     * every use checks it for null.
     */
    CollectDelegate delegate;

    /**
     * deleteEmpty is sent when the category has no items left, either because a reload returned
     * nothing or because the last row was removed; selectType is sent when the fragment becomes
     * visible to the user.
     */
    public interface CollectDelegate {
        void deleteEmpty(CollectNewsFragment f);

        void selectType(CollectNewsFragment cnf);
    }

    /**
     * Relies on newInstance having given the fragment an arguments bundle; the "type" entry put
     * here is what setupLayout reads into mType.
     */
    public static CollectNewsFragment create(String type) {
        CollectNewsFragment f = BaseFragment.newInstance(CollectNewsFragment.class, type);
        f.getArguments().putString("type", type);
        return f;
    }

    /**
     * Requests the first page with cursor "0" and size 10 after cancelling any pending call.
     * Without network no request is made: an already shown list just ends its refresh, otherwise
     * the loading view shows its error state.
     */
    private void reloadList() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        if (!CommonKits.checkNetWork(getContext())) {
            // A visible pull layout means a refresh over an existing list; hidden means the first
            // load behind the loading view.
            if (ptrFrameLayout.getVisibility() == View.VISIBLE) {
                ptrFrameLayout.refreshComplete();
                ptrFrameLayout.setLoadMoreEnable(haveMore);
            } else {
                mLoadingView.loadError();
            }
            return;
        }
        // An empty first page does not reach onLoad; the delegate is told instead, and the
        // activity then reloads its categories.
        request = NewsModel.get().loadCollectNewsByType(mType, "0", 10, createCallback(new Callback<List<UINews>>() {
            @Override
            public void onComplete(List<UINews> result, IError error) {
                request = null;
                if (error == null) {
                    if (result != null && !result.isEmpty()) {
                        // A null lastId makes the adapter replace its list instead of appending.
                        onLoad(null, result);
                    } else {
                        if (delegate != null) {
                            delegate.deleteEmpty(CollectNewsFragment.this);
                        }
                    }
                } else {
                    if (ptrFrameLayout.getVisibility() == View.VISIBLE) {
                        ptrFrameLayout.refreshComplete();
                        ptrFrameLayout.setLoadMoreEnable(haveMore);
                    } else {
                        mLoadingView.loadError();
                    }
                }
            }
        }));
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void loadData() {
        if (ptrFrameLayout.getVisibility() == View.VISIBLE) {
            ptrFrameLayout.autoRefresh();
        } else {
            mLoadingView.startLoading();
            reloadList();
        }
    }

    /**
     * Copies mLastId into a final local so the callback passes on the cursor this page was asked
     * for, letting the adapter treat the result as an append.
     */
    void loadNext() {
        final String lastId = mLastId;
        request = NewsModel.get().loadCollectNewsByType(mType, lastId, 10, createCallback(new Callback<List<UINews>>() {
            @Override
            public void onComplete(List<UINews> result, IError error) {
                request = null;
                ptrFrameLayout.refreshComplete();
                if (error == null) {
                    onLoad(lastId, result);
                } else {
                    // Errors are only reported through the load-more footer when it is actually
                    // loading.
                    if (ptrFrameLayout.isLoadingMore()) {
                        ptrFrameLayout.loadMoreError(null);
                    }
                }
            }
        }));
    }

    /**
     * setUserVisibleHint can run before attach, while delegate is still null, so a fragment that
     * is already visible reports itself here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CollectDelegate) {
            delegate = (CollectDelegate) context;
            if (getUserVisibleHint()) {
                delegate.selectType(this);
            }
        }
    }

    @Override
    public void onDetach() {
        delegate = null;
        super.onDetach();
    }

    /**
     * For a page of 10 items, haveMore becomes true and mLastId the tenth item's id; for an empty
     * page, haveMore becomes false and load-more is turned off. The pull layout is made visible
     * first, so the check below always passes here, and isLoadedData lets a rebuilt view skip the
     * loading state.
     */
    void onLoad(String lastId, List<UINews> data) {
        isLoadedData = true;
        if (data != null && !data.isEmpty()) {
            haveMore = true;
            mLastId = data.get(data.size() - 1).getId();
        } else {
            haveMore = false;
        }
        ptrFrameLayout.setVisibility(View.VISIBLE);
        mLoadingView.loadComplete();
        if (ptrFrameLayout.getVisibility() == View.VISIBLE) {
            ptrFrameLayout.refreshComplete();
            if (ptrFrameLayout.isLoadingMore()) {
                ptrFrameLayout.loadMoreComplete(true);
            }
            ptrFrameLayout.setLoadMoreEnable(haveMore);
        }
        mAdapter.onLoad(lastId, Cell.newsList2Cells(data, ViewTypeAdapter.NORMAL));
    }

    /**
     * Does nothing before the view is bound. Hiding the pull layout sends loadData down the
     * loading-view path instead of an auto-refresh.
     */
    public void refresh() {
        if (ptrFrameLayout == null) return;
        ptrFrameLayout.setVisibility(View.INVISIBLE);
        loadData();
    }

    public void setEditState(boolean editing) {
        this.editing = editing;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && delegate != null) {
            delegate.selectType(this);
        }
    }

    /**
     * Runs on every view creation, so it restores state from fields that survive the view:
     * mAdapter, haveMore and isLoadedData.
     */
    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mType = getArguments().getString("type");

        if (mAdapter == null) {
            mAdapter = new CollectNewsAdapter();
            // The loading animation starts only on the first creation; a rebuilt view reuses the
            // existing list.
            mLoadingView.startLoading();
        }

        mLoadingView.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadList();
            }
        });

        mRvList.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mRvList.addOnChildAttachStateChangeListener(new JinYunOnChildAttachStateChangeListener());
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        MyPtrHandler handler = new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Ends any load-more in progress and disables it during a refresh. It is enabled
                // again according to haveMore when the refresh ends.
                if (frame.isLoadingMore()) {
                    frame.loadMoreComplete(false);
                }
                frame.setLoadMoreEnable(false);
                reloadList();
            }
        };
        ptrFrameLayout.setPtrHandler(handler);

        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (request != null) return;
                loadNext();
            }
        });

        // Restores the load-more state of the previous view, false before anything has loaded.
        ptrFrameLayout.setLoadMoreEnable(haveMore);

        // On a rebuilt view with data already loaded, the list is shown straight away, and an
        // empty adapter shows the empty state.
        if (isLoadedData) {
            ptrFrameLayout.setVisibility(View.VISIBLE);
            if (mAdapter.getItemCount() == 0) {
                mLoadingView.loadEmpty();
            }
        }

        mRvList.scrollToPosition(0);
    }

    /**
     * Each Cell gives both the view type and the UINews for a row; onLoad either replaces or
     * extends cellList depending on lastId.
     */
    class CollectNewsAdapter extends RecyclerView.Adapter {

        List<Cell> cellList = new ArrayList<>();

        @Override
        public int getItemCount() {
            return cellList == null ? 0 : cellList.size();
        }

        @Override
        public int getItemViewType(int position) {
            Cell cell = cellList.get(position);
            return cell.getViewType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NewsHolder) {
                ((NewsHolder) holder).update(cellList.get(position).getNews());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A new holder is built for each view type, because the NewsListItem inside it is
            // created for that type.
            return new NewsHolder(getContext(), viewType);
        }

        /**
         * lastId null means a first page, which clears the list before adding; any other value
         * appends. A null or empty data list still triggers a rebind.
         */
        public void onLoad(String lastId, List<Cell> data) {
            if (lastId == null) {
                cellList.clear();
            }
            if (data != null && !data.isEmpty()) {
                cellList.addAll(data);
            }
            notifyDataSetChanged();
        }

        /**
         * Rows are matched by reference (==), so only the exact UINews instance bound to a row is
         * found. When the list ends up empty, the delegate is told even if nothing matched.
         */
        public void removeNews(UINews news) {
            int index = -1;
            for (int i = 0; i < cellList.size(); i++) {
                if (cellList.get(i).getNews() == news) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                notifyItemRemoved(index);
                cellList.remove(index);
            }
            if (cellList.isEmpty() && delegate != null) {
                delegate.deleteEmpty(CollectNewsFragment.this);
            }
        }
    }

    /**
     * Inflates the collect row layout, fills its ViewStub with a NewsListItem for the given view
     * type and forces that item to the full screen width.
     */
    class NewsHolder extends RecyclerView.ViewHolder {
        View del;
        NewsListItem newsListItem;

        public NewsHolder(Context context, int type) {
            super(View.inflate(context, R.layout.list_item_collect_news, null));
            del = itemView.findViewById(R.id.iv_del_collect);
            newsListItem = NewsListItem.createNewsView((ViewStub) itemView.findViewById(R.id.vs_news_view), type);
            newsListItem.rootView().getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        }

        /**
         * The click listener is set again on each bind so it refers to the news currently shown.
         * With no network a click does nothing; otherwise a progress dialog covers the collection
         * call made with flag true. On success the row is removed through removeNews, and on error
         * a toast is shown.
         */
        public void update(final UINews news) {
            newsListItem.setNews(news, 0);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonKits.checkNetWork(getContext())) {
                        DialogKits.get(getContext()).showProgressDialog(null);
                        NewsModel.get().collectionNews(news.getId(), true, createCallback(new Callback<Void>() {
                            @Override
                            public void onComplete(Void result, IError error) {
                                DialogKits.get(getContext()).dismissProgress();
                                if (error == null) {
                                    mAdapter.removeNews(news);
                                } else {
                                    DialogKits.get(getContext()).showToast(R.string.toast_bad_network_cancel_collect);
                                }
                            }
                        }));
                    }
                }
            });
            // Visibility is reset on every bind because holders are recycled between rows.
            if (editing) {
                del.setVisibility(View.VISIBLE);
            } else {
                del.setVisibility(View.GONE);
            }
        }
    }
}
