/*
 * Connects the three view fields of VpSuperiorUnitDispatchListFragment to views looked up by id in
 * a root view, and clears them again. The constructor fills the fields; unbind sets them and the
 * stored target to null.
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

public class VpSuperiorUnitDispatchListFragment_ViewBinding implements Unbinder {
  private VpSuperiorUnitDispatchListFragment target;

  @UiThread
  public VpSuperiorUnitDispatchListFragment_ViewBinding(VpSuperiorUnitDispatchListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // a different type.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VpSuperiorUnitDispatchListFragment target = this.target;
    // The target reference doubles as the bound flag. It is cleared before the fields, so a second
    // unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrameLayout = null;
    target.mRvList = null;
    target.mIvLoading = null;
  }
}
