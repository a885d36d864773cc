/*
 * Binds GalleryFragment's grid and count badge to its fields and routes clicks on the finish view
 * to onclick. The finish view has no field, so it is kept here only to detach its listener on
 * unbind. unbind clears both fields and may run once.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  /**
   * The only reference to the finish view, which the fragment itself never stores.
   */
  private View finishView;

  @UiThread
  public GalleryFragment_ViewBinding(final GalleryFragment target, View source) {
    this.target = target;

    View view;
    target.mRvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'mRvGallery'", RecyclerView.class);
    target.mTvCheckedNum = Utils.findRequiredViewAsType(source, R.id.tv_checked_num, "field 'mTvCheckedNum'", TextView.class);
    // This lookup only needs the view as a click target, so the description names a method, not a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onclick'");
    finishView = view;
    // The debouncing listener drops a click that follows another immediately, so one quick double
    // tap finishes the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGallery = null;
    target.mTvCheckedNum = null;

    // Detaching the listener keeps a late click from calling onclick after the fragment's views
    // are released.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
