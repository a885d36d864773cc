/*
 * Copies the fragment's three list views, looked up by resource id, into its package-visible
 * fields, and clears them on unbind. findRequiredViewAsType makes construction fail if any id is
 * missing or has the wrong view type. Unbind may run once; a second call throws
 * IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class VolunteerAllActiveListFragment_ViewBinding implements Unbinder {
  private VolunteerAllActiveListFragment target;

  @UiThread
  public VolunteerAllActiveListFragment_ViewBinding(VolunteerAllActiveListFragment target,
      View source) {
    this.target = target;

    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerAllActiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the null check above.
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be released after unbind.
    target.mPtrFrameLayout = null;
    target.mRvList = null;
    target.mIvLoading = null;
  }
}
