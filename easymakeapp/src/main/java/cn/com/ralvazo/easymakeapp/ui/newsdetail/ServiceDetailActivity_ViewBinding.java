/*
 * Binds a ServiceDetailActivity's views by id under a root view: it assigns the web view, loading
 * image, close button and title text to the activity's fields, and sends clicks on the close and
 * back buttons to clickClose and clickBack. unbind reverses this by clearing those fields and both
 * click listeners, and it may run only once per binding.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.tencent.smtt.sdk.WebView;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  private ServiceDetailActivity target;

  private View view2131231018;

  private View view2131231017;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // The window's decor view is the root that is searched, so the activity's content view must
    // already be set or the required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loading'", LoadingImageView.class);
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // method. The view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_ab_close, "field 'mClose' and method 'clickClose'");
    target.mClose = view;
    view2131231018 = view;
    // DebouncingOnClickListener passes a click on to doClick, and it drops a repeat click that
    // arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ab_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ab_back, "method 'clickBack'");
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loading = null;
    target.mClose = null;
    target.mTvTitle = null;

    // The listeners are detached so that these views stop calling into the activity after
    // unbinding.
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}
