/*
 * Fills the action bar, refresh layout, RecyclerView and loading image fields of the
 * ongoing-activities screen by looking up their ids, and sets the fields to null again on unbind.
 * The one-argument constructor searches from the activity window's decor view. The two-argument
 * constructor searches under any given view. Both must run on the UI thread, and unbind works only
 * once.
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

public class VPOngoingActivitiesActivity_ViewBinding implements Unbinder {
  private VPOngoingActivitiesActivity target;

  @UiThread
  public VPOngoingActivitiesActivity_ViewBinding(VPOngoingActivitiesActivity target) {
    // Starts the search at the window's decor view, so the content layout must already be set for
    // these ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPOngoingActivitiesActivity_ViewBinding(VPOngoingActivitiesActivity target, View source) {
    this.target = target;

    // Each lookup fails and names its field if the id is missing under source or if the view
    // cannot be treated as the requested class.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPOngoingActivitiesActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mPtrFrameLayout = null;
    target.mRvList = null;
    target.mIvLoading = null;
  }
}
