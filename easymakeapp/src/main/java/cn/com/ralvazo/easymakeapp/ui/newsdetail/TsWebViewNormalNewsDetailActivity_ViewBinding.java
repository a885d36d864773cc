/*
 * Butterknife view binding for TsWebViewNormalNewsDetailActivity: it assigns the action bar, the
 * WebView and the loading view from the layout to the activity's fields, and nulls them in unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class TsWebViewNormalNewsDetailActivity_ViewBinding implements Unbinder {
  private TsWebViewNormalNewsDetailActivity target;

  @UiThread
  public TsWebViewNormalNewsDetailActivity_ViewBinding(TsWebViewNormalNewsDetailActivity target) {
    // With no source view given, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TsWebViewNormalNewsDetailActivity_ViewBinding(TsWebViewNormalNewsDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted field name
    // only labels that error.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.ts_web, "field 'mWebView'", WebView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TsWebViewNormalNewsDetailActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mWebView = null;
    target.mLoading = null;
  }
}
