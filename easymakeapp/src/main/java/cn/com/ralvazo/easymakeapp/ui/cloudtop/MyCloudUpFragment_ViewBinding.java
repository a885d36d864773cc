/*
 * Connects MyCloudUpFragment's four annotated fields to views found by id in source, and routes
 * clicks on the add view to addCloud through a debouncing listener. unbind nulls those fields and
 * detaches the listener. A second unbind call throws, because target is cleared on the first one.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class MyCloudUpFragment_ViewBinding implements Unbinder {
  private MyCloudUpFragment target;

  /**
   * The add view has no field on the fragment and is kept only so unbind can remove its listener.
   */
  private View addClickView;

  @UiThread
  public MyCloudUpFragment_ViewBinding(final MyCloudUpFragment target, View source) {
    this.target = target;

    View view;
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_my_clouds, "field 'mLv'", ListView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.iv_my_cloud_empty, "field 'mEmptyView'");
    // This lookup fails at bind time if the layout has no add view.
    view = Utils.findRequiredView(source, R.id.iv_cloud_main_add, "method 'addCloud'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCloud(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCloudUpFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mLv = null;
    target.mLoading = null;
    target.mEmptyView = null;

    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
