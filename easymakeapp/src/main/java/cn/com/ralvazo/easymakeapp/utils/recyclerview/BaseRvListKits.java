package cn.com.ralvazo.easymakeapp.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.IError;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list in a pull-to-refresh frame: subclasses give the page loader, the pull handler and the
 * rows. The loading view shows the first load's progress, error (tap to reload) or empty state.
 */
public abstract class BaseRvListKits<T> implements ListLoader.OnLoadListener<T> {

    public interface RvListListener {
        void onFirstStart();

        void onFirstError();

        void onFirstComplete();
    }

    public interface RvListItemClickListener {
        void onItemClick(View view, AdapterItem item);
    }

    /**
     * One row's entry of the list.
     */
    public static class AdapterItem {
        Object item;

        AdapterItem(Object item) {
            this.item = item;
        }

        public Object item() {
            return item;
        }
    }

    protected BaseActivity context;
    protected List<T> list = new ArrayList<>();
    protected RecyclerView.Adapter adapter;
    protected RecyclerView mRvList;
    /**
     * True until the first page (again, when a subclass sets it) has been shown.
     */
    protected boolean isFirstLoad = true;
    EMPtrFrameLayout mPtrLayout;
    LoadingImageView mLoadingView;
    /**
     * Toasted when the first page comes back empty.
     */
    String noListHint;
    ListLoader listLoader;
    RvListListener rvListListener;
    RvListItemClickListener itemClickListener;
    boolean canRefresh = true;
    boolean canLoadMore = true;
    boolean needEmptyShow = true;
    boolean dataEmptyDefault;

    public BaseRvListKits(BaseActivity activity, String noListHint, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        this.context = activity;
        this.noListHint = noListHint;
        this.mPtrLayout = ptrLayout;
        this.mRvList = rvList;
        this.mLoadingView = loadingView;
    }

    public abstract ListLoader initListLoader();

    public abstract MyPtrHandler initPtrHandler();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(AdapterItem item, RecyclerView.ViewHolder holder, int position);

    /**
     * Sets up the views and loads the first page, showing the loading view meanwhile.
     */
    public void init() {
        listLoader = initListLoader();
        listLoader.setOnLoadListener(this);
        resetView(mPtrLayout, mRvList, mLoadingView);
        isFirstLoad = true;
        if (mLoadingView != null) mLoadingView.startLoading();
        if (rvListListener != null) rvListListener.onFirstStart();
        listLoader.refreshList();
    }

    /**
     * Moves the list onto new views (after a fragment's view was rebuilt), keeping the loaded rows.
     */
    public void resetView(EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        mPtrLayout = ptrLayout;
        mRvList = rvList;
        mLoadingView = loadingView;
        adapter = null;
        loadAdapterData();
        mPtrLayout.setPtrHandler(initPtrHandler());
        mPtrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                listLoader.loadNextPage();
            }
        });
        mPtrLayout.setLoadMoreEnable(canLoadMore && listLoader.haveMore());
        if (mLoadingView != null) {
            mLoadingView.setClickReloadListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    init();
                }
            });
            if (!isFirstLoad) mLoadingView.loadComplete();
        }
    }

    /**
     * Shows list in the RecyclerView: the first call sets the adapter, later ones refresh it.
     */
    public void loadAdapterData() {
        if (adapter == null) {
            adapter = new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return BaseRvListKits.this.onCreateViewHolder(parent, viewType);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    final AdapterItem item = new AdapterItem(list.get(position));
                    BaseRvListKits.this.onBindViewHolder(item, holder, position);
                    if (itemClickListener != null) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onItemClick(v, item);
                            }
                        });
                    }
                }

                @Override
                public int getItemCount() {
                    return list.size();
                }
            };
            mRvList.setAdapter(new RecyclerAdapterWithHF(adapter));
            mRvList.setLayoutManager(new FullLinearLayoutManager(context));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads from the first page: through the pull header when pulling is allowed.
     */
    public void refresh() {
        if (canRefresh) {
            mPtrLayout.autoRefresh();
        } else {
            listLoader.refreshList();
        }
    }

    /**
     * Takes one loaded page: a first page replaces the rows, a later one is appended.
     */
    @Override
    public void onLoad(List<T> page) {
        if (listLoader.isFirstPage()) list.clear();
        list.addAll(page);
        loadAdapterData();
        mPtrLayout.refreshComplete();
        mPtrLayout.setLoadMoreEnable(canLoadMore);
        mPtrLayout.loadMoreComplete(listLoader.haveMore());
        if (isFirstLoad) {
            isFirstLoad = false;
            if (mLoadingView != null) {
                if (list.isEmpty() && needEmptyShow) {
                    mLoadingView.loadEmpty();
                } else {
                    mLoadingView.loadComplete();
                }
            }
            if (list.isEmpty() && noListHint != null) DialogKits.get(context).showToast(noListHint);
            if (rvListListener != null) rvListListener.onFirstComplete();
        }
    }

    /**
     * A failed first load shows the error state, or an empty list when dataEmptyDefault is set;
     * a later failure is toasted and the rows stay.
     */
    @Override
    public void onLoadError(IError error) {
        mPtrLayout.refreshComplete();
        if (mPtrLayout.isLoadingMore()) mPtrLayout.loadMoreError(null);
        if (!isFirstLoad) {
            ErrorKits.showError(context, error);
        } else if (dataEmptyDefault) {
            onLoad(new ArrayList<T>());
        } else {
            if (mLoadingView != null) mLoadingView.loadError();
            if (rvListListener != null) rvListListener.onFirstError();
        }
    }

    public void setRvListListener(RvListListener rvListListener) {
        this.rvListListener = rvListListener;
    }

    public void setRvListItemClickListener(RvListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Whether an empty first page shows the loading view's empty picture.
     */
    public void setNeedEmptyShow(boolean needEmptyShow) {
        this.needEmptyShow = needEmptyShow;
    }

    /**
     * Whether a failed first load is shown as an empty list instead of the error state.
     */
    public void setDataEmptyDefault(boolean dataEmptyDefault) {
        this.dataEmptyDefault = dataEmptyDefault;
    }
}
