/*
 * Fills UrlNewsActivity's four view fields by resource id, looking in the window's decor view or
 * in a given root, and clears them again on unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.tencent.smtt.sdk.WebView;

public class UrlNewsActivity_ViewBinding implements Unbinder {
  private UrlNewsActivity target;

  @UiThread
  public UrlNewsActivity_ViewBinding(UrlNewsActivity target) {
    // Uses the activity's whole decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrlNewsActivity_ViewBinding(UrlNewsActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type; the quoted field name labels the failure.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTvAbTitle = Utils.findRequiredViewAsType(source, R.id.tv_ab_title, "field 'mTvAbTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlNewsActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds its views after unbinding.
    target.mActionBar = null;
    target.mLoading = null;
    target.mWebView = null;
    target.mTvAbTitle = null;
  }
}
