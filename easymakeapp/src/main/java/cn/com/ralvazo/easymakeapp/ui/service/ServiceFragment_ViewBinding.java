/*
 * Binds a ServiceFragment's web view, loading image and action bar from a root view, and attaches
 * debounced click listeners on the user and search icons that call openMine and openSearch. The
 * constructor fills the fragment's fields. unbind reverses every step and can succeed only once,
 * because it clears target first and a second call finds it null and throws.
 */
package cn.com.ralvazo.easymakeapp.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.tencent.smtt.sdk.WebView;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Holds the R.id.iv_user view so unbind can remove the listener set on it.
   */
  private View view2131231033;

  private View view2131231785;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loading'", LoadingImageView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
    view = Utils.findRequiredView(source, R.id.iv_user, "method 'openMine'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'openSearch'");
    view2131231785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // Clearing target before the rest means a repeated unbind throws here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loading = null;
    target.actionBar = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer reference it.
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231785.setOnClickListener(null);
    view2131231785 = null;
  }
}
