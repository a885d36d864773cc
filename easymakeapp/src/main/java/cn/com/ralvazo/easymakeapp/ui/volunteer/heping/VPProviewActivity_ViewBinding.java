/*
 * Fills the four view fields of the project-list screen by id and sets them back to null on
 * unbind. The single-argument constructor starts at the activity window's decor view, so the
 * content layout has to be set first. The two-argument form searches under the view it is given.
 * Binding belongs on the UI thread. After unbind, target is null, and any further unbind throws.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class VPProviewActivity_ViewBinding implements Unbinder {
  private VPProviewActivity target;

  @UiThread
  public VPProviewActivity_ViewBinding(VPProviewActivity target) {
    // Searches the whole window, so the ids are found only if the screen's content layout has
    // already been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPProviewActivity_ViewBinding(VPProviewActivity target, View source) {
    this.target = target;

    // Each required lookup reports the quoted field name if its id is not found under source.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPProviewActivity target = this.target;
    // Allows only one unbind; a repeated call throws rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mPtrFrameLayout = null;
    target.mRvList = null;
    target.mIvLoading = null;
  }
}
