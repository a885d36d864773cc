/*
 * Binds the three list views of VolunteerMyActiveListFragment from the fragment's root view and
 * releases them again in unbind. Only the constructor taking an explicit source exists, since a
 * fragment has no window of its own to search.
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

public class VolunteerMyActiveListFragment_ViewBinding implements Unbinder {
  private VolunteerMyActiveListFragment target;

  @UiThread
  public VolunteerMyActiveListFragment_ViewBinding(VolunteerMyActiveListFragment target,
      View source) {
    this.target = target;

    // These required lookups fail at once if the layout lacks the id or holds a view of another
    // type.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerMyActiveListFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrameLayout = null;
    target.mRvList = null;
    target.mIvLoading = null;
  }
}
