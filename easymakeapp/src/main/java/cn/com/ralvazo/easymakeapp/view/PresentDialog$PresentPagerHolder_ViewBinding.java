/*
 * Puts a page's RecyclerView from an inflated item_present_gridview into a
 * PresentDialog.PresentPagerHolder, so the pager can attach a layout manager and an adapter to it.
 * Unbind drops that reference once.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class PresentDialog$PresentPagerHolder_ViewBinding implements Unbinder {
  private PresentDialog.PresentPagerHolder target;

  @UiThread
  public PresentDialog$PresentPagerHolder_ViewBinding(PresentDialog.PresentPagerHolder target,
      View source) {
    this.target = target;

    // Throws if rv_present is absent or is not a RecyclerView.
    target.mRvPresent = Utils.findRequiredViewAsType(source, R.id.rv_present, "field 'mRvPresent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentDialog.PresentPagerHolder target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPresent = null;
  }
}
