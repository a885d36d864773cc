/*
 * Fills the four @BindView fields of NormalNewsDetailActivity by id from a root view, which is the
 * decor view when none is given. Every lookup is required, so a missing view or one of the wrong
 * type throws during binding.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.tencent.smtt.sdk.WebView;

public class NormalNewsDetailActivity_ViewBinding implements Unbinder {
  private NormalNewsDetailActivity target;

  @UiThread
  public NormalNewsDetailActivity_ViewBinding(NormalNewsDetailActivity target) {
    // Binds from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalNewsDetailActivity_ViewBinding(NormalNewsDetailActivity target, View source) {
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingImageView.class);
    target.fragment_comment_list = Utils.findRequiredViewAsType(source, R.id.fragment_comment_list, "field 'fragment_comment_list'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalNewsDetailActivity target = this.target;
    // unbind works exactly once: it nulls the fields and drops the target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mWebView = null;
    target.mLoading = null;
    target.fragment_comment_list = null;
  }
}
