/*
 * Wires a RecyclerView inside a pull-to-refresh frame to a Delegate that supplies the adapter and
 * performs reload and load-more. Both loads pass this holder as the callback, and onComplete
 * updates the loading view, refresh state and load-more state from the result. While the frame is
 * hidden the LoadingImageView stands in for the list, showing progress or an error state whose
 * click calls reload.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * 对RecyclerView + PtrFrameLayout 的封装
 */
public class PtrListHolder implements Callback<Boolean>, OnLoadMoreListener {
    public static final int sample_layout = R.layout.fragment_sample_list;

    public interface Delegate {
        RecyclerView.Adapter adapter();

        void reload(Callback<Boolean> callback);

        void loadMore(Callback<Boolean> callback);
    }

    Delegate mDelegate;
    LoadingImageView mLoading;
    PtrFrameLayout mPtr;
    RecyclerView mRv;

    public PtrListHolder(final View parentView, Delegate delegate) {
        mDelegate = delegate;
        mLoading = (LoadingImageView) parentView.findViewById(R.id.iv_loading);
        mPtr = (PtrFrameLayout) parentView.findViewById(R.id.ptr);
        mRv = (RecyclerView) parentView.findViewById(R.id.rv_list);
        // 下拉刷新
        mPtr.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pending load-more is closed first so the two loads do not overlap; without a
                // network the refresh ends at once and no request is made.
                if (mPtr.isLoadingMore()) {
                    mPtr.loadMoreComplete(true);
                }
                // 没有网络直接结束刷新
                if (!CommonKits.checkNetWork(parentView.getContext())) {
                    mPtr.refreshComplete();
                    return;
                }
                reload();
            }

        });
        mPtr.setOnLoadMoreListener(this);
        mRv.setLayoutManager(new FullLinearLayoutManager(parentView.getContext()));
        mRv.setAdapter(new RecyclerAdapterWithHF(delegate.adapter()));
        // click reload
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    public void autoReload() {
        // With the list shown, open refresh and load-more states are closed, the list scrolls to
        // the top and the frame's autoRefresh starts the reload; while the frame is hidden, reload
        // is called directly.
        if (mPtr.getVisibility() == View.VISIBLE) {
            mPtr.refreshComplete();
            if (mPtr.isLoadingMore()) {
                mPtr.loadMoreComplete(true);
            }
            mRv.scrollToPosition(0);
            mPtr.autoRefresh();
        } else {
            reload();
        }
    }

    @Override
    public void loadMore() {
        mDelegate.loadMore(this);
    }

    @Override
    public void onComplete(Boolean hasMore, IError error) {
        mLoading.loadComplete();
        mPtr.refreshComplete();
        // Success reveals the list and lets hasMore decide whether load-more stays enabled; on
        // error the loading view reports it only while the list is hidden, so a shown list keeps
        // its content.
        if (error == null) {
            mPtr.setVisibility(View.VISIBLE);
            if (mPtr.isLoadingMore()) {
                mPtr.loadMoreComplete(true);
            }
            mPtr.setLoadMoreEnable(hasMore);
            mRv.getAdapter().notifyDataSetChanged();
        } else {
            if (mPtr.getVisibility() != View.VISIBLE) {
                mLoading.loadError();
            }
            if (mPtr.isLoadingMore()) {
                mPtr.loadMoreError(null);
            }
        }
    }

    public void reload() {
        // Progress is shown only while the list is hidden, so a refresh keeps the list on screen.
        if (mPtr.getVisibility() != View.VISIBLE) {
            mLoading.startLoading();
        }
        mDelegate.reload(this);
    }
}
