/*
 * Connects the three VPNewsActivity view fields to views in a layout and clears them again. Each
 * field is looked up by id with a required find, which fails with an error that names the field if
 * the view is missing or has the wrong type. unbind nulls the fields and can run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class VPNewsActivity_ViewBinding implements Unbinder {
    private VPNewsActivity target;

    @UiThread
    public VPNewsActivity_ViewBinding(VPNewsActivity target) {
        // With no source view given, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VPNewsActivity_ViewBinding(VPNewsActivity target, View source) {
        this.target = target;

        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VPNewsActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.mPtrFrameLayout = null;
        target.mRvList = null;
        target.mIvLoading = null;
    }
}
