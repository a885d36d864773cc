/*
 * Binds MeitiFragment's three views. The constructor finds the refresh layout, the RecyclerView
 * and the loading view by id in source and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class MeitiFragment_ViewBinding implements Unbinder {
    private MeitiFragment target;

    @UiThread
    public MeitiFragment_ViewBinding(MeitiFragment target, View source) {
        this.target = target;

        // Each lookup fails if source lacks the id or holds a view of another type, so the layout
        // must contain all three.
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", LoadingImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeitiFragment target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrFrameLayout = null;
        target.mRvList = null;
        target.mLoadingView = null;
    }
}
